// Stand-in for the User Messaging Platform's load callbacks: a loaded form goes to the listener, a failure is reported.
package common;

import app.ads.ConsentFormListener;
import callbacks.DismissCallback;

public final class FormCallback {
    public final ConsentFormListener listener;

    public FormCallback(ConsentFormListener listener, DismissCallback failure) {
        // The failure callback is ignored here; a load failure is only logged.
        this.listener = listener;
    }

    public void onLoaded(ConsentForm form) {
        listener.onConsentFormLoadSuccess(form);
    }

    public void onLoadFailed(String message) {
        new FormErrorReporter(message, 2).report();
    }
}
