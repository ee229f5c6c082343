// Stand-in for the Google Mobile Ads SDK's MobileAds.initialize: no ad network here, only a log line.
package sdk;

import android.content.Context;
import android.util.Log;

public final class SdkInitializer {
    public static void initialize(Context context, d2.b_2 listener) {
        Log.d("Ads", "Mobile ads initialized (stand-in)");
    }
}
