package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.m0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import x2.w_2;

public final class DismissDragCallback extends w_2 {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer is held. T accepts any pointer while this is -1, and K sets it back to
     * -1 on release.
     */
    public int activePointerId = -1;
    public int startLeft;

    @Override
    public void I(int state) {
        this.behavior.getClass();
    }

    public DismissDragCallback(SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public final void H(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.behavior;
            // The behavior's c flag is true only while the parent is asked to stop intercepting,
            // and is cleared right after.
            behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.c = false;
        }
    }

    @Override
    public final int x(View view) {
        return view.getWidth();
    }

    // Limits horizontal movement to the configured swipe direction
    @Override
    public final int f(View view, int left) {
        int min;
        int max;
        boolean isRtl = view.getLayoutDirection() == 1;
        int swipeDirection = this.behavior.d;
        if (swipeDirection == 0) {
            if (isRtl) {
                min = this.startLeft - view.getWidth();
                max = this.startLeft;
            } else {
                min = this.startLeft;
                max = view.getWidth() + min;
            }
        } else if (swipeDirection != 1) {
            min = this.startLeft - view.getWidth();
            max = view.getWidth() + this.startLeft;
        } else if (isRtl) {
            min = this.startLeft;
            max = view.getWidth() + min;
        } else {
            min = this.startLeft - view.getWidth();
            max = this.startLeft;
        }
        // Example: startLeft 0, width 300 and value 0 in left-to-right give a range of 0 to 300,
        // so a left of -50 becomes 0.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int g(View view, int top) {
        // The top is returned unchanged, so the view never moves vertically.
        return view.getTop();
    }

    @Override
    public final void J(View view, int left, int top) {
        // Example: width 200, f 0.1 and g 0.6 give 20 and 120. A 70px drag then gives alpha 1 -
        // 50/100 = 0.5.
        float alphaStartSwipeDistance = ((float) view.getWidth()) * this.behavior.f;
        float alphaEndSwipeDistance = ((float) view.getWidth()) * this.behavior.g;
        float dismissProgress = (float) Math.abs(left - this.startLeft);
        if (dismissProgress <= alphaStartSwipeDistance) {
            view.setAlpha(1.0f);
        } else if (dismissProgress >= alphaEndSwipeDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((dismissProgress - alphaStartSwipeDistance) / (alphaEndSwipeDistance - alphaStartSwipeDistance))), 1.0f));
        }
    }

    @Override
    public final void K(View view, float xvel, float yvel) {
        boolean dismiss;
        int targetX;
        this.activePointerId = -1;
        int targetWidth = view.getWidth();
        int state = this.behavior.d;
        // With a fling the direction decides, otherwise the dragged distance
        if (xvel != 0.0f) {
            boolean isRtl = false;
            if (view.getLayoutDirection() == 1) {
                isRtl = true;
            }
            // Dismisses when d is 2. It also dismisses when d is 0 and the fling points to the end
            // side (positive in left-to-right, negative in right-to-left), or when d is 1 and the
            // fling points the other way.
            if (!(state == 2) && ((state != 0 || ((!isRtl || !(xvel < 0.0f)) && (isRtl || !(xvel > 0.0f)))) && (state != 1 || ((!isRtl || !(xvel > 0.0f)) && (isRtl || !(xvel < 0.0f)))))) {
                dismiss = false;
            } else {
                dismiss = true;
            }
        } else {
            // Example: width 300 and e 0.5 need a drag of at least 150px.
            dismiss = Math.abs(view.getLeft() - this.startLeft) >= Math.round(((float) view.getWidth()) * this.behavior.e);
        }
        if (dismiss) {
            // A negative velocity or a position left of startLeft sends the view one full width
            // left; otherwise it goes one width right.
            if (xvel < 0.0f || view.getLeft() < this.startLeft) {
                targetX = this.startLeft - targetWidth;
            } else {
                targetX = this.startLeft + targetWidth;
            }
        } else {
            targetX = this.startLeft;
        }
        // The runnable is posted when q accepts the target, and it carries the dismiss result
        // computed here; a view already at its dismiss target is dismissed at once.
        if (this.behavior.a.q(targetX, view.getTop())) {
            m0_2 settleRunnable = new m0_2(this.behavior, view, dismiss);
            view.postOnAnimation(settleRunnable);
        } else if (dismiss) {
            new m0_2(this.behavior, view, true).run();
        }
    }

    @Override
    public final boolean T(View view, int pointerId) {
        return (this.activePointerId == -1 || this.activePointerId == pointerId) && this.behavior.r(view);
    }
}
