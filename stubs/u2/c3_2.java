// Stand-in for the Google Mobile Ads SDK's logger.
package u2;

import android.util.Log;

public final class c3_2 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message) {
        Log.w("Ads", message);
    }
}
