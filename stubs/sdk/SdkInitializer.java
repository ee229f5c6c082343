// Stand-in for the Google Mobile Ads SDK's MobileAds.initialize: no ad network here, only a log line.
package sdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SdkInitializer {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener is never called, unlike with MobileAds.initialize.
        Log.d("Ads", "Mobile ads initialized (stand-in)");
    }
}
