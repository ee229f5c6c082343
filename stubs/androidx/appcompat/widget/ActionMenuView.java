// Stand-in for AndroidX AppCompat's ActionMenuView: the framework's, with its item click listener and menu callback.
package androidx.appcompat.widget;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView extends android.widget.ActionMenuView {
    /** The item click listener's type. */
    public interface OnMenuItemClickListener {
    }

    /**
     * The listener type declares no onMenuItemClick here, unlike AppCompat's.
     */
    public OnMenuItemClickListener onMenuItemClickListener;
    public MenuBuilder.Callback menuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
