// Stand-in for AndroidX AppCompat's MenuBuilder.Callback.
package h;

import android.view.MenuItem;

public interface m_2 {
    boolean f(o_2 menu, MenuItem item);

    void e(o_2 menu);
}
