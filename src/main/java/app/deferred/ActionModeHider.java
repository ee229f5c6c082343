package app.deferred;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

import app.deferred.a1_2;

/**
 * Kind 0 finishes hiding the action-mode bar. Every other kind only clears t and requests a new
 * layout.
 */
public final class ActionModeHider extends DeferredAction {
    public final a1_2 host;
    public final int kind;

    public ActionModeHider(a1_2 host, int kind) {
        super(null);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd() {
        int kindValue = this.kind;
        a1_2 host = this.host;
        switch (kindValue) {
            case 0:
                View view;
                // Translations are reset only when o is set and g exists.
                if (host.o && (view = host.g) != null) {
                    view.setTranslationY(0.0f);
                    host.d.setTranslationY(0.0f);
                }
                host.d.setVisibility(8);
                host.d.setTransitioning(false);
                host.t = null;
                g.a_2 callback = host.k;
                if (callback != null) {
                    // The callback is invoked once, then it and j are cleared so it cannot fire
                    // again.
                    callback.b(host.j);
                    host.j = null;
                    host.k = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = host.c_3;
                if (actionBarOverlayLayout != null) {
                    ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                host.t = null;
                host.d.requestLayout();
                return;
        }
    }
}
