// Stand-in for Material Components' SwipeDismissBehavior: its settings, with the library's defaults.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public final ViewDragHelper viewDragHelper = new ViewDragHelper();
    /** True while the parent is asked to stop intercepting touches. */
    public boolean requestingDisallowInterceptTouchEvent;
    /** Swipe direction: 0 start to end, 1 end to start, 2 any. */
    public int swipeDirection = 2;
    /** Share of the width a drag must cover to dismiss. */
    public float dragDismissThreshold = 0.5f;
    /** Shares of the width where fading starts and ends. */
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;

    public boolean canSwipeDismissView(View view) {
        return true;
    }

    /** Runs when the view has settled: a dismissed view leaves the layout. */
    public static final class SettleRunnable implements Runnable {
        public final SwipeDismissBehavior behavior;
        public final View view;
        public final boolean dismiss;

        public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
            this.behavior = behavior;
            this.view = view;
            this.dismiss = dismiss;
        }

        @Override
        public void run() {
            // Hides the view at once; Material's runnable keeps settling the drag and, on dismiss,
            // leaves the view to its OnDismissListener.
            if (dismiss) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
