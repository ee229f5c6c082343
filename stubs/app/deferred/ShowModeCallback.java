// Stand-in for AndroidX AppCompat's fade-in callback of the action mode.
package app.deferred;

public class ShowModeCallback {
    public final ModeHost host;

    public ShowModeCallback(ModeHost host) {
        this.host = host;
    }
}
