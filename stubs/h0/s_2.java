// Stand-in for AndroidX Core's OnApplyWindowInsetsListener.
package h0;

import android.view.View;

public interface s_2 {
    z1_2 a(View view, z1_2 insets);
}
