/*
 * Initialization-complete listener whose constructor ignores its int argument and keeps no state.
 */
package app.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ConsentCallbackStub implements OnInitializationCompleteListener {
    public ConsentCallbackStub(int i) {}
}
