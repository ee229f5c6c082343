/*
 * RecyclerView adapter over a list of Credential objects. onCreateViewHolder inflates a row,
 * Holder looks up its four text views once, and onBindViewHolder fills them from the credential at
 * that position. The list is read as it stands, so whoever replaces credentials must also notify
 * the adapter.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.routerguard.R;

import java.util.ArrayList;

/**
 * Lists the stored credentials, one item_credential row each.
 */
public final class CredentialAdapter extends RecyclerView.Adapter<CredentialAdapter.Holder> {
    public ArrayList<Credential> credentials;
    public core.CredentialActionListener listener;

    public CredentialAdapter(ArrayList<Credential> credentials) {
        this.credentials = credentials;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself while the row still gets
        // the parent's layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credential, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Credential credential = credentials.get(position);
        holder.name.setText(credential.networkName);
        // Trimmed so that a missing brand or model leaves no stray space; with both empty the line
        // is blank.
        holder.router.setText((credential.routerBrand + " " + credential.routerModel).trim());
        holder.ip.setText("IP: " + credential.routerIp);
        holder.username.setText("Admin: " + credential.adminUsername);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return credentials != null ? credentials.size() : 0;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView router;
        public final TextView ip;
        public final TextView username;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_network_name);
            router = itemView.findViewById(R.id.tv_item_router);
            ip = itemView.findViewById(R.id.tv_item_router_ip);
            username = itemView.findViewById(R.id.tv_item_admin_username);
        }
    }
}
