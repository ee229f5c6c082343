/*
 * Runs a fresh LIKE query on each edit of the search field, then puts the result into
 * activity.credentials before refreshView; an empty field goes back to loadCredentials instead.
 */
package app.ads;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import com.valrolio.routerguard.CredentialActivity;

import java.util.ArrayList;

/**
 * Filters the credentials list by the search text; empty text shows all of them.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final CredentialActivity activity;

    public SearchTextWatcher(CredentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text.isEmpty()) {
            activity.loadCredentials();
            return;
        }
        // Substring match on five columns: typing home matches a note "my home router". SQLite
        // LIKE ignores ASCII case, a % or _ typed by the user acts as a wildcard, and the admin
        // and WiFi passwords are not searched.
        String like = "%" + text + "%";
        ArrayList<Credential> list = new ArrayList<>();
        Cursor cursor = activity.dbHelper.getReadableDatabase().query("router_credentials", null,
                "network_name LIKE ? OR router_brand LIKE ? OR router_model LIKE ? OR router_ip LIKE ? OR notes LIKE ?",
                new String[] {like, like, like, like, like}, null, null, "last_modified DESC");
        while (cursor.moveToNext()) {
            list.add(CredentialDatabase.cursorToCredential(cursor));
        }
        cursor.close();
        activity.credentials = list;
        activity.refreshView();
    }
}
