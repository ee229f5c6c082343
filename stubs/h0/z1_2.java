// Stand-in for AndroidX Core's WindowInsetsCompat over the framework's WindowInsets.
package h0;

import android.view.WindowInsets;

public final class z1_2 {
    public final WindowInsets insets;
    public final x1_2 a;

    public z1_2(WindowInsets insets) {
        this.insets = insets;
        this.a = new x1_2(insets);
    }

    /** The top system window inset. */
    public int e() {
        return insets.getSystemWindowInsetTop();
    }
}
