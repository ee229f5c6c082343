/*
 * One listener class serves all buttons of the credentials screen, with the action number set per
 * button at construction. Export and import go through the system document picker, and the chosen
 * document returns to the activity's onActivityResult under the matching request code.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.valrolio.routerguard.CredentialActivity;

/**
 * Buttons of the credentials screen: 0 back, 1 and 2 add, 3 export, 4 import, 5 clear the search.
 */
public final class CredentialClickListener implements View.OnClickListener {
    public static final int IMPORT_REQUEST_CODE = 1001;
    public static final int EXPORT_REQUEST_CODE = 1002;

    public final CredentialActivity activity;
    public final int action;

    public CredentialClickListener(CredentialActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 2:
                activity.showAddDialog();
                return;
            case 3: {
                // CREATE_DOCUMENT lets the user choose where to save and prefills
                // router_credentials.csv as the name; CATEGORY_OPENABLE limits the choice to
                // documents that can be opened as a stream.
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/csv");
                intent.putExtra(Intent.EXTRA_TITLE, "router_credentials.csv");
                activity.startActivityForResult(intent, EXPORT_REQUEST_CODE);
                return;
            }
            case 4: {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is offered, not only text/csv, so a CSV that a provider labels
                // differently can still be picked.
                intent.setType("*/*");
                activity.startActivityForResult(intent, IMPORT_REQUEST_CODE);
                return;
            }
            default:
                // Every action number outside 0 to 4, not only 5, lands here and empties the
                // search field.
                activity.searchField.setText("");
                return;
        }
    }
}
