// Stand-in for AndroidX Core's TypefaceCompatBaseImpl.StyleExtractor: weight and italic of a font entry.
package a0;

public interface o_2 {
    int m(Object font);

    boolean n(Object font);
}
