// Stand-in for AndroidX Core's FontResourcesParserCompat.FontFileResourceEntry: path, weight, italic, resource id.
package z;

public final class g_2 {
    public final String a;
    public final int b;
    public final boolean c;
    public final int f;

    public g_2(String a, int b, boolean c, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.f = f;
    }
}
