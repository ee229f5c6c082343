// Stand-in for the User Messaging Platform's FormError: report() logs it.
package common;

import android.util.Log;

public final class FormErrorReporter {
    public final String message;
    public final int code;

    public FormErrorReporter(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public void report() {
        Log.w("UserMessagingPlatform", "Form error " + code + ": " + message);
    }
}
