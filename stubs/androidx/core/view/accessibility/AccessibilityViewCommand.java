// Stand-in for AndroidX Core's AccessibilityViewCommand.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    /**
     * Takes no command arguments here, unlike AndroidX Core's perform(View, CommandArguments).
     */
    boolean perform(View view);
}
