// Stand-in for the User Messaging Platform's app component: its config and consent store.
package common;

import android.content.Context;

import config.ConsentConfig;

public final class AppComponent {
    public final ConsentConfig config = new ConsentConfig();
    public final ConsentStore consentStore;

    public AppComponent(Context context) {
        this.consentStore = new ConsentStore(context.getSharedPreferences("consent_store", Context.MODE_PRIVATE));
    }
}
