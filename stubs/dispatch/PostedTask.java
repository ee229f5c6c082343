// Stand-in for an AndroidX Core main-thread callback: kind 0 passes its value to onProgressChanged.
package dispatch;

import app.deferred.DeferredAction;

public final class PostedTask implements Runnable {
    public final int value;
    public final int kind;
    public final DeferredAction action;

    public PostedTask(int value, int kind, DeferredAction action) {
        this.value = value;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        if (kind == 0) {
            action.onProgressChanged(value);
        }
    }
}
