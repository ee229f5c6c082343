// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (a type only).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}
