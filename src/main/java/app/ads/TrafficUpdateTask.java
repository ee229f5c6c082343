/*
 * Runnable that carries one measurement (current download and upload rates plus recent sample
 * lists) into MainActivity when run. It first redraws the usage chart with an animated transition,
 * then, when routerInfoLoader is set, feeds the rates into that detector's rolling windows and
 * checks rules that each call reportAlert: spikes, sustained transfer, heavy upload, repeating or
 * oscillating patterns and early-morning activity. Last it updates session totals from
 * TrafficStats against the baselines MainActionListener stored when monitoring started, and
 * refreshes the monitoring display.
 */
package app.ads;

import android.animation.ValueAnimator;
import android.net.TrafficStats;
import android.util.Log;

import com.valrolio.routerguard.ChartAnimationListener;
import com.valrolio.routerguard.MainActivity;
import com.valrolio.routerguard.NetworkUsageChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class TrafficUpdateTask implements Runnable {
  public final MainActivity activity;
  public final float downloadRate;
  public final float uploadRate;
  public final List downloadSamples;
  public final List uploadSamples;

  public TrafficUpdateTask(
      MainActivity activity,
      float downloadRate,
      float uploadRate,
      ArrayList downloadSamples,
      ArrayList uploadSamples) {
    this.activity = activity;
    this.downloadRate = downloadRate;
    this.uploadRate = uploadRate;
    this.downloadSamples = downloadSamples;
    this.uploadSamples = uploadSamples;
  }

  @Override
  public final void run() {
    float uploadRate = this.uploadRate;
    MainActivity activity = this.activity;
    NetworkUsageChartView chart = activity.networkUsageChart;
    chart.downloadSpeed = this.downloadRate;
    chart.uploadSpeed = uploadRate;
    // The sample lists are copied, so the chart keeps its own history even if the task's lists
    // change afterwards.
    chart.downloadHistory = new ArrayList(this.downloadSamples);
    chart.uploadHistory = new ArrayList(this.uploadSamples);
    // maxValue is the largest sample, at least 1.0, plus 20% headroom: samples peaking at 250 give
    // 300, and empty or all-zero lists give 1.2.
    float max = 1.0F;
    for (float value : (List<Float>)downloadSamples) {
      max = Math.max(max, value);
    }
    for (float value : (List<Float>)uploadSamples) {
      max = Math.max(max, value);
    }
    chart.maxValue = max * 1.2F;

    // Animates from 0 to 1 over 300 ms; the listener built with 1 and the chart receives each
    // animated value.
    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    animator.setDuration(300L);
    animator.addUpdateListener(
        new ChartAnimationListener(
            1,
            chart));
    animator.start();

    SuspiciousActivityDetector detector = activity.routerInfoLoader;
    if (detector != null) {
      // lowThreshold becomes the download mean and highThreshold the upload mean; an empty list
      // leaves the previous value and avoids dividing by zero.
      if (!this.downloadSamples.isEmpty()) {
        float baseline = 0.0F;
        for (float s : (List<Float>)downloadSamples) {
          baseline += s;
        }
        detector.lowThreshold = baseline / this.downloadSamples.size();
      }
      if (!this.uploadSamples.isEmpty()) {
        float baseline = 0.0F;
        for (float dl : (List<Float>)uploadSamples) {
          baseline += dl;
        }
        detector.highThreshold = baseline / this.uploadSamples.size();
      }
      // The three lists are parallel windows of download rate, upload rate and timestamp, appended
      // together each run; trimming all three by recentSamples' size keeps one index pointing at
      // one sample.
      ArrayList recentSamples = detector.recentSamples;
      recentSamples.add(this.downloadRate);
      ArrayList olderSamples = detector.olderSamples;
      olderSamples.add(this.uploadRate);
      ArrayList Baseline = detector.alerts;
      Baseline.add(Long.valueOf(System.currentTimeMillis()));
      // Keep only the last 20 samples
      while (recentSamples.size() > 20) {
        recentSamples.remove(0);
        olderSamples.remove(0);
        Baseline.remove(0);
      }
      // Either rate above 500 gives at most one alert per 30000 ms, tracked in lastSampleTime, and
      // above 1000 raises it to HIGH; DL 700 with UL 200 gives a MEDIUM alert scored 700, and
      // another 700 ten seconds later is suppressed.
      if (this.downloadRate > 500.0F || this.uploadRate > 500.0F) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - detector.lastSampleTime > 30000L) {
          detector.lastSampleTime = currentTime;
          float anomalyScore = Math.max(this.downloadRate, this.uploadRate);
          Severity severity =
              Severity.MEDIUM;
          if (this.downloadRate > 1000.0F || this.uploadRate > 1000.0F) {
            severity = Severity.HIGH;
          }
          String classification = ("\uD83D\uDCC8 Data Usage Spike");
          String category = ("Unusual data spike detected: DL=%.1f KB/s, UL=%.1f KB/s");
          String analysis = String.format(category, this.downloadRate, this.uploadRate);
          Calendar calendar = Calendar.getInstance();
          String whatStringIs =
              "Download speed: %.1f KB/s (avg: %.1f KB/s)\nUpload speed: %.1f KB/s (avg: %.1f KB/s)\nSpike detected at %s";
          // The details pair each current rate with its mean computed above and end with the
          // current clock time as two-digit fields.
          whatStringIs =
              String.format(
                  whatStringIs,
                      downloadRate,
                      detector.lowThreshold,
                  uploadRate,
                      detector.highThreshold,
                  String.format(
                      "%02d:%02d:%02d",
                      calendar.get(11), calendar.get(12), calendar.get(13)));

          detector.reportAlert(
              new SecurityAlert(
                  1,
                  severity,
                  classification,
                  analysis,
                  whatStringIs,
                  anomalyScore));
        }
      }
      // sampleCount counts consecutive runs with either rate over 100 and drops to 0 on any
      // quieter run, so 30 busy runs in a row give one alert and restart the count.
      if (this.downloadRate > 100.0F || this.uploadRate > 100.0F) {
        detector.sampleCount++;
      } else {
        detector.sampleCount = 0;
      }
      if (detector.sampleCount >= 30) {
        detector.sampleCount = 0;
        String classification = ("\uD83D\uDCF1 Background Data Transfer");
        String category = ("Sustained background data transfer detected");
        String Category =
            "Continuous high data usage for 30+ seconds\nCurrent rates: DL=%.1f KB/s, UL=%.1f KB/s\nThis might indicate background app activity or automatic sync";
        Category =
            String.format(
                Category,
                    downloadRate,
                    uploadRate);
        detector.reportAlert(
            new SecurityAlert(
                2,
                Severity.MEDIUM,
                classification,
                category,
                Category,
                Math.max(downloadRate, uploadRate)));
      }
      // Upload above 1000 alerts at most once per 60000 ms via startTime; after a reset startTime
      // is 0, so the first qualifying sample alerts at once.
      if (uploadRate > 1000.0F) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - detector.startTime >= 60000L) {
          detector.startTime = currentTime;
          String category = ("High upload activity detected - potential data exfiltration");
          String uploadDetails =
              "Unusually high upload speed: %.1f KB/s\nAverage upload speed: %.1f KB/s\nThis could indicate:\n• Large file uploads\n• Data backup processes\n• Potential data exfiltration\n• Malware activity";
          uploadDetails =
              String.format(
                  uploadDetails,
                  uploadRate,
                      detector.highThreshold);

          detector.reportAlert(
              new SecurityAlert(
                  5,
                  Severity.HIGH,
                  "🚨 High Upload Activity",
                  category,
                  uploadDetails,
                  uploadRate));
        }
      }
      int recentCount = recentSamples.size();
      // Pattern checks wait for a full window of 20 samples and 120000 ms since the last pattern
      // alert; lastAlertTime moves only when an alert is sent, so a window that does not match is
      // checked again on the next run.
      if (recentCount >= 20) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - detector.lastAlertTime >= 120000L) {
          boolean isSuspiciousPattern;
          if (!recentSamples.isEmpty()) {
            // This gate pools download and upload samples, 40 values in a full window, and needs
            // at least 6 above 10 and a mean above 10.
            float total = 0.0F;
            int spikes = 0;
            for (float sample : (ArrayList<Float>) recentSamples) {
              total += sample;
              if (sample > 10.0F) spikes++;
            }
            for (float sample : (ArrayList<Float>) olderSamples) {
              total += sample;
              if (sample > 10.0F) spikes++;
            }
            int totalSamples = recentSamples.size() + olderSamples.size();
            float averageActivity = total / (float) totalSamples;
            isSuspiciousPattern = spikes >= 6.0 && averageActivity > 10.0f;
          } else {
            isSuspiciousPattern = false;
          }
          if (isSuspiciousPattern) {
            boolean repeatedSpikes = false;
            if (recentSamples.size() >= 10) {
              int spikeCount = 0;
              for (int i = 1; i < recentSamples.size(); i++) {
                float current = (float) recentSamples.get(i);
                float previous = (float) recentSamples.get(i - 1);
                // A repeated spike is a download sample over 100 and more than three times a
                // previous sample above 10: 20 then 150 counts, 50 then 120 does not, and four
                // such jumps are needed.
                if (current > previous * 3.0f && current > 100.0f && previous > 10.0f) {
                  spikeCount++;
                }
              }
              repeatedSpikes = spikeCount >= 4;
            }
            boolean oscillatingPattern = false;
            if (recentSamples.size() >= 12) {
              int directionChanges = 0;
              int oscillations = 0;
              Boolean wentUp = null;
              for (int i = 1; i < recentSamples.size(); i++) {
                float current = (float) recentSamples.get(i);
                float previous = (float) recentSamples.get(i - 1);
                // Only steps larger than 50 with the new value above 10 count as direction
                // changes, and a reversal is a change opposite to the last counted one; up, down,
                // up, down, up, down gives 6 changes and 5 reversals, enough to qualify.
                if (Math.abs(current - previous) > 50.0f && current > 10.0f) {
                  directionChanges++;
                  boolean wentup = current > previous;
                  if (wentUp != null && wentUp != wentup) {
                    oscillations++;
                  }
                  wentUp = wentup;
                }
              }
              oscillatingPattern = directionChanges >= 6 && oscillations >= 4;
            }
            if (repeatedSpikes || oscillatingPattern) {
              detector.lastAlertTime = currentTime;
              // When both patterns match, the label names repeated spikes.
              String patternType = repeatedSpikes ? "repeated spikes" : "oscillating pattern";

              String classification = ("\uD83D\uDD0D Unusual Network Pattern");
              String category = ("Unusual network pattern detected: ".concat(patternType));
              String patternDetails = "Pattern analysis of last %d seconds shows %s\nAverage activity: %.1f KB/s\nThis might indicate:\n• Automated processes\n• Malware communication\n• Network interference\n• App synchronization issues";
              // The text states a fixed window of 20, and detector.averageScore() is used both in
              // the text and as the alert score.
              patternDetails =
                  String.format(
                      patternDetails, 20, patternType, detector.averageScore());

              detector.reportAlert(
                  new SecurityAlert(
                      4,
                          Severity.MEDIUM,
                      classification,
                      category,
                      patternDetails,
                          detector.averageScore()));
            }
          }
        }
      }
      Calendar calendar = Calendar.getInstance();
      int hour = calendar.get(11);
      // Fires when the hour is 2, 3 or 4 and either rate exceeds 100; there is no cooldown, so
      // every qualifying run in that span adds an alert.
      if (hour >= 2 && hour < 5 && (downloadRate > 100.0F || uploadRate > 100.0F)) {
        String classification = ("\uD83D\uDD50 Off-Hours Activity");
        String category = ("Network activity detected during unusual hours");
        String Spiked =
            "High network activity at %02d:%02d\nDownload: %.1f KB/s\nUpload: %.1f KB/s\nActivity during 2-5 AM might indicate:\n• Automatic updates\n• Scheduled backups\n• Malware activity\n• Unauthorized access";
        Spiked =
            String.format(
                Spiked,
                calendar.get(11),
                calendar.get(12),
                  downloadRate,
                  uploadRate);

        detector.reportAlert(
            new SecurityAlert(
                7,
                Severity.MEDIUM,
                classification,
                category,
                Spiked,
                Math.max(downloadRate, uploadRate)));
      }
      Log.d(
          "SuspiciousDetector",
          String.format(
              "Analyzing: DL=%.1f KB/s, UL=%.1f KB/s, Avg DL=%.1f",
                  downloadRate,
                  uploadRate,
                  detector.lowThreshold));
    }
    long currentRx = TrafficStats.getTotalRxBytes();
    long currentTx = TrafficStats.getTotalTxBytes();
    // Totals show only when both baselines are positive; a stored 5000000 and a current 7000000
    // received bytes display 2000000 bytes, formatted.
    if (activity.lastScanTime > 0L && activity.lastTrafficTime > 0L) {
      long downloadBytes = currentRx - activity.lastScanTime;
      long uploadBytes = currentTx - activity.lastTrafficTime;
      activity.totalDownloadedText.setText("Total Downloaded: " + NetworkSpeedMonitor.formatBytes(downloadBytes));
      activity.totalUploadedText.setText("Total Uploaded: " + NetworkSpeedMonitor.formatBytes(uploadBytes));
    }
    // The display is refreshed on every run, with or without a detector.
    activity.updateMonitoringDisplay();
  }
}
