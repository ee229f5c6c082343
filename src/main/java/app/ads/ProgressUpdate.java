/*
 * Carries the import counts to the CredentialActivity held as the FontHelper's delegate; run must
 * be on the UI thread, since it shows a toast and reloads the list.
 */
package app.ads;

import android.widget.Toast;

import app.deferred.FontHelper;

import com.valrolio.routerguard.CredentialActivity;

/**
 * UI-thread end of an import: the result toast, then the list reloads.
 */
public final class ProgressUpdate implements Runnable {
    public final FontHelper helper;
    public final int imported;
    public final int skipped;

    public ProgressUpdate(FontHelper helper, int imported, int skipped) {
        this.helper = helper;
        this.imported = imported;
        this.skipped = skipped;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the delegate is anything else.
        CredentialActivity activity = (CredentialActivity) helper.delegate;
        Toast.makeText(activity, "Imported " + imported + " credentials, skipped " + skipped, Toast.LENGTH_LONG).show();
        activity.loadCredentials();
    }
}
