// Stand-in for AndroidX Core's TypefaceCompatUtil: quiet close, and temp-file copies for fonts.
package androidx.core.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TypefaceCompatUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Closing quietly.
        }
    }

    /** A new empty temp file in the cache dir, or null when none can be made. */
    public static File getTempFile(Context context) {
        try {
            // Uses createTempFile's own naming, unlike AndroidX, which builds the name from the
            // process and thread ids and retries.
            return File.createTempFile(".font", ".tmp", context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the stream into the file; false on failure. */
    public static boolean copyToFile(File file, InputStream in) {
        // Writes without relaxing StrictMode's disk-write policy, unlike AndroidX, which allows
        // disk writes during the copy.
        try (OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        }
    }

    /** Copies a raw resource into the file. */
    public static boolean copyToFile(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            return copyToFile(file, in);
        } finally {
            closeQuietly(in);
        }
    }
}
