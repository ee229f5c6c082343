// Stand-in for AndroidX AppCompat's ActionMode.Callback: told when the action mode ends.
package g;

public interface a_2 {
    void b(Object mode);
}
