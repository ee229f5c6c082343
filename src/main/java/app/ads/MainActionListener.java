/*
 * Click handler shared by MainActivity's views, where the fixed action code chooses what a tap
 * does: open the about or credential screens, start a scan, export a network report, offer router
 * access, toggle traffic monitoring, or list, clear or dismiss security alerts. Every branch reads
 * and writes state held on the activity, such as wifiStatus, securityChecks, suspiciousActivities
 * and the monitoring flags, and the alert and router dialogs delegate their buttons to
 * AlertDialogListener and RouterAccessListener.
 */
package app.ads;

import android.content.Intent;
import android.net.TrafficStats;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.valrolio.routerguard.AboutActivity;
import com.valrolio.routerguard.CredentialActivity;
import com.valrolio.routerguard.MainActivity;
import com.valrolio.routerguard.NetworkUsageChartView;
import com.valrolio.routerguard.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MainActionListener implements View.OnClickListener {
  public final int action;
  public final MainActivity activity;

  public MainActionListener(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    MainActivity activity = this.activity;
    switch (action) {
      case 0:
        activity.startActivity(new Intent(activity, AboutActivity.class));
        return;
      case 1:
        // A tap while isScanning is true does nothing, so checkLocationPermission is reached only
        // between scans.
        if (!activity.isScanning) {
          activity.checkLocationPermission();
          return;
        }
        return;
      case 2:
        {
          NetworkScanResult scanResult = activity.wifiStatus;
          // A missing scan result and missing security checks both end in the same toast, so an
          // export needs both.
          if (scanResult != null) {
            List list = activity.securityChecks;

            if (list != null) {
              // The report text is built once and the file name embeds local time to the second,
              // so each export writes a new file in the public Downloads folder; two exports
              // within the same second target the same file.
              try {
                // Generate report
                String report = app.network.NetworkReport.build(scanResult, list);

                // Save report to file
                String fileName =
                    "network_report_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                            .format(new Date())
                        + ".txt";
                File downloadsDir =
                    android.os.Environment.getExternalStoragePublicDirectory(
                        android.os.Environment.DIRECTORY_DOWNLOADS);
                File reportFile = new File(downloadsDir, fileName);

                // try-with-resources closes the writer even if write fails; an IOException here
                // skips the share below and lands in the catch.
                try (Writer writer = new FileWriter(reportFile)) {
                  writer.write(report);
                }
                // Share the report as text
                android.content.Intent shareIntent =
                    new android.content.Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, report);
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check My Network Report");
                // The share intent carries the report text itself in EXTRA_TEXT rather than the
                // saved file, so receiving apps need no file access.
                activity.startActivity(
                    android.content.Intent.createChooser(shareIntent, "Share Network Report"));

                android.util.Log.i(
                    "ReportGenerator", "Report saved to: " + reportFile.getAbsolutePath());
              } catch (IOException e) {
                // On a failed write the report is rebuilt from the same scan result and checks and
                // shared as text only, so the user still gets the content without a saved copy.
                Log.e("ReportGenerator", "Error generating report", e);
                // Share directly as text if there was an error
                android.content.Intent shareIntent =
                    new android.content.Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    app.network.NetworkReport.build(scanResult, list));
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check My Network Report");

                activity.startActivity(
                    android.content.Intent.createChooser(shareIntent, "Share Network Report"));
              }
            } else
              Toast.makeText(
                      activity, "No data to export. Please scan network first.", Toast.LENGTH_SHORT)
                  .show();
          } else
            Toast.makeText(
                    activity, "No data to export. Please scan network first.", Toast.LENGTH_SHORT)
                .show();
          return;
        }
      case 3:
        activity.startActivity(new Intent(activity, CredentialActivity.class));
        return;
      case 4:
        {
          NetworkScanResult scanResult = activity.wifiStatus;
          // The router address is derived from localIp, so without it there is nothing to offer.
          if (scanResult == null || scanResult.localIp == null) {
            Toast.makeText(
                    activity,
                    "Network information not available. Please scan network first.",
                    Toast.LENGTH_SHORT)
                .show();
            return;
          }

          // Get router IP (gateway)
          String routerIP = "192.168.1.1";
          // The first three octets of the local IP are kept and a host part is appended.
          try {
            // Try to extract gateway from IP address
            String[] parts = scanResult.localIp.split("\\.");
            if (parts.length == 4) {
              routerIP = parts[0] + "." + parts[1] + "." + parts[2] + ".";
              // Try common gateway addresses
              String[] commonGateways = {"1", "254"};
              for (String gateway : commonGateways) {
                String testIP = routerIP + gateway;
                routerIP = testIP;
                break; // Use first common gateway
              }
            } else {
              // A value that does not split into exactly four dot-separated parts gives null,
              // which leads to the toast below.
              routerIP = null;
            }
          } catch (Exception e) {
            // Keep the current address
          }

          if (routerIP == null) {
            Toast.makeText(
                    activity, "Unable to determine router IP address", Toast.LENGTH_SHORT)
                .show();
            return;
          }

          String message =
              "Router IP detected: "
                  + routerIP
                  + "\n\nChoose how to access your router admin panel:";

          AlertDialog.Builder builder =
              new AlertDialog.Builder(activity);
          builder.setTitle("🌐 Router Access");
          builder.setMessage(message);
          // Both buttons get the same address; RouterAccessListener mode 0 opens it over http and
          // mode 1 over https, and Cancel with a null listener only closes the dialog.
          builder.setPositiveButton("Open in Browser",
                  new RouterAccessListener(activity, routerIP, 0));
          builder.setNeutralButton("Try HTTPS",
                  new RouterAccessListener(activity, routerIP, 1));
          builder.setNegativeButton("Cancel", null);

          builder.create().show();
          return;
        }

      case 5:
        if (activity.isMonitoring) {
          activity.isMonitoring = false;
          activity.toggleMonitoringButton.setText("Start Monitor");

          NetworkSpeedMonitor speedMonitor = activity.monitor;
          // Clearing started and removing the queued sampleTask from the monitor's handler keeps
          // that task from running again from that queue.
          speedMonitor.started = false;
          speedMonitor.handler.removeCallbacks(speedMonitor.sampleTask);

          // Histories and speeds are zeroed and maxValue set back to 1.0, then invalidate redraws
          // the chart empty.
          NetworkUsageChartView chart = activity.networkUsageChart;
          chart.downloadHistory.clear();
          chart.uploadHistory.clear();
          chart.downloadSpeed = 0.0F;
          chart.uploadSpeed = 0.0F;
          chart.maxValue = 1.0F;
          chart.invalidate();

          // Resetting the detector's sample windows, counters and cooldown timestamps means the
          // next session starts without old averages or suppressed alerts.
          SuspiciousActivityDetector detector = activity.routerInfoLoader;
          if (detector != null) {
            detector.recentSamples.clear();
            detector.olderSamples.clear();
            detector.alerts.clear();
            detector.sampleCount = 0;
            detector.lastSampleTime = 0L;
            detector.lastAlertTime = 0L;
            detector.startTime = 0L;
          }

          View monitorSection = activity.monitorSecuritySection;
          if (monitorSection != null) {
            monitorSection.setVisibility(View.GONE);

            activity.latestAlertContainer.setVisibility(View.GONE);
          }

          activity.totalDownloadedText.setText("Total Downloaded: --");
          activity.totalUploadedText.setText("Total Uploaded: --");

          Toast.makeText(activity, "Network monitoring stopped", Toast.LENGTH_SHORT).show();
        } else {
          activity.isMonitoring = true;
          activity.toggleMonitoringButton.setText("Stop Monitor");

          // The current received and sent byte totals become the session baseline;
          // TrafficUpdateTask subtracts them from later totals to show bytes moved since
          // monitoring started.
          activity.lastScanTime = TrafficStats.getTotalRxBytes();
          activity.lastTrafficTime = TrafficStats.getTotalTxBytes();
          activity.sessionAlertCount = 0;
          activity.monitoringStartTime = System.currentTimeMillis();

          View monitorSection = activity.monitorSecuritySection;
          if (monitorSection != null) {
            monitorSection.setVisibility(View.VISIBLE);
            // The status and monitoring display change only when the section exists, but the
            // monitor below starts in either case.
            String status = "MONITORING";
            activity.setSecurityStatus(status, R.color.status_warning);
            activity.updateMonitoringDisplay();
          }
          activity.monitor.start();

          Toast.makeText(activity, "Network monitoring started", Toast.LENGTH_SHORT).show();
        }
        return;
      case 6:
        AlertDialog.Builder alertsBuilder =
            new AlertDialog.Builder(activity);
        // The title shows the alert count, so an empty list reads as 0.
        alertsBuilder.setTitle(
            "🚨 All Security Alerts (" + activity.suspiciousActivities.size() + ")");

        String alertMessage;
        if (activity.suspiciousActivities.isEmpty()) {
          alertMessage = "No suspicious activities detected during this session.";
        } else {
          StringBuilder alertText = new StringBuilder();

          for (int i = 0; i < activity.suspiciousActivities.size(); i++) {
            // Each entry is cast to SecurityAlert, and the data line uses the same 1024 scaling of
            // score as the export.
            SecurityAlert alert = (SecurityAlert) activity.suspiciousActivities.get(i);
            alertText.append(
                String.format("%d. %s %s\n", i + 1, alert.getSeverityIcon(), alert.title));
            alertText.append(String.format("   Time: %s\n", alert.formatTimestamp()));
            alertText.append(String.format("   Threat: %s\n", alert.severity));
            alertText.append(
                String.format(
                    "   Data: %s\n",
                    NetworkSpeedMonitor.formatBytes((long) (alert.score * 1024))));
            alertText.append(String.format("   Description: %s\n\n", alert.details));
          }
          alertMessage = alertText.toString();
        }

        alertsBuilder.setMessage(alertMessage);
        alertsBuilder.setPositiveButton("Close", null);

        // Export is offered even with no alerts, where AlertDialogListener shows its empty toast;
        // Clear All uses code 3, which reaches that listener's default clearing branch.
        alertsBuilder.setNeutralButton("Export Report", new AlertDialogListener(activity, 2));
        // Offer clearing only if there are alerts
        if (!activity.suspiciousActivities.isEmpty()) {
          alertsBuilder.setNegativeButton("Clear All", new AlertDialogListener(activity, 3));
        }

        alertsBuilder.create().show();
        return;
      case 7:
        // Clears directly with the same steps as the dialog's clear branch, without any
        // confirmation.
        activity.suspiciousActivities.clear();
        activity.refreshSuspiciousActivities();
        Toast.makeText(activity, "All security alerts cleared", Toast.LENGTH_SHORT).show();
        return;
      default:
        // Dismissing the latest alert returns the status to SECURE when the session had no alerts,
        // or when no stored alert is HIGH or CRITICAL and newer than 300000 ms; a HIGH alert from
        // 200000 ms ago keeps the status, one from 400000 ms ago does not.
        View latestAlertContainer = activity.latestAlertContainer;
        if (latestAlertContainer != null) {
          latestAlertContainer.setVisibility(View.GONE);

          // Check if we should return to secure status
          if (activity.sessionAlertCount == 0) {
            activity.setSecurityStatus("SECURE", R.color.status_ok);
          } else {
            // Check if there are any recent high severity alerts
            long threshold = System.currentTimeMillis() - 300000; // 5 minutes
            boolean hasRecentHighAlert = false;

            // The loop stops at the first recent high alert, since one is enough to keep the
            // current status.
            for (SecurityAlert alert : activity.suspiciousActivities) {
              if (alert.timestamp > threshold
                  && (alert.severity == Severity.HIGH
                      || alert.severity == Severity.CRITICAL)) {
                hasRecentHighAlert = true;
                break;
              }
            }

            if (!hasRecentHighAlert) {
              activity.setSecurityStatus("SECURE", R.color.status_ok);
            }
          }
        }
        return;
    }

  }
}
