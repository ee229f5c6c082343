/*
 * Drives the splash screen. Each tick moves splash.counter and the progress bar on; onFinish asks
 * the application's deferredAction to show an ad with this timer as listener, and onAdDismissed
 * moves on to MainActivity.
 */
package app.ads;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valrolio.routerguard.MainActivity;
import com.valrolio.routerguard.RouGurdCle;
import com.valrolio.routerguard.Splash;

/**
 * Advances the splash progress bar while it runs; at the end it hands the splash to the app-open
 * ad, and when the ad is done the main screen starts and the splash finishes.
 */
public final class SplashTimer extends CountDownTimer implements AdDismissListener {
    public final Splash splash;

    public SplashTimer(Splash splash, long ms) {
        // One tick in each 50 ms, so a 5000 ms splash fills the bar's 100 steps.
        super(ms, 50);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The bar follows a tick count, not millisUntilFinished, so a skipped tick leaves the bar
        // short of full.
        splash.counter++;
        splash.progressBar.setProgress(splash.counter);
    }

    @Override
    public void onFinish() {
        ((RouGurdCle) splash.getApplication()).deferredAction.show(splash, this);
    }

    @Override
    public void onAdDismissed() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        // Finishing the splash keeps Back from returning to it.
        splash.finish();
    }
}
