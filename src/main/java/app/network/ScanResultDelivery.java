/*
 * A Runnable that, for kind 1, hands a finished scan to MainActivity and restores the idle screen;
 * any other kind does nothing. It stores the result and checks on the activity, draws them, clears
 * the scanning flag, and re-enables the scan, export and router-access buttons. It touches views
 * directly, so it must run on the UI thread.
 */
package app.network;

import com.valrolio.routerguard.MainActivity;
import com.valrolio.routerguard.R;

import app.ads.NetworkScanResult;

import java.util.ArrayList;

/**
 * UI-thread step of a scan. Kind 1 delivers a finished scan to the main screen.
 */
public final class ScanResultDelivery implements Runnable {
    public final MainActivity activity;
    public final NetworkScanResult result;
    public final ArrayList checks;
    public final int kind;

    public ScanResultDelivery(MainActivity activity, NetworkScanResult result, ArrayList checks, int kind) {
        this.activity = activity;
        this.result = result;
        this.checks = checks;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                MainActivity activity = this.activity;
                // Result and checks are stored before drawing so SwitchChangeListener can redraw
                // this same scan when the advanced-details switch changes.
                activity.wifiStatus = result;
                activity.securityChecks = checks;
                activity.showScanResults(result, checks);
                // The idle state is restored only after the results are shown; export and router
                // access become usable once a scan exists.
                activity.isScanning = false;
                activity.scanButton.setText(R.string.scan_network);
                activity.scanButton.setEnabled(true);
                activity.exportButton.setEnabled(true);
                activity.routerAccessButton.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
