// Stand-in for AndroidX RecyclerView's LinearLayoutManager: RecyclerView's stand-in lists vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    /**
     * Keeps nothing and lays out nothing, unlike RecyclerView's LinearLayoutManager.
     */
    public LinearLayoutManager(Context context) {
    }
}
