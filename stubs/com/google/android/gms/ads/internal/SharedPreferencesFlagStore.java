// Stand-in for the Google Mobile Ads SDK's flag store: its preferences.
package com.google.android.gms.ads.internal;

import android.content.SharedPreferences;

public class SharedPreferencesFlagStore extends FlagStore {
    public final SharedPreferences preferences;

    public SharedPreferencesFlagStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
