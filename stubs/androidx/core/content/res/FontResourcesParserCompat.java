// Stand-in for AndroidX Core's FontResourcesParserCompat: a font family's files, each with path, weight, italic and
// resource id.
package androidx.core.content.res;

public final class FontResourcesParserCompat {
    public static final class FontFamilyFilesResourceEntry {
        private final FontFileResourceEntry[] entries;

        public FontFamilyFilesResourceEntry(FontFileResourceEntry[] entries) {
            this.entries = entries;
        }

        public FontFileResourceEntry[] getEntries() {
            return entries;
        }
    }

    /**
     * Carries no variation settings or TTC index here, unlike AndroidX Core's entry.
     */
    public static final class FontFileResourceEntry {
        private final String fileName;
        private final int weight;
        private final boolean italic;
        private final int resourceId;

        public FontFileResourceEntry(String fileName, int weight, boolean italic, int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.resourceId = resourceId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }

        public int getResourceId() {
            return resourceId;
        }
    }
}
