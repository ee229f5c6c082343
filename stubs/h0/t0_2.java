// Stand-in for AndroidX Core's ViewCompat: the framework's View does the work.
package h0;

import android.view.View;

import java.util.WeakHashMap;

public final class t0_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();

    public static void j(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
