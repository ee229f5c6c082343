// Stand-in for the Google Mobile Ads SDK's ping thread: pings the URL off the caller's thread.
package c2;

import app.deferred.FontHelper;

public final class c_2 extends Thread {
    public final int kind;
    public final String url;

    public c_2(int kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void run() {
        new FontHelper(kind, null).pingUrl(url);
    }
}
