// Stand-in for AndroidX Core's AccessibilityViewCommand.
package i0;

import android.view.View;

public interface u_2 {
    boolean b(View view);
}
