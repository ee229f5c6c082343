// Stand-in for AndroidX AppCompat's WindowDecorActionBar: the support action bar over the framework's ActionBar.
package app.deferred;

import android.app.ActionBar;
import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

public class a1_2 {
    public final ActionBar bar;
    public boolean p;
    public boolean o;
    public View g;
    public ActionBarContainer d;
    public Object t;
    public Object j;
    public g.a_2 k;
    public ActionBarOverlayLayout c_3;

    public a1_2(ActionBar bar) {
        this.bar = bar;
    }

    public void z(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
