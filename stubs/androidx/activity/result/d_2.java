// Stand-in for AndroidX Core's InputContentInfoCompat implementation below API 25 (a type only).
package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;

public final class d_2 {
    public d_2(Uri contentUri, ClipDescription description, Uri linkUri, int a, int b) {
    }
}
