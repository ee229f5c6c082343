// Stand-in for the User Messaging Platform's form web view: the page reports itself loaded and takes messages.
package common;

import android.content.Context;
import android.webkit.WebView;

public class FormWebView extends WebView {
    public final AppForm form;

    public FormWebView(Context context, AppForm form) {
        super(context);
        this.form = form;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // The page's script would report the load; the test host's WebView runs no script.
        MainThread.handler.post(() -> getWebViewClient().onPageFinished(this, baseUrl));
    }

    /** Sends a message to the page. */
    public void sendMessage(String name, String args) {
        evaluateJavascript("receiveMessage('" + name + "', '" + args + "')", null);
    }
}
