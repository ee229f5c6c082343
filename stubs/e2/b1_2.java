// Stand-in for the Google Mobile Ads SDK's ad request: test device ids and network extras.
package e2;

import android.os.Bundle;

import java.util.HashSet;

public final class b1_2 {
    public final HashSet<String> d = new HashSet<>();
    public final Bundle b = new Bundle();
}
