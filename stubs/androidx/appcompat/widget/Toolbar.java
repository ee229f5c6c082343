// Stand-in for AndroidX AppCompat's Toolbar: the framework's Toolbar, with the menu handler its menu view calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /** Handles a menu item click; q() tells whether it was handled. */
    public interface MenuHandler {
        boolean q();
    }

    public MenuHandler I;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
