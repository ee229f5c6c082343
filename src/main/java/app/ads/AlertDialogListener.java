/*
 * Dialog button handler whose fixed action code picks the response on MainActivity: 0 requests
 * location permission, 1 shows a permission-denied toast, 2 builds a plain-text report of
 * activity.suspiciousActivities and hands it to a share chooser, and any other code empties that
 * list and refreshes the screen. The alerts dialog in MainActionListener attaches codes 2 and 3,
 * so its Clear All button reaches the default branch.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.valrolio.routerguard.MainActivity;
import com.valrolio.routerguard.R;

import app.network.LocationPermission;

import java.util.Date;

public final class AlertDialogListener implements DialogInterface.OnClickListener {
  public final int action;
  public final MainActivity activity;

  public AlertDialogListener(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface di, int which) {
    int action = this.action;
    MainActivity activity = this.activity;

    switch (action) {
      case 0:
        {
          LocationPermission.request(activity);
          return;
        }
      case 1:
        {
          Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show();
          return;
        }

      // With no alerts the chooser is never opened; the user gets a short toast instead.
      case 2:
        // Export all alerts
        if (!activity.suspiciousActivities.isEmpty()) {
          StringBuilder report = new StringBuilder();
          report.append("SUSPICIOUS ACTIVITY REPORT\n");
          report.append("=========================\n\n");
          report.append("Generated: ").append(new Date().toString()).append("\n");
          report.append("Total Alerts: ").append(activity.suspiciousActivities.size()).append("\n\n");

          // Alerts are numbered from 1 in list order, and each entry is cast to SecurityAlert, so
          // the list must hold only that type.
          for (int i = 0; i < activity.suspiciousActivities.size(); i++) {
            SecurityAlert alert = (SecurityAlert) activity.suspiciousActivities.get(i);
            report.append("ALERT #").append(i + 1).append("\n");
            report.append("--------\n");
            report.append("Title: ").append(alert.title).append("\n");
            report.append("Threat Level: ").append(alert.severity).append("\n");
            report.append("Time: ").append(alert.formatTimestamp()).append("\n");
            // score is multiplied by 1024 before formatting, so it is read as kilobytes; a score
            // of 600 becomes 614400 bytes.
            report
                .append("Data Volume: ")
                .append(NetworkSpeedMonitor.formatBytes((long) (alert.score * 1024)))
                .append("\n");
            report.append("Description: ").append(alert.details).append("\n");
            report.append("Details: ").append(alert.source).append("\n");
            report.append("Recommendation: ").append(alert.advice).append("\n\n");
          }

          String reportText = report.toString();

          // Share the report
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Suspicious Activity Report");
          shareIntent.putExtra(Intent.EXTRA_TEXT, reportText);
          // The chooser lets the user pick the receiving app for this report.
          activity.startActivity(Intent.createChooser(shareIntent, "Share Suspicious Activity Report"));
        } else {
          Toast.makeText(activity, "No suspicious activities to export", Toast.LENGTH_SHORT).show();
        }
        return;

      default:
        // Clear all alerts
        activity.suspiciousActivities.clear();
        // Refreshing after the clear keeps the activity's alert display in step with the now empty
        // list.
        activity.refreshSuspiciousActivities();
        Toast.makeText(activity, "All security alerts cleared", Toast.LENGTH_SHORT).show();
        return;
    }
  }

}
