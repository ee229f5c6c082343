// Stand-in for AndroidX Core's ContextCompat colour helpers: the framework resolves the colour.
package common;

import android.content.Context;
import android.content.res.ColorStateList;

public final class UiUtils {
    public static int colorOf(Context context, int colorRes) {
        // Needs API 23; ContextCompat also handles older releases.
        return context.getColor(colorRes);
    }

    public static ColorStateList tintOf(Context context, int colorRes) {
        return ColorStateList.valueOf(colorOf(context, colorRes));
    }
}
