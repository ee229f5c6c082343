/*
 * Checks the banner placeholder and the consent form on the main screen. startWithConsentLoaded is
 * shared by both tests: it runs the activity through setup, waits on the config executor and then
 * drains the main looper. The first test ties the banner's holder flags to pause, resume and
 * destroy, and expects no dialog under the default consent status. The second test stores status 2
 * before launch, so a consent dialog appears. It then shows one loaded form twice and expects a
 * logged error and a fresh dialog.
 */
package com.valrolio.routerguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import adclient.AdHolder;

import app.ads.ConsentFormListener;

import common.FormWebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    /**
     * setup() runs create, start and resume. The get() waits up to 10 seconds for an empty task on
     * the same executor and throws TimeoutException if the task does not run in time. The looper
     * idle then runs whatever was posted to the main thread.
     */
    static MainActivity startWithConsentLoaded(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.setup().get();
        activity.appComponent.config.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void bannerPlaceholderFollowsTheActivity() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = startWithConsentLoaded(controller);
        assertEquals(activity.bannerAd, activity.adViewContainer.getChildAt(0));
        assertEquals("Ad", ((TextView) activity.bannerAd.getChildAt(0)).getText().toString());
        AdHolder holder = activity.bannerAd.adComponent.holder;
        controller.pause();
        assertTrue(holder.paused);
        controller.resume();
        assertFalse(holder.paused);
        // The controller moves through pause and stop before destroy, following the activity
        // lifecycle order.
        controller.pause().stop().destroy();
        assertTrue(holder.destroyed);
        assertEquals(0, activity.bannerAd.getChildCount());
        // With the default consent status no consent dialog covers the screen.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentFormShowsWhileConsentIsRequired() throws Exception {
        // The status is written before the activity is built, so the consent loading sees it.
        // commit() writes synchronously, unlike apply().
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_store", 0).edit().putInt("consent_status", 2).commit();
        MainActivity activity = startWithConsentLoaded(Robolectric.buildActivity(MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The form web view is the first child of the dialog's content frame.
        FormWebView form = (FormWebView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("receiveMessage('UMP_messagePresented', '')", shadowOf(form).getLastEvaluatedJavascript());

        // A second show of the same form reports the error and loads the form again.
        common.ConsentForm loaded = new common.ConsentForm(activity.getApplication(), new FormWebView(activity, form.form));
        ConsentFormListener listener = new ConsentFormListener(activity);
        listener.onConsentFormLoadSuccess(loaded);
        // The dialog from the first show is kept so the test can confirm that the reload replaces
        // it.
        Dialog first = ShadowDialog.getLatestDialog();
        listener.onConsentFormLoadSuccess(loaded);
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").stream()
                .anyMatch(log -> log.msg.contains("ConsentForm#show can only be invoked once.")));
        // The reload that follows the error is posted to the main looper, so the looper must be
        // idled before a new dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
