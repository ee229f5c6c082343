// Stand-in for the User Messaging Platform's form being loaded: its web view, callback and data.
package common;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class AppForm {
    public final FormWebViewSupplier webViewSupplier;
    public FormWebView webView;
    public final AtomicReference<FormCallback> callbackRef = new AtomicReference<>();
    public final FormData formData;
    public final ConsentRegistry registry;
    public boolean loaded;

    public AppForm(ConsentRegistry registry, FormData formData) {
        this.registry = registry;
        this.formData = formData;
        this.webViewSupplier = new FormWebViewSupplier(registry.context, this);
    }

    /** The page reported itself loaded: the form goes to the callback once. */
    public void pageLoaded() {
        if (loaded) return;
        loaded = true;
        callbackRef.get().onLoaded(new ConsentForm((Application) registry.context, webView));
    }
}
