// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity that reports its starts to the process lifecycle.
package compat;

import android.app.ActionBar;
import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.deferred.a1_2;

public class BaseActivity extends Activity {
    public a1_2 supportActionBar;

    /** The support action bar over the framework's one, or null where the window has none. */
    public a1_2 t() {
        ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportActionBar == null) supportActionBar = new a1_2(bar);
        return supportActionBar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProcessLifecycleOwner.get().activityStarted(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.get().activityStopped();
    }
}
