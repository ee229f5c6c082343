// Stand-in for AndroidX Core's FontsContractCompat.FontInfo: the font's uri, weight and italic.
package e0;

import android.net.Uri;

public final class h_2 {
    public final Uri a;
    public final int c;
    public final boolean d;

    public h_2(Uri a, int c, boolean d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
