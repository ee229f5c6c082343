// Stand-in for AndroidX Core's ViewCompat.Api20Impl: asks the framework to dispatch window insets again.
package h0;

import android.view.View;

public final class g0_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
