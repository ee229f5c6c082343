// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity that reports its starts to the process lifecycle.
package compat;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.lifecycle.ProcessLifecycleOwner;

public class BaseActivity extends Activity {
    public WindowDecorActionBar supportActionBar;

    /** The support action bar over the framework's one, or null where the window has none. */
    public WindowDecorActionBar getSupportActionBar() {
        ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportActionBar == null) supportActionBar = new WindowDecorActionBar(bar);
        return supportActionBar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported by hand here; the library's ProcessLifecycleOwner tracks activities through its
        // own lifecycle callbacks, whatever the activity's class.
        ProcessLifecycleOwner.get().activityStarted(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.get().activityStopped();
    }
}
