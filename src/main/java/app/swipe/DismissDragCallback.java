package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DismissDragCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer is held. tryCaptureView accepts any pointer while this is -1, and
     * onViewReleased sets it back to -1.
     */
    public int activePointerId = -1;
    public int startLeft;

    @Override
    public void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    public DismissDragCallback(SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.behavior;
            // requestingDisallowInterceptTouchEvent is true only while the parent is asked to stop intercepting,
            // and is cleared right after.
            behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    // Limits horizontal movement to the configured swipe direction
    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        int min;
        int max;
        boolean isRtl = view.getLayoutDirection() == 1;
        int swipeDirection = this.behavior.swipeDirection;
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
    public final int clampViewPositionVertical(View view, int top) {
        // The top is returned unchanged, so the view never moves vertically.
        return view.getTop();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // Example: width 200, start 0.1 and end 0.6 give 20 and 120. A 70px drag then gives alpha 1 -
        // 50/100 = 0.5.
        float alphaStartSwipeDistance = ((float) view.getWidth()) * this.behavior.alphaStartSwipeDistance;
        float alphaEndSwipeDistance = ((float) view.getWidth()) * this.behavior.alphaEndSwipeDistance;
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
    public final void onViewReleased(View view, float xvel, float yvel) {
        boolean dismiss;
        int targetX;
        this.activePointerId = -1;
        int targetWidth = view.getWidth();
        int state = this.behavior.swipeDirection;
        // With a fling the direction decides, otherwise the dragged distance
        if (xvel != 0.0f) {
            boolean isRtl = false;
            if (view.getLayoutDirection() == 1) {
                isRtl = true;
            }
            // Dismisses when state is 2. It also dismisses when state is 0 and the fling points to the end
            // side (positive in left-to-right, negative in right-to-left), or when state is 1 and the
            // fling points the other way.
            if (!(state == 2) && ((state != 0 || ((!isRtl || !(xvel < 0.0f)) && (isRtl || !(xvel > 0.0f)))) && (state != 1 || ((!isRtl || !(xvel > 0.0f)) && (isRtl || !(xvel < 0.0f)))))) {
                dismiss = false;
            } else {
                dismiss = true;
            }
        } else {
            // Example: width 300 and a threshold of 0.5 need a drag of at least 150px.
            dismiss = Math.abs(view.getLeft() - this.startLeft) >= Math.round(((float) view.getWidth()) * this.behavior.dragDismissThreshold);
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
        // The runnable is posted when the helper accepts the target, and it carries the dismiss result
        // computed here; a view already at its dismiss target is dismissed at once.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(targetX, view.getTop())) {
            SwipeDismissBehavior.SettleRunnable settleRunnable = new SwipeDismissBehavior.SettleRunnable(this.behavior, view, dismiss);
            view.postOnAnimation(settleRunnable);
        } else if (dismiss) {
            new SwipeDismissBehavior.SettleRunnable(this.behavior, view, true).run();
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        return (this.activePointerId == -1 || this.activePointerId == pointerId) && this.behavior.canSwipeDismissView(view);
    }
}
