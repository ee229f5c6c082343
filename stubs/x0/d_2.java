// Stand-in for AndroidX ProfileInstaller's DiagnosticsCallback.
package x0;

public interface d_2 {
    void l(int resultCode, Object data);

    void j();
}
