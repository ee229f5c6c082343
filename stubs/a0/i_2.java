// Stand-in for AndroidX Core's TypefaceCompat: its implementation (a), cache key (b(...)) and cache (b).
package a0;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.deferred.FontHelper;

public final class i_2 {
    public static final FontHelper a = new FontHelper(6);
    public static final Cache b = new Cache();

    public static String b(Resources resources, int id, String path, int cookie, int style) {
        return id + "-" + path + "-" + cookie + "-" + style;
    }

    public static final class Cache extends LruCache<String, Typeface> {
        public Cache() {
            super(16);
        }

        public void b(String key, Typeface typeface) {
            put(key, typeface);
        }
    }
}
