/*
 * Holds at most one app-open ad. loadAd starts a fetch and hands this manager to
 * AppOpenLoadCallback. show either displays the held ad, passing this manager and the listener to
 * FullScreenCallback, or, when none is usable, tells the listener at once and starts a new load.
 * The isLoadingAd and isShowingAd flags keep loads, and shows, from overlapping.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.deferred.FontHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Loads and shows the app-open ad. An ad is held at most 4 hours after it loaded.
 */
public final class AppOpenAdManager {
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    public static final long AD_LIFETIME_MS = 4 * 3600000L;

    public AppOpenAd appOpenAd;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;

    public final void loadAd(Context context) {
        // No second load while one runs or while a usable ad is held.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = (AdRequest) new FontHelper(14).delegate;
        AppOpenAd.load(context, AD_UNIT_ID, request, new AppOpenLoadCallback(this));
    }

    public final boolean isAdAvailable() {
        // The ad counts only while under AD_LIFETIME_MS has passed since loadTime; an ad loaded 4
        // h 1 min ago is treated as absent, and show falls back to the listener.
        return appOpenAd != null && new Date().getTime() - loadTime < AD_LIFETIME_MS;
    }

    public final void show(Activity activity, AdDismissListener listener) {
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            listener.onAdDismissed();
            // The listener is told first, so the caller never waits on a missing ad; the new load
            // only prepares the next show.
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(activity, this, listener));
        // The flag is set before showing, so a second show call meanwhile returns at once.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
