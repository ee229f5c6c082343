/*
 * Builds a Credential from the add dialog's eight text fields when its button is pressed, saves it
 * through the activity's dbHelper, then makes the activity reload its list. The activity and the
 * fields are handed in at construction and read only on click.
 */
package app.ads;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valrolio.routerguard.CredentialActivity;

/**
 * Add button of the add-credential dialog: stores the credential and reloads the list. A
 * credential without a network name is refused.
 */
public final class AddCredentialListener implements DialogInterface.OnClickListener {
    public final CredentialActivity activity;
    public final EditText networkName;
    public final EditText routerBrand;
    public final EditText routerModel;
    public final EditText routerIp;
    public final EditText adminUsername;
    public final EditText adminPassword;
    public final EditText wifiPassword;
    public final EditText notes;

    public AddCredentialListener(CredentialActivity activity, EditText networkName, EditText routerBrand,
            EditText routerModel, EditText routerIp, EditText adminUsername, EditText adminPassword,
            EditText wifiPassword, EditText notes) {
        this.activity = activity;
        this.networkName = networkName;
        this.routerBrand = routerBrand;
        this.routerModel = routerModel;
        this.routerIp = routerIp;
        this.adminUsername = adminUsername;
        this.adminPassword = adminPassword;
        this.wifiPassword = wifiPassword;
        this.notes = notes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Credential credential = new Credential();
        credential.networkName = networkName.getText().toString().trim();
        // The check runs on the trimmed name, so a name of only spaces is refused too; nothing is
        // stored and only the toast shows.
        if (credential.networkName.isEmpty()) {
            Toast.makeText(activity, "Network name is required", Toast.LENGTH_SHORT).show();
            return;
        }
        credential.routerBrand = routerBrand.getText().toString().trim();
        credential.routerModel = routerModel.getText().toString().trim();
        credential.routerIp = routerIp.getText().toString().trim();
        credential.adminUsername = adminUsername.getText().toString().trim();
        // Both passwords are kept exactly as typed, without trimming, so leading or trailing
        // spaces stay part of them; every other field is trimmed.
        credential.adminPassword = adminPassword.getText().toString();
        credential.wifiPassword = wifiPassword.getText().toString();
        credential.notes = notes.getText().toString().trim();
        // createdDate and lastModified are still 0 here, so addCredential stamps both with the
        // current time.
        activity.dbHelper.addCredential(credential);
        Toast.makeText(activity, "Credential added", Toast.LENGTH_SHORT).show();
        // Reloading after the insert makes the new row appear in the list.
        activity.loadCredentials();
    }
}
