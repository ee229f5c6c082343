package app.ads;

import android.content.DialogInterface;

import com.valrolio.routerguard.MainActivity;

/**
 * Mode 0 opens the address over http and any other mode over https. The address is used as given,
 * without a port or path.
 */
public final class RouterAccessListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final MainActivity activity;
  public final String address;

  public RouterAccessListener(MainActivity activity, String address, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.address = address;
  }

  @Override
  public final void onClick(DialogInterface di, int which) {
    int mode = this.mode;
    String address = this.address;
    MainActivity activity = this.activity;
    switch (mode) {
      case 0:
        activity.openUrl("http://" + address);
        return;
      default:
        activity.openUrl("https://" + address);
    }
  }
}
