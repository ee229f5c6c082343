// Stand-in for AndroidX AppCompat's action-mode host (AppCompatDelegateImpl): the mode view, its fade, popup and root.
package app.deferred;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import ui.AnimationListener;

public class ModeHost {
    public ModeView modeView;
    public Fade fadeAnimation;
    public PopupWindow modePopup;
    public ViewGroup rootGroup;

    /** Stand-in for ActionBarContextView: reset() drops the mode's views. */
    public static class ModeView extends FrameLayout {
        public ModeView(Context context) {
            super(context);
        }

        public void reset() {
            removeAllViews();
        }
    }

    /** Stand-in for ViewPropertyAnimatorCompat: holds the fade's listener. */
    public static class Fade {
        public AnimationListener listener;

        public void setListener(AnimationListener listener) {
            this.listener = listener;
        }
    }
}
