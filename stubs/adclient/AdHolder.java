// Stand-in for the Google Mobile Ads SDK's loaded banner: paused, resumed and destroyed with its activity.
package adclient;

import android.os.RemoteException;
import android.view.ViewGroup;

public final class AdHolder {
    public final ViewGroup adView;
    public boolean paused;
    public boolean destroyed;

    public AdHolder(ViewGroup adView) {
        this.adView = adView;
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }

    public void destroy() throws RemoteException {
        destroyed = true;
        adView.removeAllViews();
    }
}
