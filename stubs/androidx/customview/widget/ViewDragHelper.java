// Stand-in for AndroidX CustomView's ViewDragHelper: settling the captured view.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    public View capturedView;

    /** Starts settling the captured view at (left, top); false when it is there already or none is held. */
    public boolean q(int left, int top) {
        return capturedView != null && (capturedView.getLeft() != left || capturedView.getTop() != top);
    }
}
