// Stand-in for AndroidX Core's WindowInsetsCompat over the framework's WindowInsets: its Impl, and its builders of
// the SDK ranges (types only).
package androidx.core.view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.impl = new Impl(insets);
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public static final class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean isConsumed() {
            return insets.isConsumed();
        }
    }

    /**
     * These builders hold and build nothing here, unlike AndroidX Core's, which assemble
     * WindowInsets.
     */
    public static final class BuilderImpl20 {
    }

    public static final class BuilderImpl29 {
    }

    public static final class BuilderImpl30 {
    }
}
