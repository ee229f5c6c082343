/*
 * Resets the shared AppOpenAdManager state as a shown App Open ad leaves the screen. A dismissal
 * and a failure to show run the same sequence: drop the ad, clear the showing flag, notify the
 * dismiss listener, then ask the manager to load a new ad for the stored activity. A successful
 * show only logs.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Listen for events on showing a full screen ad.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final AdDismissListener listener;
    public final Activity activity;

    public FullScreenCallback(Activity activity, AppOpenAdManager manager, AdDismissListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when the ad is dismissed.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // The listener runs after the old ad and showing flag are cleared, and before the next
        // load is requested.
        listener.onAdDismissed();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when the ad failed to show.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // This follows the same order as dismissal, so the listener handles a failed show exactly
        // like a closed ad.
        listener.onAdDismissed();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
