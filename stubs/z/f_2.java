// Stand-in for AndroidX Core's FontResourcesParserCompat.FontFamilyFilesResourceEntry: the family's files.
package z;

public final class f_2 {
    public final g_2[] a;

    public f_2(g_2[] a) {
        this.a = a;
    }
}
