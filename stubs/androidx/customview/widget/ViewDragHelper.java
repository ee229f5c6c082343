// Stand-in for AndroidX CustomView's ViewDragHelper: settling the captured view, and the drag callback's base.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    public View capturedView;

    /** Starts settling the captured view at (left, top); false when it is there already or none is held. */
    public boolean settleCapturedViewAt(int left, int top) {
        // Moves nothing and starts no scroller here; AndroidX also throws when this is called
        // outside onViewReleased.
        return capturedView != null && (capturedView.getLeft() != left || capturedView.getTop() != top);
    }

    public abstract static class Callback {
        public abstract void onViewDragStateChanged(int state);

        public abstract void onViewCaptured(View view, int pointerId);

        public abstract int getViewHorizontalDragRange(View view);

        public abstract int clampViewPositionHorizontal(View view, int left);

        public abstract int clampViewPositionVertical(View view, int top);

        public abstract void onViewPositionChanged(View view, int left, int top);

        public abstract void onViewReleased(View view, float xvel, float yvel);

        public abstract boolean tryCaptureView(View view, int pointerId);
    }
}
