// Stand-in for the Google Mobile Ads SDK's error logger.
package logging;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Exception e) {
        Log.e("Ads", "Ad call failed", e);
    }
}
