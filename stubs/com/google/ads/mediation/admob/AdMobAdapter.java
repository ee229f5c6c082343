// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (its name keys the extras).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
