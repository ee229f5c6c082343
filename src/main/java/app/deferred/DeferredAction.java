/*
 * Base class for callbacks that subclasses fill in selectively: every hook here has an empty body,
 * and every boolean hook returns false until it is overridden. The two final methods build a new
 * main-looper Handler on each call and post a task that wraps this object, so they can be called
 * from any thread.
 */
package app.deferred;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import ui.AnimationListener;

public abstract class DeferredAction implements AnimationListener {

    public DeferredAction() {
    }

    public DeferredAction(int value) {
    }

    public DeferredAction(androidx.activity.h_2 owner) {
    }

    public DeferredAction(Object source) {
    }

    public void onThreadChanged(concurrent.WaiterNode node, Thread thread) {
    }

    public void onPairChanged(concurrent.WaiterNode node, concurrent.WaiterNode next) {
    }

    public void onFontApplied(Typeface typeface) {
    }

    public void onProgressChanged(int i) {
    }

    @Override
    public void onAnimationStart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    @Override
    public void onAnimationCancel() {
    }

    public boolean isCancelable() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onMenuItemSelected(concurrent.PendingFuture future, concurrent.WaiterNode first, concurrent.WaiterNode second) {
        return false;
    }

    public boolean onMenuItemChanged(concurrent.PendingFuture future, Object first, Object second) {
        return false;
    }

    public boolean onMenuCreated(concurrent.PendingFuture future, concurrent.ListenerNode first, concurrent.ListenerNode second) {
        return false;
    }

    public void onEvent(data.Payload payload) {
    }

    public final void runOnMainThread(int msDelay) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Handler.post adds no delay of its own; msDelay only reaches the PostedTask constructor,
        // together with 0 and this object.
        handler.post(new dispatch.PostedTask(msDelay, 0, this));
    }

    public final void applyTypeface(Typeface createFromAsset) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The 1 and the typeface are handed to DispatchRunnable unchanged, and nothing uses the
        // typeface on the calling thread.
        handler.post(new DispatchRunnable(this, 1, createFromAsset));
    }
}
