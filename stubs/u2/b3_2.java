// Stand-in for the Google Mobile Ads SDK's network traffic counter: its lock, and a() at a request's end.
package u2;

public final class b3_2 {
    public static final Object a = new Object();
    public b3_2() {
    }

    public static void a() {
    }
}
