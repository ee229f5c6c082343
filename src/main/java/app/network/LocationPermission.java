/*
 * Puts the one permission request behind a static call that any activity can make.
 */
package app.network;

import android.app.Activity;

/**
 * Asks for the location permission that reading the WiFi network needs.
 */
public final class LocationPermission {
    public static final int LOCATION_REQUEST_CODE = 1001;

    /** Requests ACCESS_FINE_LOCATION; MainActivity.onRequestPermissionsResult gets the answer. */
    public static void request(Activity activity) {
        // The system dialog answers asynchronously, and request code 1001 tells that answer apart.
        activity.requestPermissions(new String[] {"android.permission.ACCESS_FINE_LOCATION"}, LOCATION_REQUEST_CODE);
    }
}
