// Stand-in for AndroidX Core's WindowInsetsCompat.Impl.
package h0;

import android.view.WindowInsets;

public final class x1_2 {
    public final WindowInsets insets;

    public x1_2(WindowInsets insets) {
        this.insets = insets;
    }

    /** Whether the insets are consumed. */
    public boolean m() {
        return insets.isConsumed();
    }
}
