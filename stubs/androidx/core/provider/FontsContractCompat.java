// Stand-in for AndroidX Core's FontsContractCompat: its FontInfo, the font's uri, weight and italic.
package androidx.core.provider;

import android.net.Uri;

public final class FontsContractCompat {
    /**
     * Holds no TTC index or result code here, unlike AndroidX Core's FontInfo.
     */
    public static final class FontInfo {
        private final Uri uri;
        private final int weight;
        private final boolean italic;

        public FontInfo(Uri uri, int weight, boolean italic) {
            this.uri = uri;
            this.weight = weight;
            this.italic = italic;
        }

        public Uri getUri() {
            return uri;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }
    }
}
