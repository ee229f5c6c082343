// Stand-in for AndroidX CoordinatorLayout's LayoutParams: a holds the child's behavior.
package v;

import android.widget.FrameLayout;

public class d_2 extends FrameLayout.LayoutParams {
    public Object a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
