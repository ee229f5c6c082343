// Stand-in for the Google Mobile Ads SDK's ping thread: pings the URL off the caller's thread.
package com.google.android.gms.ads.internal;

import app.deferred.FontHelper;

public final class PingThread extends Thread {
    public final int kind;
    public final String url;

    public PingThread(int kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void run() {
        new FontHelper(kind, null).pingUrl(url);
    }
}
