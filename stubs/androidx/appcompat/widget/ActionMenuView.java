// Stand-in for AndroidX AppCompat's ActionMenuView: the framework's, with its item click listener and menu callback.
package androidx.appcompat.widget;

import android.content.Context;

public class ActionMenuView extends android.widget.ActionMenuView {
    public q_2 C;
    public h.m_2 x;

    public ActionMenuView(Context context) {
        super(context);
    }
}
