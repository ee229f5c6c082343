// Stand-in for the Google Mobile Ads SDK's flag store type.
package com.google.android.gms.ads.internal;

public class FlagStore {
}
