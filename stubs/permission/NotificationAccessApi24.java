// Stand-in for AndroidX Core's NotificationManagerCompat API 24 helper.
package permission;

import android.app.NotificationManager;

public final class NotificationAccessApi24 {
    public static boolean areEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
