// Stand-in for the Google Mobile Ads SDK's flag store: its preferences.
package u2;

import android.content.SharedPreferences;

public class n_2 extends v0_2 {
    public final SharedPreferences e;

    public n_2(SharedPreferences e) {
        this.e = e;
    }
}
