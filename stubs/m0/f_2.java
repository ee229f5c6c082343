// Stand-in for AndroidX Core's InputContentInfoCompat implementation for API 25 and up (a type only).
package m0;

import android.content.ClipDescription;
import android.net.Uri;

public final class f_2 {
    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
