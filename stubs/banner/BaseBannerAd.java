// Stand-in for the Google Mobile Ads SDK's BaseAdView: no ad network here; a loaded banner is a plain placeholder.
package banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adclient.AdComponent;
import adclient.AdHolder;

import com.google.android.gms.ads.AdRequest;

public class BaseBannerAd extends FrameLayout {
    public final AdComponent adComponent = new AdComponent();

    public BaseBannerAd(Context context) {
        super(context);
    }

    /**
     * Ignores the request and adds a fixed "Ad" view 50 dp high, unlike the Mobile Ads SDK, which
     * fetches an ad over the network.
     */
    public void loadAd(AdRequest request) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        adComponent.holder = new AdHolder(this);
    }
}
