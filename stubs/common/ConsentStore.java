// Stand-in for the User Messaging Platform's consent store: b holds consent_status.
package common;

import android.content.SharedPreferences;

public final class ConsentStore {
    public final SharedPreferences b;

    public ConsentStore(SharedPreferences b) {
        this.b = b;
    }
}
