/*
 * Tests traffic monitoring and the security alert views on the main screen. second() sets the
 * cumulative receive and send counters, then advances the main looper clock by one second, so one
 * sample is taken per call. The first test checks the chart, totals, alert types and status as the
 * counters grow, and that stopping resets and halts sampling. The second test feeds alerts
 * directly through reportAlert and drives the view-all dialog's export and clear buttons. The
 * third test checks when dismissing the banner restores the secure status.
 */
package com.valrolio.routerguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ads.SecurityAlert;
import app.ads.Severity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * Baseline cumulative byte counters. Later calls to second() add to them, so each difference
     * is the bytes moved in that second.
     */
    static final int RX = 1_000_000;
    static final int TX = 500_000;

    /** Alerts of one type; the off-hours rule may add others, depending on the hour. */
    static long count(MainActivity activity, int type) {
        // Counts by type rather than in total, so alerts from the hour-dependent rule do not
        // change the assertions.
        return activity.suspiciousActivities.stream().filter(alert -> alert.type == type).count();
    }

    static void second(int rx, int tx) {
        ShadowTrafficStats.setTotalRxBytes(rx);
        ShadowTrafficStats.setTotalTxBytes(tx);
        // One second of fake time lets exactly one monitoring sample run with the new counters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void monitoringChartsTrafficAndRaisesAlerts() {
        // The baseline is set before the activity starts, so the first sample reads it and the
        // first difference is measured from it.
        ShadowTrafficStats.setTotalRxBytes(RX);
        ShadowTrafficStats.setTotalTxBytes(TX);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.toggleMonitoringButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stop Monitor", activity.toggleMonitoringButton.getText().toString());
        assertEquals(View.VISIBLE, activity.monitorSecuritySection.getVisibility());

        // 600 × 1024 bytes received in one second gives about 600 KB/s, the second history entry
        // after the starting one.
        second(RX + 600 * 1024, TX);
        // About 600 KB/s: the test host's clock runs a few ms beyond the sample period.
        assertEquals(2, activity.networkUsageChart.downloadHistory.size());
        float rate = activity.networkUsageChart.downloadHistory.get(1);
        assertEquals(600f, rate, 15f);
        // The chart's ceiling is 1.2 times the peak, so a rate of 600 gives a maxValue of 720.
        assertEquals(rate * 1.2f, activity.networkUsageChart.maxValue, 0.01f);
        assertEquals("Total Downloaded: 600.0 KB", activity.totalDownloadedText.getText().toString());
        assertTrue(activity.monitoringTimeText.getText().toString().startsWith("Monitoring: 00:0"));
        assertEquals(1, count(activity, 1));
        assertEquals(Severity.MEDIUM, activity.suspiciousActivities.stream().filter(a -> a.type == 1).findFirst().get().severity);
        assertEquals(View.VISIBLE, activity.suspiciousActivityCard.getVisibility());
        assertTrue(TestNetwork.texts(activity.recentAlertsLayout).contains("Data Usage Spike"));

        // Another 700 KB arrive in this second, yet no second alert of type 1 is added.
        second(RX + 1300 * 1024, TX);
        assertEquals(1, count(activity, 1));

        // 1200 × 1024 bytes sent in one second raise a type 5 HIGH alert. Index 0 holds it, so the
        // newest alert comes first.
        second(RX + 1300 * 1024, TX + 1200 * 1024);
        assertEquals(1, count(activity, 5));
        assertEquals(Severity.HIGH, activity.suspiciousActivities.get(0).severity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("High Upload Activity"));
        assertEquals("HIGH RISK", activity.securityStatusText.getText().toString());
        assertEquals(View.VISIBLE, activity.latestAlertContainer.getVisibility());
        assertEquals(activity.suspiciousActivities.get(0).title, activity.alertTitleText.getText().toString());

        activity.toggleMonitoringButton.performClick();
        assertEquals("Start Monitor", activity.toggleMonitoringButton.getText().toString());
        // Stopping clears the history, resets maxValue to 1 and empties the loader's samples. The
        // following second() then adds nothing, since sampling has stopped.
        assertTrue(activity.networkUsageChart.downloadHistory.isEmpty());
        assertEquals(1f, activity.networkUsageChart.maxValue, 0f);
        assertTrue(activity.routerInfoLoader.recentSamples.isEmpty());
        assertEquals("Total Downloaded: --", activity.totalDownloadedText.getText().toString());
        second(RX + 5000 * 1024, TX);
        assertTrue(activity.networkUsageChart.downloadHistory.isEmpty());
    }

    @Test
    public void alertsDialogExportsAndClears() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Alerts are reported straight to the loader without monitoring, so the counts and summary
        // depend only on these two.
        activity.routerInfoLoader.reportAlert(new SecurityAlert(1, Severity.MEDIUM, "Spike", "Spike seen", "DL=600", 600f));
        activity.routerInfoLoader.reportAlert(new SecurityAlert(5, Severity.HIGH, "Upload", "Upload seen", "UL=1200", 1200f));
        assertEquals("2 alerts", activity.alertCountText.getText().toString());
        assertEquals("Latest: Upload seen", activity.alertSummaryText.getText().toString());

        // Row 0 is the most recent alert; its expand button shows the details section.
        View row = activity.recentAlertsLayout.getChildAt(0);
        row.findViewById(R.id.expandButton).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.detailsSection).getVisibility());

        activity.viewAllAlertsButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String listed = shadowOf(dialog).getMessage().toString();
        assertTrue(listed, listed.contains("1. ") && listed.contains("Upload") && listed.contains("2. ") && listed.contains("Spike"));
        // The neutral button exports: the report text sits inside the chooser's EXTRA_INTENT.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String report = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report, report.contains("Total Alerts: 2") && report.contains("Data Volume: 1.2 MB"));

        activity.viewAllAlertsButton.performClick();
        // The negative button clears the alerts and hides the card.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.suspiciousActivities.isEmpty());
        assertEquals(View.GONE, activity.suspiciousActivityCard.getVisibility());

        activity.viewAllAlertsButton.performClick();
        // Exporting with no alerts only toasts and starts no chooser.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No suspicious activities to export", ShadowToast.getTextOfLatestToast());

        activity.routerInfoLoader.reportAlert(new SecurityAlert(2, Severity.MEDIUM, "Sync", "Sync seen", "", 1f));
        // The clear button empties the list directly, without the dialog.
        activity.clearAlertsButton.performClick();
        assertTrue(activity.suspiciousActivities.isEmpty());
        assertEquals("All security alerts cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dismissingTheBannerReturnsToSecureOnlyWithoutRecentHighAlerts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.toggleMonitoringButton.performClick();
        // A HIGH alert is reported while monitoring, so the status becomes HIGH RISK.
        activity.routerInfoLoader.reportAlert(new SecurityAlert(5, Severity.HIGH, "Upload", "Upload seen", "", 1200f));
        // Dismissing hides the banner, but the status stays HIGH RISK while sessionAlertCount is
        // nonzero.
        activity.alertDismissText.performClick();
        assertEquals(View.GONE, activity.latestAlertContainer.getVisibility());
        assertEquals("HIGH RISK", activity.securityStatusText.getText().toString());
        activity.sessionAlertCount = 0;
        // With the session count at zero, dismissing returns the status to SECURE while the alert
        // list keeps its entries.
        activity.alertDismissText.performClick();
        assertEquals("SECURE", activity.securityStatusText.getText().toString());
        assertFalse(activity.suspiciousActivities.isEmpty());
    }
}
