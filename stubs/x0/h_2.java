// Stand-in for AndroidX ProfileInstaller's Handler helper for API 28 and up.
package x0;

import android.os.Handler;
import android.os.Looper;

public final class h_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
