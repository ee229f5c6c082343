// Stand-in for AndroidX CoordinatorLayout: a FrameLayout holding its last window insets.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public h0.z1_2 p;
    public boolean q;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
