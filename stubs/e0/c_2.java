// Stand-in for AndroidX Core's FontProvider.ContentQueryWrapper.
package e0;

import android.database.Cursor;
import android.net.Uri;

public interface c_2 {
    void close();

    Cursor i(Uri uri, String[] projection, String[] selectionArgs);
}
