// Stand-in for the Google Mobile Ads SDK's AppOpenAd: no ad network; a load answers on the main thread with an ad,
// and showing it reports shown, then dismissed.
package u2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {
    public d.b_2 callback;

    public static void load(Context context, String adUnitId, e2.b1_2 request, x2.a0_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.A(new f_2()));
    }

    public void setFullScreenContentCallback(d.b_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.l();
            callback.j();
        }
    }
}
