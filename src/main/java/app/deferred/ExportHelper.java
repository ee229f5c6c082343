package app.deferred;

import android.widget.Toast;

import com.valrolio.routerguard.CredentialActivity;

/**
 * Export callback of the credentials screen (delegate is the CredentialActivity), and the weight
 * and italic accessor of font file entries.
 */
public final class ExportHelper implements a0.o_2 {
    public final Object delegate;

    public ExportHelper(Object delegate) {
        this.delegate = delegate;
    }

    /** Success toast with the exported count, on the UI thread. */
    public final void q(int count) {
        CredentialActivity activity = (CredentialActivity) delegate;
        activity.runOnUiThread(() -> Toast.makeText(activity, "Exported " + count + " credentials", Toast.LENGTH_LONG).show());
    }

    @Override
    public final int m(Object entry) {
        return ((z.g_2) entry).b;
    }

    @Override
    public final boolean n(Object entry) {
        return ((z.g_2) entry).c;
    }
}
