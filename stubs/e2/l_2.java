// Stand-in for the Google Mobile Ads SDK's client singleton: e.a is its settings.
package e2;

public final class l_2 {
    public static final l_2 e = new l_2();
    public final u2.a3_2 a = new u2.a3_2();
}
