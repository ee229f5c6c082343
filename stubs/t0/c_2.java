// Stand-in for AndroidX Fragment's FragmentStrictMode: its default policy.
package t0;

public final class c_2 {
    public static final b_2 a = new b_2();
}
