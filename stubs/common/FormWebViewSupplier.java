// Stand-in for the User Messaging Platform's web view factory.
package common;

import android.content.Context;

public final class FormWebViewSupplier {
    public final Context context;
    public final AppForm form;

    public FormWebViewSupplier(Context context, AppForm form) {
        this.context = context;
        this.form = form;
    }

    public FormWebView get() {
        return new FormWebView(context, form);
    }
}
