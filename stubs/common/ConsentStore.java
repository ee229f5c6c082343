// Stand-in for the User Messaging Platform's consent store: preferences hold consent_status.
package common;

import android.content.SharedPreferences;

public final class ConsentStore {
    public final SharedPreferences preferences;

    public ConsentStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
