// Stand-in for AndroidX Core's ContentInfoCompat: its Compat interface.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    public interface Compat {
        int getSource();

        ClipData getClip();

        int getFlags();

        ContentInfo getWrapped();
    }
}
