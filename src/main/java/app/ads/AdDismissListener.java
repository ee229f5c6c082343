/*
 * Single callback for going on after the app-open ad step; SplashTimer implements it.
 */
package app.ads;

/**
 * Told when a full-screen ad is done, or at once when no ad can be shown.
 */
public interface AdDismissListener {
    void onAdDismissed();
}
