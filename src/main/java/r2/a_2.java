package r2;

import android.app.Activity;

/**
 * Permission request helper.
 */
public final class a_2 {
    public static final int LOCATION_REQUEST_CODE = 1001;

    /** Requests ACCESS_FINE_LOCATION; MainActivity.onRequestPermissionsResult gets the answer. */
    public static void T(Activity activity) {
        activity.requestPermissions(new String[] {"android.permission.ACCESS_FINE_LOCATION"}, LOCATION_REQUEST_CODE);
    }
}
