// Stand-in for AndroidX AppCompat's ActionMode: its Callback, told when the action mode ends.
package androidx.appcompat.view;

public class ActionMode {
    /**
     * Only onDestroyActionMode here, unlike AppCompat's Callback, which also has create, prepare
     * and item-click methods.
     */
    public interface Callback {
        void onDestroyActionMode(Object mode);
    }
}
