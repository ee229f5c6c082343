// Stand-in for the Google Mobile Ads SDK's ad request: test device ids and network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashSet;

public final class AdRequest {
    public final HashSet<String> testDeviceIds = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
