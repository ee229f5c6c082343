/*
 * Application that remembers the most recently started activity and, each time the whole process
 * moves to the foreground, asks AppOpenAdManager to show on that activity. onCreate registers
 * activity callbacks, initializes the SDK and observes ProcessLifecycleOwner. It then creates the
 * manager, which onStart and onActivityStarted both read.
 */
package com.valrolio.routerguard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.deferred.FontHelper;

import sdk.SdkInitializer;

import app.ads.AppOpenAdManager;
import app.ads.ConsentCallbackStub;

public class RouGurdCle extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Holds whatever onActivityStarted last stored, and is null until an activity starts.
     */
    public Activity currentActivity;
    public AppOpenAdManager deferredAction;

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Stops observing once the process lifecycle is destroyed.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Show the ad on the activity that was last started
        deferredAction.show(currentActivity, new FontHelper(24, deferredAction));
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        SdkInitializer.initialize(this, new ConsentCallbackStub(1));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        deferredAction = new AppOpenAdManager();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While the manager reports that an ad is showing, started activities are not recorded, so
        // the stored activity stays unchanged.
        if (! deferredAction.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public final void onActivityResumed(Activity activity) {}
    @Override public final void onActivityPaused(Activity activity) {}
    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public final void onActivityDestroyed(Activity activity) {}
}
