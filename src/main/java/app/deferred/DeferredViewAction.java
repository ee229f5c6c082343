package app.deferred;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

/**
 * Animation callback for the mode view of a {@link ModeHost}.
 * kind 0 and 1 : show the mode view and restore its alpha
 * other kinds  : hide the mode view, dismiss its popup and reset it
 */
public final class DeferredViewAction extends DeferredAction {

    public final int kind;
    public final Object target;

    public DeferredViewAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd() {
        // The type of target depends on kind: 0 is a ShowModeCallback, 1 is a ModeHost, and any
        // other value is a HideModeCallback. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                ShowModeCallback outer = (ShowModeCallback) target;
                outer.host.modeView.setAlpha(1.0f);
                ModeHost host = outer.host;
                // Clearing the listener and nulling fadeAnimation ends the host's current fade, so
                // a later animation starts with a fresh listener.
                host.fadeAnimation.setListener(null);
                host.fadeAnimation = null;
                return;
            }
            case 1: {
                ModeHost outer = (ModeHost) target;
                outer.modeView.setAlpha(1.0f);
                outer.fadeAnimation.setListener(null);
                outer.fadeAnimation = null;
                return;
            }
            default: {
                HideModeCallback outer = (HideModeCallback) target;
                // The popup is dismissed when one exists; otherwise the parent is
                // refreshed so that it lays out without the view.
                outer.host.modeView.setVisibility(View.GONE);
                ModeHost host = outer.host;
                PopupWindow popupWindow = host.modePopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else {
                    ViewParent parent = host.modeView.getParent();
                    if (parent instanceof View) {
                        View parentView = (View) parent;
                        ViewCompat.requestApplyInsets(parentView);
                    }
                }
                ModeHost resetHost = outer.host;
                resetHost.modeView.reset();
                ModeHost animatedHost = outer.host;
                animatedHost.fadeAnimation.setListener(null);
                ModeHost rootHost = outer.host;
                rootHost.fadeAnimation = null;
                // The root group is refreshed after the reset so that it reflects the hidden,
                // reset view.
                ViewGroup container = rootHost.rootGroup;
                ViewCompat.requestApplyInsets(container);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart() {
        switch (kind) {
            case 0: {
                ShowModeCallback outer = (ShowModeCallback) target;
                // The view is shown when the fade starts, so the fade is
                // visible.
                outer.host.modeView.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                ModeHost outer = (ModeHost) target;
                outer.modeView.setVisibility(View.VISIBLE);
                ViewParent parent = outer.modeView.getParent();
                if (parent instanceof View) {
                    View parentView = (View) parent;
                    ViewCompat.requestApplyInsets(parentView);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
