package com.valrolio.routerguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportAndRouterTest {
    @Test
    public void exportWritesAndSharesTheReport() throws Exception {
        // The folder is created first so that the export has somewhere to write the single report
        // file checked below.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        TestNetwork.connect("[WPA2-PSK-CCMP][ESS]");
        MainActivity activity = TestNetwork.scannedMain();
        // Drops any activity starts left from setup and the scan, so the next started activity is
        // the chooser from this click.
        shadowOf(activity).clearNextStartedActivities();

        activity.exportButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The report travels as EXTRA_TEXT of the send intent that the chooser wraps.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Exactly one match shows that the click wrote one report; the name filter ignores any
        // other files in Downloads.
        File[] reports = downloads.listFiles((dir, name) -> name.startsWith("network_report_") && name.endsWith(".txt"));
        assertEquals(1, reports.length);
        // The saved file and the shared text must hold the same report.
        assertEquals(shared, new String(Files.readAllBytes(reports[0].toPath())));
        // Each value follows from TestNetwork.connect: the SSID and BSSID set there, and a public
        // IP read from the local server whose URL it stores, hence the loopback address.
        for (String value : new String[] {"SSID: HomeNet", "Manufacturer: TP-Link", "Public IP: 127.0.0.1",
                "Encryption: OK", "Frequency Band: OK", "Suggestion: "}) {
            assertTrue(value, shared.contains(value));
        }

        // Without a writable Downloads folder the text is still shared.
        for (File report : reports) report.delete();
        // File.delete removes a directory only when it is empty, so the reports are deleted first;
        // without the folder, the next export has nowhere to write.
        downloads.delete();
        activity.exportButton.performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        // Only the shared text is checked here, because no file can be written.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("SSID: HomeNet"));
    }

    @Test
    public void routerAccessOpensTheDerivedGateway() throws Exception {
        TestNetwork.connect("[WPA2-PSK-CCMP][ESS]");
        MainActivity activity = TestNetwork.scannedMain();
        shadowOf(activity).clearNextStartedActivities();

        activity.routerAccessButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Router IP detected: 192.168.1.1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work waiting on the main looper, so the started activity and the toast exist
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://192.168.1.1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Opening router admin page...", ShadowToast.getTextOfLatestToast());

        activity.routerAccessButton.performClick();
        // The neutral button of a new dialog opens the same address over https.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent https = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, https.getAction());
        assertEquals("https://192.168.1.1", https.getDataString());

        // Only the local address changes, and that is enough to make the router address
        // undeterminable.
        activity.wifiStatus.localIp = "fe80::1";
        activity.routerAccessButton.performClick();
        assertEquals("Unable to determine router IP address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothActionsAskForAScanFirst() {
        // Built without TestNetwork.connect or finishScan, so no scan has run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button is enabled by hand, so the click reaches the handler whatever enabled state
        // the screen gives it before a scan.
        activity.exportButton.setEnabled(true);
        activity.exportButton.performClick();
        assertEquals("No data to export. Please scan network first.", ShadowToast.getTextOfLatestToast());
        activity.routerAccessButton.setEnabled(true);
        activity.routerAccessButton.performClick();
        assertEquals("Network information not available. Please scan network first.", ShadowToast.getTextOfLatestToast());
    }
}
