/*
 * Covers the splash screen's handoff to the main screen. With the main looper clock advanced in
 * steps, the first test checks the progress bar part way through. It then checks that the main
 * activity starts and the splash finishes, with the app-open ad callbacks logged in order. The
 * second test ages the application's ad past its lifetime, then checks that show() runs the
 * completion callback at once, shows nothing and starts a new load.
 */
package com.valrolio.routerguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.AppOpenAdManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashHandsOverToMainScreenThroughTheAppOpenAd() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 2500 ms of fake time the bar must be strictly between 30 and 70, and no activity may
        // have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        int progress = splash.progressBar.getProgress();
        assertTrue("progress " + progress, progress > 30 && progress < 70);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // This takes the total to 5100 ms, by which time the splash must have started the main
        // screen and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The second "onAdLoaded." after the dismissal shows that a new ad is loaded once the
        // shown one closes.
        assertEquals(Arrays.asList("onAdLoaded.", "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.", "onAdLoaded."),
                ShadowLog.getLogsForTag("AppOpenAdManager").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void adOlderThanFourHoursIsNotShown() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad manager is held by the application object in its deferredAction field.
        AppOpenAdManager manager = ((RouGurdCle) RuntimeEnvironment.getApplication()).deferredAction;
        assertTrue(manager.isAdAvailable());
        // Moving loadTime back by one full lifetime makes the loaded ad at least that old, so it
        // counts as expired.
        manager.loadTime -= AppOpenAdManager.AD_LIFETIME_MS;
        boolean[] told = {false};
        // told[0] is already true on the next line, so the callback runs synchronously inside
        // show() for an expired ad.
        manager.show(splash, () -> told[0] = true);
        assertTrue(told[0]);
        assertFalse(manager.isShowingAd);
        assertTrue(manager.isLoadingAd);
        assertFalse(ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(log -> log.msg.startsWith("onAdShowed")));
    }
}
