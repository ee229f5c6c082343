// Stand-in for AndroidX Core's NotificationManagerCompat: the framework's NotificationManager.
package permission;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationAccess {
    public final NotificationManager manager;

    public NotificationAccess(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }
}
