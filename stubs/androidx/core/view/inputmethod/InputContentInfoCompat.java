// Stand-in for AndroidX Core's InputContentInfoCompat: its implementations for API 25 and up and below (types only).
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentInfoCompat {
    public static final class InputContentInfoCompatApi25Impl {
        /**
         * The arguments are dropped here; AndroidX Core's implementations keep the content uri,
         * the description and the link uri.
         */
        public InputContentInfoCompatApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
        }
    }

    public static final class InputContentInfoCompatBaseImpl {
        public InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri, int a, int b) {
        }
    }
}
