// Stand-in for the Google Mobile Ads SDK's logger.
package com.google.android.gms.ads.internal;

import android.util.Log;

public final class AdsLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
