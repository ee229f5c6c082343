// Stand-in for the Google Mobile Ads SDK's flag configuration source.
package com.google.android.gms.ads.internal;

public interface FlagConfigurationSource {
    Object flagConfiguration();
}
