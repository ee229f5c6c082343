/*
 * A switch listener which, for kind 1, stores the checked state in
 * MainActivity.showAdvancedDetails and redraws the last scan so the new setting takes effect;
 * other kinds do nothing.
 */
package listeners;

import android.widget.CompoundButton;

import com.valrolio.routerguard.MainActivity;

/**
 * Switch listener of the main screen. Kind 1 is the advanced-details switch: it shows the last
 * scan again with or without the advanced rows.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int kind;

    public SwitchChangeListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 1:
                // The flag is set before redrawing so showScanResults reads the new value.
                activity.showAdvancedDetails = checked;
                // Both values stay null until ScanResultDelivery stores a finished scan, so before
                // the first scan the setting is only saved for later.
                if (activity.wifiStatus != null && activity.securityChecks != null) {
                    activity.showScanResults(activity.wifiStatus, activity.securityChecks);
                }
                return;
            default:
                return;
        }
    }
}
