// Stand-in for AndroidX Core's TypefaceCompat: its implementation, resource cache key and typeface cache.
package androidx.core.graphics;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.deferred.FontHelper;

public final class TypefaceCompat {
    public static final FontHelper IMPL = new FontHelper(6);
    public static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(16);

    public static String createResourceUid(Resources resources, int id, String path, int cookie, int style) {
        // Ignores resources and keys on id, path, cookie and style; AndroidX puts the resource
        // package name first.
        return id + "-" + path + "-" + cookie + "-" + style;
    }
}
