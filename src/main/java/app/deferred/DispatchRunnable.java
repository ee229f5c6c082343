/*
 * Each instance carries an integer action code, a target and a payload, and run() picks its
 * behaviour from the code. The behaviours are: running a queued task and then scheduling the next,
 * forwarding a typeface, logging and rethrowing a fragment strict-mode violation, scheduling a
 * delayed profile write, and showing import or export failure toasts. Others reset the main screen
 * after a failed scan, record a security alert, and by default run a network scan. Target and
 * payload are cast to whatever the chosen branch expects, so the creator must pair them with the
 * right code. The default branch and code 7 work together: a failed scan posts a new code-7
 * instance to the UI thread.
 */
package app.deferred;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.ads.NetworkScanResult;
import app.ads.SecurityAlert;
import app.ads.Severity;
import app.network.NetworkAnalyzer;
import app.network.ScanResultDelivery;

import com.valrolio.routerguard.CredentialActivity;
import com.valrolio.routerguard.MainActivity;
import com.valrolio.routerguard.R;

import common.UiUtils;

import guard.StatusListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Random;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Any code without its own case, including 2, takes the default
     * scan branch.
     */
    public final int action;
    /**
     * Cast in run() to the type the action expects, so a mismatched pairing fails with
     * ClassCastException only when the runnable executes.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int action = this.action;
        // Starts as the critical color. Only the severity switch in case 8 lowers it to the
        // warning color.
        int color = R.color.status_critical;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                SerialExecutor executor = (SerialExecutor) target;
                Runnable runnable = (Runnable) payload;
                // Calling getClass() on the executor throws NullPointerException for a null target
                // before the task runs.
                executor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // scheduleNext() is called even when the runnable throws, and the exception
                    // still propagates afterwards.
                    executor.scheduleNext();
                }
            case 1:
                ((DeferredAction) target).onFontApplied((Typeface) payload);
                return;
            case 3:
                String source = (String) target;
                Violation violation = (Violation) payload;
                // Throws if the violation is null, so the log call and the throw below always have
                // an instance.
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + source, violation);
                // Thrown after logging, so this branch never returns normally and the violation
                // reaches whatever runs this runnable.
                throw violation;
            case 4:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context context = (Context) payload;
                profileInstallerInitializer.getClass();
                // On SDK 28 and up the handler comes from Handler28Impl.createAsync, and older
                // versions use an ordinary handler. Both are bound to the main looper, so the
                // delayed write runs on the main thread.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // Math.max(1000, 1) is always 1000, so nextInt returns 0 to 999 and the write
                // fires between 5000 and 5999 ms later. For example, a draw of 250 gives 5250 ms.
                int bound = Math.max(1000, 1);
                handler.postDelayed(new ProfileInstallerInitializer.DelayedWrite(context, 0),
                        random.nextInt(bound) + 5000);
                return;
            case 5:
                FontHelper fontHelper = (FontHelper) target;
                String errorMessage = (String) payload;
                // The helper's delegate must be a CredentialActivity. FontHelper.showImportError
                // posts this case onto that activity's UI thread.
                Toast.makeText((CredentialActivity) fontHelper.delegate, "Import failed: " + errorMessage, Toast.LENGTH_LONG).show();
                return;
            case 6:
                ExportHelper exportHelper = (ExportHelper) target;
                String errorMessage2 = (String) payload;
                Toast.makeText((CredentialActivity) exportHelper.delegate, "Export failed: " + errorMessage2, Toast.LENGTH_LONG).show();
                return;
            case 7:
                MainActivity activity2 = (MainActivity) target;
                String errorMessage3 = (String) payload;
                // Clearing isScanning and re-enabling the button lets the user start another scan
                // after the failure. The default branch posts this case when a scan throws.
                activity2.isScanning = false;
                activity2.scanButton.setText(R.string.scan_network);
                activity2.scanButton.setEnabled(true);
                activity2.setOverallStatus("Error: " + errorMessage3, R.color.status_critical);
                Toast.makeText(activity2, "Analysis failed: " + errorMessage3, Toast.LENGTH_LONG).show();
                return;
            case 8:
                MainActivity mainActivity = (MainActivity) target;
                SecurityAlert alert = (SecurityAlert) payload;
                // Newest alerts go first. The list is capped at 50: a 51st alert raises the size
                // to 51, and the last, oldest entry is then removed, leaving 50.
                mainActivity.suspiciousActivities.add(0, alert);
                if (mainActivity.suspiciousActivities.size() > 50) {
                    mainActivity.suspiciousActivities.remove(mainActivity.suspiciousActivities.size() - 1);
                }

                if (mainActivity.isMonitoring) {
                    // Only alerts that arrive while monitoring count toward the session total.
                    mainActivity.sessionAlertCount++;
                }

                if (mainActivity.suspiciousActivityCard.getVisibility() != View.VISIBLE) {
                    mainActivity.suspiciousActivityCard.setVisibility(View.VISIBLE);
                }
                mainActivity.refreshSuspiciousActivities();

                // The live status panel is touched only while monitoring and when all three of its
                // views exist. The alert list above is updated either way.
                if (mainActivity.isMonitoring && mainActivity.monitorSecuritySection != null &&
                        mainActivity.securityStatusText != null && mainActivity.latestAlertContainer != null) {

                    String status;
                    // Ordinal 1 gives WARNING in the warning color. Ordinals 2 and 3 keep the
                    // critical color as HIGH RISK and CRITICAL. Every other ordinal, including 0,
                    // shows ALERT in the warning color.
                    switch (alert.severity.ordinal()) {
                        case 1: status = "WARNING"; color = R.color.status_warning; break;
                        case 2: status = "HIGH RISK"; break;
                        case 3: status = "CRITICAL"; break;
                        default: status = "ALERT"; color = R.color.status_warning; break;
                    }

                    mainActivity.setSecurityStatus(status, color);

                    if (mainActivity.latestAlertContainer != null) {
                        mainActivity.latestAlertContainer.setVisibility(View.VISIBLE);
                        if (mainActivity.alertIconText != null) mainActivity.alertIconText.setText(alert.getTypeIcon());
                        if (mainActivity.alertTitleText != null) mainActivity.alertTitleText.setText(alert.title);
                        if (mainActivity.alertTimeText != null) mainActivity.alertTimeText.setText(alert.formatTimestamp());

                        // The banner background follows the alert's own status color, not the
                        // color picked by the switch above.
                        int statusColor = UiUtils.colorOf(mainActivity, alert.getStatusColor());
                        mainActivity.latestAlertContainer.setBackgroundColor(statusColor);
                    }

                    mainActivity.updateMonitoringDisplay();
                }

                // The toast is raised only for HIGH or CRITICAL alerts, whether or not monitoring
                // is on.
                if (alert.severity == Severity.HIGH || alert.severity == Severity.CRITICAL) {
                    Toast.makeText(mainActivity, alert.getSeverityIcon() + " " + alert.title, Toast.LENGTH_LONG).show();
                }
                return;
            default:
                // The scan runs on whichever thread runs this runnable. Results and errors both go
                // back through runOnUiThread, so the callback must be a MainActivity.
                NetworkAnalyzer analyzer = (NetworkAnalyzer) target;
                StatusListener callback = (StatusListener) payload;
                analyzer.getClass();
                try {
                    NetworkScanResult result = analyzer.scan();
                    ArrayList networkDevices = NetworkAnalyzer.collectDevices(result);
                    MainActivity activity3 = (MainActivity) callback;
                    activity3.getClass();
                    activity3.runOnUiThread(new ScanResultDelivery(activity3, result, networkDevices, 1));
                    return;
                } catch (Exception e) {
                    Log.e("NetworkAnalyzer", "Error analyzing network", e);
                    String error = e.getMessage();
                    MainActivity activity4 = (MainActivity) callback;
                    activity4.getClass();
                    activity4.runOnUiThread(new DispatchRunnable(activity4, 7, error));
                    return;
                }
        }
    }
}
