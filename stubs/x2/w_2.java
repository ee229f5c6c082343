// Stand-in for AndroidX CustomView's ViewDragHelper.Callback.
package x2;

import android.view.View;

public abstract class w_2 {
    public abstract void I(int state);

    public abstract void H(View view, int pointerId);

    public abstract int x(View view);

    public abstract int f(View view, int left);

    public abstract int g(View view, int top);

    public abstract void J(View view, int left, int top);

    public abstract void K(View view, float xvel, float yvel);

    public abstract boolean T(View view, int pointerId);
}
