/*
 * A Runnable whose kind picks one of three jobs on target: putting a banner into MainActivity,
 * taking a traffic sample that reposts itself each second, or ending a consent form's wait with a
 * failure. target must be the type that its kind casts to.
 */
package app.deferred;

import android.net.TrafficStats;
import android.os.SystemClock;

import com.valrolio.routerguard.MainActivity;

import app.ads.NetworkSpeedMonitor;
import app.ads.TrafficUpdateTask;

import banner.BannerAd;

import com.google.android.gms.ads.AdRequest;

import common.AppForm;

import java.util.ArrayList;

/**
 * Posted step chosen by kind: 19 loads the main screen's banner, 20 takes one traffic sample of a
 * NetworkSpeedMonitor, 14 is the consent form's load timeout.
 */
public final class ScheduledStep implements Runnable {
    public static final int MAX_SAMPLES = 60;

    public final int kind;
    public final Object target;

    public ScheduledStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                MainActivity activity = (MainActivity) target;
                BannerAd ad = new BannerAd(activity);
                activity.bannerAd = ad;
                // Clearing the container first leaves only one banner in it if this step runs
                // again.
                activity.adViewContainer.removeAllViews();
                activity.adViewContainer.addView(ad);
                ad.loadAd((AdRequest) new FontHelper(14).delegate);
                return;
            }
            case 20: {
                NetworkSpeedMonitor monitor = (NetworkSpeedMonitor) target;
                // Once the monitor is stopped or has no listener, this returns without reposting,
                // which is how the one-second loop ends.
                if (!monitor.started || monitor.listener == null) {
                    return;
                }
                long rx = TrafficStats.getTotalRxBytes();
                long tx = TrafficStats.getTotalTxBytes();
                long now = SystemClock.elapsedRealtime();
                // Rates in KB/s since the last sample, timed on the monotonic clock; the first
                // sample after start has no interval and reads 0.
                ArrayList times = monitor.timeSamples;
                float seconds = times.isEmpty() ? 0.0F : (now - (Long) times.get(times.size() - 1)) / 1000.0F;
                // startRxBytes and startTxBytes hold the previous sample's totals: 512000 more
                // bytes over 2 s give 512000 / 1024 / 2 = 250 KB/s. A negative difference clamps
                // to 0.
                float download = seconds > 0 ? Math.max(0.0F, (rx - monitor.startRxBytes) / 1024.0F / seconds) : 0.0F;
                float upload = seconds > 0 ? Math.max(0.0F, (tx - monitor.startTxBytes) / 1024.0F / seconds) : 0.0F;
                monitor.startRxBytes = rx;
                monitor.startTxBytes = tx;
                monitor.rxSamples.add(download);
                monitor.txSamples.add(upload);
                monitor.timeSamples.add(now);
                // The three lists are trimmed together, so index i in each belongs to the same
                // sample; at most the last 60 are kept.
                while (monitor.rxSamples.size() > MAX_SAMPLES) {
                    monitor.rxSamples.remove(0);
                    monitor.txSamples.remove(0);
                    monitor.timeSamples.remove(0);
                }
                // The update runs at once on the handler's thread rather than being posted, and
                // the listener must be a MainActivity.
                new TrafficUpdateTask((MainActivity) monitor.listener, download, upload, monitor.rxSamples, monitor.txSamples).run();
                // Reposting this same object keeps the whole loop on one Runnable.
                monitor.handler.postDelayed(this, 1000L);
                return;
            }
            case 14: {
                AppForm form = (AppForm) target;
                // The loaded flag makes the timeout and a real load exclusive: whichever sets it
                // first wins, so onLoadFailed comes from here at most once.
                if (!form.loaded) {
                    form.loaded = true;
                    form.callbackRef.get().onLoadFailed("Form load timed out.");
                }
                return;
            }
            default:
                return;
        }
    }
}
