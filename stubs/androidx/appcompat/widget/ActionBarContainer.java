// Stand-in for AndroidX AppCompat's ActionBarContainer: blocks focus to its children while it animates.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ActionBarContainer extends FrameLayout {
    public ActionBarContainer(Context context) {
        super(context);
    }

    /**
     * Only focus is blocked here; AppCompat's container also intercepts touches while it is
     * transitioning.
     */
    public void setTransitioning(boolean transitioning) {
        setDescendantFocusability(transitioning ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
    }
}
