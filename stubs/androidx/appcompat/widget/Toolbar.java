// Stand-in for AndroidX AppCompat's Toolbar: the framework's Toolbar, with the menu host its menu view calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /** Handles a menu item click; onMenuItemSelected() tells whether it was handled. */
    public interface MenuHostHelper {
        /**
         * Takes no MenuItem here, unlike AndroidX Core's
         * MenuHostHelper.onMenuItemSelected(MenuItem).
         */
        boolean onMenuItemSelected();
    }

    public MenuHostHelper menuHostHelper;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
