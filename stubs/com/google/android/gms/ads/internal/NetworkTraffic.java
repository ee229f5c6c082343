// Stand-in for the Google Mobile Ads SDK's network traffic counter: its lock, and requestEnded() at a request's end.
package com.google.android.gms.ads.internal;

public final class NetworkTraffic {
    public static final Object LOCK = new Object();

    public static void requestEnded() {
    }
}
