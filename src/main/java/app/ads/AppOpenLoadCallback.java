package app.ads;

import android.util.Log;

import java.util.Date;

/**
 * Listen for events on loading an App Open ad.
 */
public final class AppOpenLoadCallback extends x2.a0_2 {

    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void z(y1.k_2 loadAdError) {
        // Handle the error.
        manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.b);
    }

    @Override
    public final void A(Object ad) {
        // The cast assumes the loaded ad is a u2.f_2. Any other type throws ClassCastException.
        u2.f_2 appOpenAd = (u2.f_2) ad;
        manager.appOpenAd = appOpenAd;
        // The flag is cleared on both success and failure, so neither outcome leaves it set.
        manager.isLoadingAd = false;
        // Epoch milliseconds of this load.
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
