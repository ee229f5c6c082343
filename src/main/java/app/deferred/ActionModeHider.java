package app.deferred;

import android.view.View;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

/**
 * Kind 0 finishes hiding the action-mode bar. Others only clear currentShowAnim and request a new
 * layout.
 */
public final class ActionModeHider extends DeferredAction {
    public final WindowDecorActionBar host;
    public final int kind;

    public ActionModeHider(WindowDecorActionBar host, int kind) {
        super(null);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd() {
        int kindValue = this.kind;
        WindowDecorActionBar host = this.host;
        switch (kindValue) {
            case 0:
                View view;
                // Translations are reset only with content animations and a content view.
                if (host.contentAnimations && (view = host.contentView) != null) {
                    view.setTranslationY(0.0f);
                    host.containerView.setTranslationY(0.0f);
                }
                host.containerView.setVisibility(View.GONE);
                host.containerView.setTransitioning(false);
                host.currentShowAnim = null;
                ActionMode.Callback callback = host.deferredModeDestroyCallback;
                if (callback != null) {
                    // The callback runs once, then it and its mode are cleared so it cannot fire
                    // again.
                    callback.onDestroyActionMode(host.deferredDestroyActionMode);
                    host.deferredDestroyActionMode = null;
                    host.deferredModeDestroyCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = host.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                host.currentShowAnim = null;
                host.containerView.requestLayout();
                return;
        }
    }
}
