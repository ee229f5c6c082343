// Stand-in for the User Messaging Platform's loaded ConsentForm: its application, presenter, dialog, web view and
// once-only show flag.
package common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentForm {
    /** The activity the form is shown on. */
    public static final class Presenter {
        public Activity activity;
    }

    public final Application application;
    public final Presenter presenter = new Presenter();
    public Dialog dialog;
    public final FormWebView webView;
    public final AtomicBoolean shown = new AtomicBoolean();
    public final AtomicReference<Object> dismissListenerRef = new AtomicReference<>();
    public final AtomicReference<Object> lifecycleCallbacksRef = new AtomicReference<>();

    public ConsentForm(Application application, FormWebView webView) {
        this.application = application;
        this.webView = webView;
    }
}
