/*
 * Keeps mutable detector state only. Alerts leave through reportAlert, which hands each to the
 * activity's UI thread as a DispatchRunnable of kind 8.
 */
package app.ads;

import app.deferred.DispatchRunnable;

import com.valrolio.routerguard.MainActivity;

import java.util.ArrayList;

/**
 * State of the suspicious-activity rules that TrafficUpdateTask runs on each sample: the sample
 * windows, the rule cooldown stamps and the averages.
 */
public final class SuspiciousActivityDetector {
    public final MainActivity activity;
    /**
     * Raw lists: averageScore casts every element to Float, so only Float values may be added.
     */
    public final ArrayList recentSamples = new ArrayList<>();
    public final ArrayList olderSamples = new ArrayList<>();
    public final ArrayList alerts = new ArrayList<>();
    public int sampleCount = 0;
    public long lastSampleTime = 0L;
    public long lastAlertTime = 0L;
    public long startTime = 0L;
    public float lowThreshold = 0.0F;
    public float highThreshold = 0.0F;

    public SuspiciousActivityDetector(MainActivity activity) {
        this.activity = activity;
    }

    public final void reportAlert(SecurityAlert alert) {
        activity.runOnUiThread(new DispatchRunnable(activity, 8, alert));
    }

    /** Mean of both sample windows, 0 when they are empty. */
    public final float averageScore() {
        float total = 0.0F;
        for (Object sample : recentSamples) total += (Float) sample;
        for (Object sample : olderSamples) total += (Float) sample;
        int count = recentSamples.size() + olderSamples.size();
        // Example: recent 2 and 4 with older 6 give 12 / 3 = 4. The count check avoids 0 / 0,
        // which would be NaN.
        return count == 0 ? 0.0F : total / count;
    }
}
