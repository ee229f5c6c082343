/*
 * Starts the system's application-details screen for this app, addressed by a package URI built
 * from the activity's own package name.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in the system settings, where a permission can be granted.
 */
public final class SettingsOpener {
    public static void openAppSettings(Activity activity) {
        // Uri.fromParts with a null fragment gives package:<name>, the form this settings action
        // expects.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
