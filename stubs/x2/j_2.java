// Stand-in for the User Messaging Platform's loaded ConsentForm: its application, presenter, dialog, web view and
// once-only show flag.
package x2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import common.FormWebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    /** The activity the form is shown on. */
    public static final class Presenter {
        public Activity a;
    }

    public final Application a;
    public final Presenter b = new Presenter();
    public Dialog f;
    public final FormWebView g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<Object> j = new AtomicReference<>();
    public final AtomicReference<Object> k = new AtomicReference<>();

    public j_2(Application a, FormWebView g) {
        this.a = a;
        this.g = g;
    }
}
