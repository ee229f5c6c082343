/*
 * Lists the router credentials kept in a shared CredentialDatabase and moves them to and from CSV.
 * onCreate takes the singleton database, finds the views, attaches an adapter and click listeners,
 * and then calls loadCredentials. loadCredentials reads every row into the credentials field and
 * calls refreshView, which updates the count, the empty state, the export button and the adapter.
 * onActivityResult handles two request codes. An import adds parsed rows that are not duplicates.
 * An export writes the in-memory list to the chosen document. Both report their outcome through
 * helper objects.
 */
package com.valrolio.routerguard;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AddCredentialListener;
import app.ads.Credential;
import core.CredentialActionListener;
import app.ads.CredentialAdapter;
import app.ads.CredentialClickListener;
import app.ads.CredentialDatabase;
import app.ads.SearchTextWatcher;
import csv.CsvParser;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.WindowDecorActionBar;

import app.deferred.DispatchRunnable;
import app.deferred.ExportHelper;
import app.deferred.FontHelper;

import compat.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class CredentialActivity extends BaseActivity implements CredentialActionListener {

    /**
     * onActivityResult branches only on these two codes, and only when the result is RESULT_OK
     * with non-null data. Any other result is ignored.
     */
    private static final int IMPORT_REQUEST_CODE = 1001;
    private static final int EXPORT_REQUEST_CODE = 1002;
    public static final int INITIAL_FLAG = 0;
    public CredentialDatabase dbHelper;
    public CredentialAdapter adapter;
    /**
     * Holds the list from the last loadCredentials call. refreshView passes this same list to the
     * adapter, and export writes from it rather than querying again.
     */
    public ArrayList<Credential> credentials;
    public Toolbar toolbar;
    public RecyclerView credentialList;
    public TextView countText;
    public Button addButton;
    public Button exportButton;
    public Button importButton;
    public Button clearSearchButton;
    public Button addFirstButton;
    public EditText searchField;
    public LinearLayout emptyStateLayout;

    /**
     * The dialog view is inflated with a null parent because the AlertDialog supplies its
     * container. All eight EditText fields go to AddCredentialListener on the positive button.
     * Cancel has a null listener, so it only closes the dialog.
     */
    public void showAddDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_add_credential, null);

        EditText etNetworkName = dialogView.findViewById(R.id.et_network_name);
        EditText etRouterBrand = dialogView.findViewById(R.id.et_router_brand);
        EditText etRouterModel = dialogView.findViewById(R.id.et_router_model);
        EditText etRouterIp = dialogView.findViewById(R.id.et_router_ip);
        EditText etAdminUsername = dialogView.findViewById(R.id.et_admin_username);
        EditText etAdminPassword = dialogView.findViewById(R.id.et_admin_password);
        EditText etWifiPassword = dialogView.findViewById(R.id.et_wifi_password);
        EditText etNotes = dialogView.findViewById(R.id.et_notes);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Router Credential");
        builder.setView(dialogView);
        AddCredentialListener addListener = new AddCredentialListener(
                this, etNetworkName, etRouterBrand, etRouterModel, etRouterIp, etAdminUsername, etAdminPassword, etWifiPassword, etNotes);
        builder.setPositiveButton("Add", addListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credentials);

        CredentialDatabase database;
        // Creates the shared instance lazily under a lock on the class, so that two callers cannot
        // each build one. The application context is passed because the instance outlives this
        // activity.
        synchronized (CredentialDatabase.class) {
            if (CredentialDatabase.instance == null) {
                CredentialDatabase.instance = new CredentialDatabase(getApplicationContext());
            }
            database = CredentialDatabase.instance;
        }
        dbHelper = database;
        toolbar = findViewById(R.id.toolbar);
        countText = findViewById(R.id.tv_credentials_count);
        addButton = findViewById(R.id.btn_add_credential);
        exportButton = findViewById(R.id.btn_export);
        importButton = findViewById(R.id.btn_import);
        clearSearchButton = findViewById(R.id.btn_clear_search);
        addFirstButton = findViewById(R.id.btn_add_first_credential);
        searchField = findViewById(R.id.et_search);
        emptyStateLayout = findViewById(R.id.layout_empty_state);
        credentialList = findViewById(R.id.rv_credentials);

        credentialList.setLayoutManager(new LinearLayoutManager(this));
        // At this point credentials has not been loaded yet, so the adapter starts with whatever
        // the field holds, which is null on first creation. refreshView replaces the adapter's
        // list once loadCredentials runs at the end of onCreate.
        adapter = new CredentialAdapter(credentials);     
        // The activity implements CredentialActionListener, so actions raised from the adapter's
        // rows come back here.
        adapter.listener = this;
        credentialList.setAdapter(adapter);

        // Adjust the support action bar once, if it exists
        if (getSupportActionBar() != null) {
            WindowDecorActionBar actionBar = getSupportActionBar();
            // The displayHomeAsUpSet flag makes setDisplayHomeAsUpEnabled(false) run only the
            // first time this action bar passes through here.
            if (!actionBar.displayHomeAsUpSet) {
                actionBar.displayHomeAsUpSet = true;
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }

        // Each listener gets this activity and an index from 0 to 5, in the order navigation, add,
        // add-first, export, import and clear-search. The index is the only difference between
        // them.
        toolbar.setNavigationOnClickListener(new CredentialClickListener(this, 0));
        addButton.setOnClickListener(new CredentialClickListener(this, 1));
        addFirstButton.setOnClickListener(new CredentialClickListener(this, 2));
        exportButton.setOnClickListener(new CredentialClickListener(this, 3));
        importButton.setOnClickListener(new CredentialClickListener(this, 4));
        clearSearchButton.setOnClickListener(new CredentialClickListener(this, 5));

        searchField.addTextChangedListener(new SearchTextWatcher(this));

        // This call must come after every findViewById above, because refreshView writes to
        // countText, emptyStateLayout, credentialList and exportButton.
        loadCredentials();
    }

    /**
     * Queries all columns of every row of router_credentials, ordered by last_modified with the
     * newest first. It converts each row with cursorToCredential and replaces the credentials
     * field with the new list, not merging it with the old one.
     */
    public void loadCredentials() {
        SQLiteOpenHelper helper = dbHelper;
        ArrayList<Credential> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase()
                .query("router_credentials", null, null, null, null, null, "last_modified DESC");
        // A null cursor leaves the list empty, so refreshView then shows the empty state.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(CredentialDatabase.cursorToCredential(cursor));
            }
            cursor.close();
        }
        Log.d("CredentialDatabase", "Retrieved " + list.size() + " credentials");
        credentials = list;
        refreshView();
    }

    /**
     * For example, 3 credentials give "3 Credentials Stored", hide the empty-state layout, show
     * the list and enable export. With 0 credentials the text reads "0 Credentials Stored", the
     * empty state shows and export is disabled.
     */
    public void refreshView() {
        countText.setText(credentials.size() + " Credentials Stored");

        if (credentials.isEmpty()) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            credentialList.setVisibility(View.GONE);
            exportButton.setEnabled(false);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            credentialList.setVisibility(View.VISIBLE);
            exportButton.setEnabled(true);
        }

        if (adapter != null) {
            adapter.credentials = credentials;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMPORT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The callback is created before the stream opens, so the catch block can report
                // any failure through it.
                FontHelper importCallback = new FontHelper(23, this);
                try (InputStream stream = getContentResolver().openInputStream(uri);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                    CredentialDatabase database;
                    synchronized (CredentialDatabase.class) {
                        if (CredentialDatabase.instance == null) {
                            CredentialDatabase.instance = new CredentialDatabase(getApplicationContext());
                        }
                        database = CredentialDatabase.instance;
                    }
                    // isHeader drops only the first line read, so a file with no header loses its
                    // first data row.
                    boolean isHeader = true;
                    int imported = 0;
                    int skipped = 0;
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // The first line holds the column names
                        if (isHeader) {
                            isHeader = false;
                            continue;
                        }
                        // A null or empty parse result falls through to skipped++ and is not
                        // added.
                        Credential credential = CsvParser.parseLine(line);
                        if (credential != null && !credential.isEmpty()) {
                            // Skip credentials that match an existing one by network name or router IP
                            boolean exists = false;
                            // Only the rows returned for the incoming network name are compared,
                            // so a matching router IP is found only among those rows. For example,
                            // an existing "Home" at one IP makes an incoming "Home" at another IP
                            // a duplicate through sameName.
                            Iterator iterator = database.getCredentialsByNetworkName(credential.networkName).iterator();
                            while (iterator.hasNext()) {
                                Credential existing = (Credential) iterator.next();
                                boolean sameName = existing.networkName != null && credential.networkName != null
                                        && existing.networkName.equals(credential.networkName);
                                boolean sameIp = existing.routerIp != null && credential.routerIp != null
                                        && existing.routerIp.equals(credential.routerIp);
                                if (sameName || sameIp) {
                                    exists = true;
                                    break;
                                }
                            }
                            // continue jumps past skipped++, so each line adds to exactly one of
                            // the two counters.
                            if (!exists) {
                                database.addCredential(credential);
                                imported++;
                                continue;
                            }
                        }
                        skipped++;
                    }
                    Log.d("CredentialImportExport", "Import completed: " + imported + " imported, " + skipped + " skipped");
                    // For example, a header plus five lines, of which three are new, one is a
                    // duplicate and one does not parse, reports 3 imported and 2 skipped.
                    importCallback.showProgress(imported, skipped);
                } catch (Exception e) {
                    Log.e("CredentialImportExport", "Error importing credentials from CSV", e);
                    importCallback.showImportError("Failed to import credentials: " + e.getMessage());
                }
            }
        } else if (requestCode == EXPORT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The export writes the list held in memory. Rows added since the last
                // loadCredentials call are absent until a reload.
                ArrayList<Credential> credentialsToExport = credentials;
                ExportHelper exportCallback = new ExportHelper(this);
                try (OutputStream stream = getContentResolver().openOutputStream(uri)) {
                    if (stream == null) {
                        // A null stream is reported through the same DispatchRunnable path that a
                        // failed write uses.
                        runOnUiThread(new DispatchRunnable(exportCallback, 6, "Could not open output stream"));
                    } else {
                        OutputStreamWriter writer = new OutputStreamWriter(stream);
                        // The header names eleven columns, and each row after it comes from
                        // toCsvLine. The import path drops the first line, so this header is not
                        // read back as a credential.
                        writer.write("network_name,router_brand,router_model,admin_username,admin_password,wifi_password,router_ip,notes,created_date,last_modified,is_default\n");
                        Iterator iterator = credentialsToExport.iterator();
                        while (iterator.hasNext()) {
                            writer.write(((Credential) iterator.next()).toCsvLine() + "\n");
                        }
                        // Closing the writer flushes its buffered characters into the stream
                        // before success is reported. Without it, the document could be left
                        // incomplete.
                        writer.close();
                        Log.d("CredentialImportExport", "Credentials exported via SAF: " + uri.toString());
                        // Reports the number of credentials written, which is the size of the list
                        // captured above.
                        exportCallback.showExportSuccess(credentialsToExport.size());
                    }
                } catch (IOException e) {
                    Log.e("CredentialImportExport", "Error exporting credentials to CSV via SAF", e);
                    String message = "Failed to export credentials: " + e.getMessage();
                    ((CredentialActivity) exportCallback.delegate).runOnUiThread(new DispatchRunnable(exportCallback, 6, message));
                }
            }
        }
    }

}
