// Stand-in for AndroidX ProfileInstaller's ProfileInstallerInitializer: its async Handler for API 28 and up, and the
// delayed profile write, which has no profile to write here.
package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ProfileInstallerInitializer {
    public static final class Handler28Impl {
        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }

    public static final class DelayedWrite implements Runnable {
        public DelayedWrite(Context context, int kind) {
        }

        @Override
        public void run() {
            Log.d("ProfileInstaller", "No profile to install");
        }
    }
}
