/*
 * Wraps one delegate object used in two ways: as the CredentialActivity for the export toast, and
 * as TypefaceCompat's style extractor, which reads weight and italic from FontFileResourceEntry
 * values. Each use casts, so the delegate or entry must be of the matching type.
 */
package app.deferred;

import android.widget.Toast;

import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.graphics.TypefaceCompatBaseImpl;

import com.valrolio.routerguard.CredentialActivity;

/**
 * Export callback of the credentials screen (delegate is the CredentialActivity), and the weight
 * and italic accessor of font file entries.
 */
public final class ExportHelper implements TypefaceCompatBaseImpl.StyleExtractor {
    public final Object delegate;

    public ExportHelper(Object delegate) {
        this.delegate = delegate;
    }

    /** Success toast with the exported count, on the UI thread. */
    public final void showExportSuccess(int count) {
        CredentialActivity activity = (CredentialActivity) delegate;
        // runOnUiThread lets export code call this from a worker thread, while the Toast is shown
        // on the UI thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, "Exported " + count + " credentials", Toast.LENGTH_LONG).show());
    }

    @Override
    public final int getWeight(Object entry) {
        return ((FontFileResourceEntry) entry).getWeight();
    }

    @Override
    public final boolean isItalic(Object entry) {
        return ((FontFileResourceEntry) entry).isItalic();
    }
}
