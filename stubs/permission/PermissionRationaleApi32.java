// Stand-in for AndroidX Core's ActivityCompat rationale helper: the framework answers.
package permission;

import android.app.Activity;

public final class PermissionRationaleApi32 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
