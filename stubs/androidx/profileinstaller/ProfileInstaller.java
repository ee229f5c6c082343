// Stand-in for AndroidX ProfileInstaller: its DiagnosticsCallback, and the callback that logs them.
package androidx.profileinstaller;

import android.util.Log;

public final class ProfileInstaller {
    public interface DiagnosticsCallback {
        void onResultReceived(int resultCode, Object data);

        /**
         * Takes no code or data here, unlike ProfileInstaller's onDiagnosticReceived(int, Object).
         */
        void onDiagnosticReceived();
    }

    /** Logs the profile installer's diagnostics and results. */
    public static final DiagnosticsCallback LOG_DIAGNOSTICS = new DiagnosticsCallback() {
        @Override
        public void onResultReceived(int resultCode, Object data) {
            Log.d("ProfileInstaller", "Result " + resultCode + (data != null ? ": " + data : ""));
        }

        @Override
        public void onDiagnosticReceived() {
            Log.d("ProfileInstaller", "Diagnostic received");
        }
    };
}
