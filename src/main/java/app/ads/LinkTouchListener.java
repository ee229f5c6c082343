/*
 * Each about row gets its own instance with a kind number. On finger lift it builds an Intent from
 * string resources or from the activity's appPackage and tubeUrl fields, and starts it from that
 * activity.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.routerguard.AboutActivity;
import com.valrolio.routerguard.R;

/**
 * Touch listener of the about rows. It acts once per touch, when the finger is lifted: 0 web page,
 * 1 the pro app's store page, 2 the video channel, 3 share the app, 4 mail.
 */
public final class LinkTouchListener implements View.OnTouchListener {
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public final int kind;
    public final AboutActivity activity;

    public LinkTouchListener(int kind, AboutActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true for DOWN and MOVE claims the gesture; without it the view would not be
        // sent the later UP.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        AboutActivity activity = this.activity;
        switch (kind) {
            case 0:
                open(activity.getString(R.string.web_url));
                break;
            case 1:
                // The store page here uses appPackage, while the share text under kind 3 uses this
                // app's own package name.
                open(STORE_URL + activity.appPackage);
                break;
            case 2:
                open(activity.tubeUrl);
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " "
                        + STORE_URL + activity.getPackageName());
                // The chooser asks the user each time which app to share with.
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app)));
                break;
            default:
                // The mailto URI carries the address, and ACTION_SENDTO with it offers only mail
                // apps.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.mail_address)));
                mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                activity.startActivity(mail);
                break;
        }
        // The touch is always consumed, so the view's own click handling never runs.
        return true;
    }

    public final void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
