// Stand-in for Material Components' SwipeDismissBehavior: its settings, with the library's defaults.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public final ViewDragHelper a = new ViewDragHelper();
    /** True while the parent is asked to stop intercepting touches. */
    public boolean c;
    /** Swipe direction: 0 start to end, 1 end to start, 2 any. */
    public int d = 2;
    /** Share of the width a drag must cover to dismiss. */
    public float e = 0.5f;
    /** Shares of the width where fading starts and ends. */
    public float f = 0.0f;
    public float g = 0.5f;

    public boolean r(View view) {
        return true;
    }
}
