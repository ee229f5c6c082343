// Stand-in for the Google Mobile Ads SDK's AdView (banner).
package banner;

import android.content.Context;

public class BannerAd extends BaseBannerAd {
    public BannerAd(Context context) {
        super(context);
    }
}
