// Stand-in for AndroidX Core's FontProvider: its ContentQueryWrapper.
package androidx.core.provider;

import android.database.Cursor;
import android.net.Uri;

public final class FontProvider {
    public interface ContentQueryWrapper {
        void close();

        Cursor query(Uri uri, String[] projection, String[] selectionArgs);
    }
}
