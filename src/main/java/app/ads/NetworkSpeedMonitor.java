/*
 * Measures device-wide network traffic against a baseline taken at start, and formats byte counts
 * and rates as text. start() records the total received and sent byte counters and the wall-clock
 * time. It then empties the three sample lists and posts sampleTask to a main-thread handler. The
 * lists, baselines and listener are public fields, and the scheduled step is built with this
 * monitor.
 */
package app.ads;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import app.deferred.ScheduledStep;

import java.util.ArrayList;

/**
 * Monitors network traffic speed.
 */
public final class NetworkSpeedMonitor {

    public SpeedListener listener;
    public final Handler handler;
    public final ArrayList rxSamples = new ArrayList<>();
    public final ArrayList txSamples = new ArrayList<>();
    public final ArrayList timeSamples = new ArrayList<>();
    public boolean started = false;
    public long startRxBytes = 0L, startTxBytes = 0L, startTime = 0L;

    public NetworkSpeedMonitor(SpeedListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        // The handler is assigned first, since start() posts this step to it.
        this.sampleTask = new ScheduledStep(20, this);
    }

    public ScheduledStep sampleTask;

    /**
     * Uses 1024-based thresholds. For example, 500 gives "500 B", 1536 gives "1.5 KB" and 1048576
     * gives "1.0 MB". The decimal separator follows the default locale.
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1048576) return String.format("%.1f KB", bytes / 1024f);
        if (bytes < 1073741824) return String.format("%.1f MB", bytes / 1048576f);
        return String.format("%.1f GB", bytes / 1073741824f);
    }

    /**
     * Values under 1024 are printed unchanged with a KB/s label, and larger values are divided by
     * 1024. For example, 512 gives "512.0 KB/s" and 2048 gives "2.0 MB/s".
     */
    public static String formatSpeed(float bytesPerSec) {
        if (bytesPerSec < 1024) return String.format("%.1f KB/s", bytesPerSec);
        return String.format("%.1f MB/s", bytesPerSec / 1024f);
    }

    public final void start() {
        // Later calls return here, so a running measurement keeps its baselines and samples.
        if (started) return;
        started = true;
        startRxBytes = TrafficStats.getTotalRxBytes();
        startTxBytes = TrafficStats.getTotalTxBytes();
        startTime = System.currentTimeMillis();
        // Clearing happens before the step is posted, so it never sees samples from an earlier
        // run.
        rxSamples.clear();
        txSamples.clear();
        timeSamples.clear();
        handler.post(sampleTask);
    }
}
