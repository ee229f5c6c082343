// Stand-in for the User Messaging Platform's consent info update: keeps the stored consent_status, makes a form
// available and has the activity load it.
package tasks;

import android.app.Activity;
import android.util.Log;

import com.valrolio.routerguard.MainActivity;

import app.ads.ConsentFormListener;
import callbacks.DismissCallback;
import common.ConsentRegistry;
import common.FormData;
import common.MainThread;
import config.ConsentConfig;
import request.RequestConfig;

public final class ConsentFormLoadTask implements Runnable {
    public static final String FORM_URL = "https://consent.invalid/form";
    public static final String FORM_HTML = "<html><body><h3>Privacy choices</h3><p>This app shows ads.</p>"
            + "<script>function receiveMessage(name, args) {}</script></body></html>";

    public final Activity activity;

    public ConsentFormLoadTask(ConsentConfig config, Activity activity, RequestConfig request,
            ConsentFormListener listener, DismissCallback failure) {
        // Only the activity is kept; the config, request, listener and failure callback are
        // ignored, so neither update callback ever runs.
        this.activity = activity;
    }

    @Override
    public void run() {
        ConsentRegistry registry = ConsentRegistry.from(activity);
        int status = registry.appComponent.consentStore.preferences.getInt("consent_status", 0);
        Log.d("UserMessagingPlatform", "Consent status " + status);
        registry.appProvider.formDataRef.set(new FormData(FORM_URL, FORM_HTML));
        // The cast means this works only when the activity is a MainActivity.
        MainThread.handler.post(((MainActivity) activity)::openRouterLoginForm);
    }
}
