// Stand-in for AndroidX ProfileInstaller's background profile write: there is no profile to write here.
package x0;

import android.content.Context;
import android.util.Log;

public final class e_2 implements Runnable {
    public e_2(Context context, int kind) {
    }

    @Override
    public void run() {
        Log.d("ProfileInstaller", "No profile to install");
    }
}
