// Stand-in for Kotlin's Intrinsics: a null parameter throws.
package c4;

public final class c_2 {
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
