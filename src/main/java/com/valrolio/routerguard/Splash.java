/*
 * Splash activity that shows the splash_screen layout, starts a SplashTimer built with this
 * activity and 5000, and looks up the loading progress bar.
 */
package com.valrolio.routerguard;

import android.os.Bundle;
import android.widget.ProgressBar;

import compat.BaseActivity;

import app.ads.SplashTimer;

public class Splash extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public ProgressBar progressBar;
    public int counter = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        SplashTimer tempSplashTimer = new SplashTimer(this, 5000);
        tempSplashTimer.start();
        progressBar=(ProgressBar)findViewById(R.id.prgLoading);

    }

}
