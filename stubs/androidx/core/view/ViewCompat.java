// Stand-in for AndroidX Core's ViewCompat: the framework's View does the work.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }

    /** Asks the framework to dispatch window insets again. */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
