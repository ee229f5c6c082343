// Stand-in for AndroidX CoordinatorLayout: a FrameLayout holding its last window insets, and its LayoutParams.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class CoordinatorLayout extends FrameLayout {
    /**
     * Nothing in this stub sets it, unlike CoordinatorLayout, which records the insets dispatched
     * to it.
     */
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    /** behavior holds the child's behavior. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Object behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
