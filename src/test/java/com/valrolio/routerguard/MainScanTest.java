/*
 * Runs network scans against the TestNetwork fixture and checks the main screen's sections. The
 * first test covers three cases: a WPA2 connection in basic mode, the same scan after switching to
 * advanced mode, and a rescan after the network becomes open. The second test covers a null
 * connection, then Wi-Fi turned off. The third test walks the location permission paths. With no
 * grant and no rationale, setup opens the app's settings page. With a rationale due, a dialog
 * either requests the permission or toasts on Cancel. The permission result toasts when denied or
 * empty and starts a scan when granted.
 */
package com.valrolio.routerguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScanTest {
    /**
     * The same string as Manifest.permission.ACCESS_FINE_LOCATION, used both for the rationale
     * flag and for the grant.
     */
    static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    @Test
    public void scanShowsNetworkChecksAndAdvancedRows() throws Exception {
        // The capabilities string sets the network's security type; "[WPA2-PSK-CCMP][ESS]" leads
        // to the WPA2 check and no critical issues.
        TestNetwork.connect("[WPA2-PSK-CCMP][ESS]");
        MainActivity activity = TestNetwork.scannedMain();

        assertEquals("Overall Status: All Checks Passed", activity.overallStatusText.getText().toString());
        String wifi = TestNetwork.texts(activity.wifiInfoLayout);
        // The SSID entry expects the label, the value and a trailing newline in the joined text,
        // so the label and value must appear as adjacent texts.
        for (String value : new String[] {"SSID\nHomeNet\n", TestNetwork.BSSID, "-55 dBm", "433 Mbps", "5180 MHz", "192.168.1.23"}) {
            assertTrue(value, wifi.contains(value));
        }
        assertFalse(wifi.contains("Public IP"));
        String router = TestNetwork.texts(activity.routerDetailsLayout);
        assertTrue(router, router.contains("50:C7:BF:12:34:56") && router.contains("TP-Link") && router.contains("127.0.0.1 reachable"));
        String checks = TestNetwork.texts(activity.securityChecksLayout);
        assertTrue(checks, checks.contains("Encryption") && checks.contains("WPA2") && !checks.contains("CRITICAL"));
        assertEquals(0, activity.suggestionsLayout.getChildCount());
        assertEquals(activity.getString(R.string.scan_network), activity.scanButton.getText().toString());
        assertTrue(activity.scanButton.isEnabled() && activity.exportButton.isEnabled() && activity.routerAccessButton.isEnabled());

        // Toggling the switch rebuilds the sections from the last scan without a new scan.
        activity.modeSwitch.setChecked(true);
        wifi = TestNetwork.texts(activity.wifiInfoLayout);
        assertTrue(wifi, wifi.contains("Public IP\n127.0.0.1") && wifi.contains("WiFi 5 GHz")
                && wifi.contains("192.168.1.1, 8.8.8.8") && wifi.contains("255.255.255.0"));
        assertEquals(2, activity.suggestionsLayout.getChildCount());

        TestNetwork.setCapabilities("[ESS]");
        activity.scanButton.performClick();
        // The button is disabled while a scan is running, until finishScan completes it.
        assertFalse(activity.scanButton.isEnabled());
        TestNetwork.finishScan(activity);
        // The open network is the single critical issue, hence the count (1).
        assertEquals("Overall Status: Critical Issues Found (1)", activity.overallStatusText.getText().toString());
        checks = TestNetwork.texts(activity.securityChecksLayout);
        assertTrue(checks, checks.contains("Open") && checks.contains("CRITICAL"));
        assertTrue(TestNetwork.texts(activity.suggestionsLayout).contains("Enable WPA2 or WPA3"));
    }

    @Test
    public void scanWithoutNetworkOrWifi() throws Exception {
        TestNetwork.connect("[WPA2-PSK-CCMP][ESS]");
        // A null connection info makes the scan report no Wi-Fi connected in the overall status.
        shadowOf(TestNetwork.wifi()).setConnectionInfo(null);
        MainActivity activity = TestNetwork.scannedMain();
        assertEquals("Overall Status: " + activity.getString(R.string.no_wifi_connected), activity.overallStatusText.getText().toString());

        TestNetwork.wifi().setWifiEnabled(false);
        // With Wi-Fi off, the click only toasts: no scan starts, isScanning stays false and the
        // button stays enabled.
        activity.scanButton.performClick();
        assertEquals(activity.getString(R.string.wifi_not_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.scanButton.isEnabled());
        assertFalse(activity.isScanning);
    }

    @Test
    public void permissionBranches() {
        // Not held, no rationale due: the app's settings page opens.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings intent is queued during setup itself, because the permission is not held
        // and no rationale is due.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // Not held, rationale due: Grant requests the permission, Cancel toasts.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        activity.checkLocationPermission();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive answer to the rationale dialog requests the permission with request code
        // 1001.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.checkLocationPermission();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // The answer: denied or empty toasts, granted scans.
        ShadowToast.reset();
        // Empty permission and result arrays are handled like a denial.
        activity.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // The grant is set on the application first, so the scan that the result triggers finds
        // the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(1001, new String[] {LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isScanning);
        assertEquals(activity.getString(R.string.scanning), activity.scanButton.getText().toString());
    }
}
