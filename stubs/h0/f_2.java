// Stand-in for AndroidX Core's ContentInfoCompat.Compat.
package h0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
    int c();

    ClipData d();

    int h();

    ContentInfo k();
}
