// Stand-in for AndroidX AppCompat's action-mode callback wrapper that fades the mode out.
package app.deferred;

public class HideModeCallback {
    public final ModeHost host;

    public HideModeCallback(ModeHost host) {
        this.host = host;
    }
}
