/*
 * Tests the credential list screen: adding entries through a dialog, the empty-name guard,
 * searching, leaving the screen, and a CSV export followed by an import. start() runs before each
 * test and, when called again, resets the shared database: it closes the singleton instance,
 * clears it and deletes the file, then builds a fresh activity. The helpers read state only from
 * views. add fills and confirms the dialog, names reads and sorts the visible rows, count reads
 * the header, and pick answers a file picker with a given Uri.
 */
package com.valrolio.routerguard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ads.CredentialDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CredentialActivityTest {
    /**
     * Replaced on each call to start(), including the second call inside exportsAndImportsCsv.
     */
    CredentialActivity a;

    @Before
    public void start() {
        // The instance is closed before the field is cleared, and the file is deleted, so the next
        // activity opens an empty database.
        if (CredentialDatabase.instance != null) CredentialDatabase.instance.close();
        CredentialDatabase.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase("router_credentials.db");
        a = Robolectric.buildActivity(CredentialActivity.class).setup().get();
    }

    void add(String name, String ip) {
        a.findViewById(R.id.btn_add_credential).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_network_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_router_ip)).setText(ip);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained so that posted list and count updates are visible before the
        // helpers read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only laid-out children of the list are read. Sorting removes any dependence on display
     * order, so List.of comparisons work.
     */
    List<String> names() {
        ViewGroup list = a.findViewById(R.id.rv_credentials);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_network_name)).getText().toString());
        }
        names.sort(null);
        return names;
    }

    String count() {
        return ((TextView) a.findViewById(R.id.tv_credentials_count)).getText().toString();
    }

    /**
     * Checks that the button started a picker with the expected request code, then feeds back
     * RESULT_OK with the Uri as data.
     */
    void pick(int button, int requestCode, Uri uri) {
        a.findViewById(button).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, r.requestCode);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsSearchesAndGoesBack() throws Exception {
        assertEquals("0 Credentials Stored", count());
        add("Home", "192.168.0.1");
        add("Office", "10.0.0.1");
        assertEquals(List.of("Home", "Office"), names());
        assertEquals("2 Credentials Stored", count());
        // A name of blanks is rejected with a toast, so the list stays at two entries.
        add("  ", "10.0.0.2");
        assertEquals("Network name is required", ShadowToast.getTextOfLatestToast());
        assertEquals(2, names().size());

        ((EditText) a.findViewById(R.id.et_search)).setText("offi");
        assertEquals(List.of("Office"), names());
        a.findViewById(R.id.btn_clear_search).performClick();
        assertEquals(List.of("Home", "Office"), names());

        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // Every ImageButton in the toolbar is clicked, because the navigation button is not
        // reachable by id here; one of them finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof ImageButton) v.performClick();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void exportsAndImportsCsv() throws Exception {
        add("Home", "192.168.0.1");
        add("Office, 2nd floor", "10.0.0.1");
        Uri uri = Uri.parse("content://picker/credentials.csv");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(uri, file);
        pick(R.id.btn_export, 1002, uri);
        // split drops trailing empty strings, so a final newline does not add a fourth element:
        // the three lines are the header plus two rows.
        List<String> out = List.of(file.toString().split("\n"));
        assertEquals("Exported 2 credentials", ShadowToast.getTextOfLatestToast());
        assertEquals(3, out.size());
        assertTrue(out.get(0).startsWith("network_name,router_brand,"));
        // The export gives no fixed row order, so each row is found by its content.
        String office = out.get(1).contains("Office") ? out.get(1) : out.get(2);
        String home = out.get(1).contains("Office") ? out.get(2) : out.get(1);
        assertTrue(home.startsWith("Home,"));

        // Resets the database and builds a new activity, so the import starts from an empty store.
        start();
        add("Home", "192.168.0.1");
        String in = String.join("\n", out.get(0), office, home, "not,a,credential");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(in.getBytes()));
        pick(R.id.btn_import, 1001, uri);
        assertEquals("Imported 1 credentials, skipped 2", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Home", "Office, 2nd floor"), names());
        assertEquals("2 Credentials Stored", count());
    }
}
