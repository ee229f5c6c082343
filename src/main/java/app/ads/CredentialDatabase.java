/*
 * SQLiteOpenHelper for the file router_credentials.db at version 1. onCreate builds the one table,
 * addCredential inserts rows, and reads map each cursor row back to a Credential through
 * cursorToCredential and text. SearchTextWatcher queries the same table directly and reuses
 * cursorToCredential, so the column names there must match these.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored router credentials (SQLite), one row per credential in router_credentials.
 */
public final class CredentialDatabase extends SQLiteOpenHelper {
    public static CredentialDatabase instance;

    public CredentialDatabase(Context context) {
        // Raising the version number is what makes Android call onUpgrade on an existing database
        // file.
        super(context, "router_credentials.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only network_name is NOT NULL. id comes from AUTOINCREMENT and is not read back into
        // Credential, and is_default falls back to 0.
        db.execSQL("CREATE TABLE router_credentials ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, network_name TEXT NOT NULL, router_brand TEXT, "
                + "router_model TEXT, admin_username TEXT, admin_password TEXT, wifi_password TEXT, router_ip TEXT, "
                + "notes TEXT, created_date INTEGER, last_modified INTEGER, is_default INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final long addCredential(Credential credential) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("network_name", credential.networkName);
        values.put("router_brand", credential.routerBrand);
        values.put("router_model", credential.routerModel);
        values.put("admin_username", credential.adminUsername);
        values.put("admin_password", credential.adminPassword);
        values.put("wifi_password", credential.wifiPassword);
        values.put("router_ip", credential.routerIp);
        values.put("notes", credential.notes);
        // A zero time means not set, so it becomes now; a credential that already carries its
        // times keeps them.
        values.put("created_date", credential.createdDate != 0 ? credential.createdDate : now);
        values.put("last_modified", credential.lastModified != 0 ? credential.lastModified : now);
        values.put("is_default", credential.isDefault ? 1 : 0);
        // insert returns the new row id, or -1 when the row could not be written, for example with
        // a null network_name.
        return getWritableDatabase().insert("router_credentials", null, values);
    }

    public final List<Credential> getCredentialsByNetworkName(String networkName) {
        ArrayList<Credential> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("router_credentials", null, "network_name = ?",
                new String[] {networkName}, null, null, "last_modified DESC");
        while (cursor.moveToNext()) {
            list.add(cursorToCredential(cursor));
        }
        cursor.close();
        return list;
    }

    public static Credential cursorToCredential(Cursor cursor) {
        Credential credential = new Credential();
        credential.networkName = text(cursor, "network_name");
        credential.routerBrand = text(cursor, "router_brand");
        credential.routerModel = text(cursor, "router_model");
        credential.adminUsername = text(cursor, "admin_username");
        credential.adminPassword = text(cursor, "admin_password");
        credential.wifiPassword = text(cursor, "wifi_password");
        credential.routerIp = text(cursor, "router_ip");
        credential.notes = text(cursor, "notes");
        // Columns are looked up by name, so a missing column throws IllegalArgumentException
        // instead of reading at a wrong index.
        credential.createdDate = cursor.getLong(cursor.getColumnIndexOrThrow("created_date"));
        credential.lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("last_modified"));
        // Any non-zero value reads as true.
        credential.isDefault = cursor.getInt(cursor.getColumnIndexOrThrow("is_default")) != 0;
        return credential;
    }

    public static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        // SQL NULL comes back as an empty string, so a Credential from the database holds no null
        // text.
        return value != null ? value : "";
    }
}
