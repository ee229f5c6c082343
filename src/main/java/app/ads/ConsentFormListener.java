/*
 * Shows a loaded consent form as a full-screen, non-cancelable dialog over MainActivity when the
 * stored consent_status preference equals 2. The form can be shown once: its shown flag is flipped
 * atomically, lifecycle callbacks are registered on the application, and the presenter, dismiss
 * listener and dialog are pointed at this activity before the web view is told the message was
 * presented. Each failure is reported and then followed by a consent reset through
 * ConsentRefresher.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.valrolio.routerguard.MainActivity;

import callbacks.OnConsentFormLoadSuccessListener;

import common.ConsentForm;
import common.FormErrorReporter;
import common.FormLifecycleCallbacks;
import common.MainThread;

public final class ConsentFormListener implements OnConsentFormLoadSuccessListener {
  public final MainActivity activity;

  public ConsentFormListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
    MainActivity activity = this.activity;

    // Show the consent form only while consent is still required
    if (activity.appComponent.consentStore.preferences.getInt("consent_status", 0) == 2) {
      ConsentRefresher dismissListener = new ConsentRefresher(this);
      Handler mainHandler = MainThread.handler;
      // Showing must happen on the main thread; any other thread gets an IllegalStateException
      // before the form is touched.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw new IllegalStateException("Method must be call on main thread.");
      }
      FormErrorReporter error;
      // compareAndSet lets exactly one call flip the flag, so a second show attempt fails with an
      // error instead of opening another dialog.
      if (!consentForm.shown.compareAndSet(false, true)) {
        error = new FormErrorReporter("ConsentForm#show can only be invoked once.", 3);
      } else {
        FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(consentForm, activity);
        consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        consentForm.lifecycleCallbacksRef.set(lifecycleCallbacks);
        consentForm.presenter.activity = activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(consentForm.webView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Without a window the dialog cannot be sized or shown, so this path falls through to the
        // error report and consent reset.
        if (window != null) {
          window.setLayout(-1, -1);
          window.setBackgroundDrawable(new ColorDrawable(0));
          consentForm.dismissListenerRef.set(dismissListener);
          dialog.show();
          consentForm.dialog = dialog;
          consentForm.webView.sendMessage("UMP_messagePresented", "");
          return;
        }
        error = new FormErrorReporter("Activity with null windows is passed in.", 3);
      }
      error.report();
      dismissListener.resetConsent();
    }
  }
}
