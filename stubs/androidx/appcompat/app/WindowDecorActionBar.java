// Stand-in for AndroidX AppCompat's WindowDecorActionBar: the support action bar over the framework's ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

public class WindowDecorActionBar {
    public final ActionBar bar;
    public boolean displayHomeAsUpSet;
    public boolean contentAnimations;
    public View contentView;
    public ActionBarContainer containerView;
    public Object currentShowAnim;
    public Object deferredDestroyActionMode;
    public ActionMode.Callback deferredModeDestroyCallback;
    public ActionBarOverlayLayout overlayLayout;

    public WindowDecorActionBar(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Only passes the flag to the framework bar and leaves displayHomeAsUpSet false, unlike
     * AppCompat, which marks it set.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
