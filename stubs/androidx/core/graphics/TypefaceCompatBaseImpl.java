// Stand-in for AndroidX Core's TypefaceCompatBaseImpl: its StyleExtractor, the weight and italic of a font entry.
package androidx.core.graphics;

public class TypefaceCompatBaseImpl {
    public interface StyleExtractor {
        int getWeight(Object font);

        boolean isItalic(Object font);
    }
}
