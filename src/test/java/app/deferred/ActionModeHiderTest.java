/*
 * Robolectric tests of ActionModeHider.onAnimationEnd on a WindowDecorActionBar whose content and
 * container views are wired up in fields. Kind 0 must finish a hide: it resets both translations,
 * hides the container, ends its transitioning, clears the show animation and the deferred action
 * mode, and passes that mode to the deferred callback. Any other kind only clears the show
 * animation and requests layout.
 */
package app.deferred;

import static org.junit.Assert.*;

import android.view.*;
import androidx.appcompat.app.*;
import androidx.appcompat.widget.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActionModeHiderTest {
  WindowDecorActionBar bar = new WindowDecorActionBar(null);
  View g = bar.contentView = new View(RuntimeEnvironment.getApplication());
  ActionBarContainer d = bar.containerView = new ActionBarContainer(g.getContext());

  @Test public void kind0FinishesHiding() {
    bar.contentAnimations = true;
    g.setTranslationY(9);
    d.setTranslationY(9);
    d.setTransitioning(true);
    bar.currentShowAnim = bar.deferredDestroyActionMode = "mode";
    List<Object> ended = new ArrayList<>();
    bar.deferredModeDestroyCallback = ended::add;
    int[] refreshed = {0};
    bar.overlayLayout = new ActionBarOverlayLayout(g.getContext()) {
      public void requestFitSystemWindows() { refreshed[0]++; }
    };
    var h = new ActionModeHider(bar, 0);
    // Called twice to show that the deferred mode reaches the callback once while the overlay
    // refresh runs on every call.
    h.onAnimationEnd();
    h.onAnimationEnd();
    assertTrue(g.getTranslationY() == 0 && d.getTranslationY() == 0 && d.getVisibility() == View.GONE);
    assertEquals(ViewGroup.FOCUS_AFTER_DESCENDANTS, d.getDescendantFocusability()); // not transitioning
    assertTrue(bar.currentShowAnim == null && bar.deferredDestroyActionMode == null && bar.deferredModeDestroyCallback == null);
    assertEquals(List.of("mode"), ended); // once
    assertEquals(2, refreshed[0]);
    // With content animations off, the container's translation is left untouched.
    bar.contentAnimations = false;
    d.setTranslationY(9);
    h.onAnimationEnd();
    assertEquals(9f, d.getTranslationY(), 0);
  }

  @Test public void otherKindClearsAndRequestsLayout() {
    bar.currentShowAnim = "anim";
    // A layout pass first clears any pending layout request, so isLayoutRequested afterwards can
    // only come from the hider.
    d.layout(0, 0, 9, 9);
    new ActionModeHider(bar, 1).onAnimationEnd();
    assertNull(bar.currentShowAnim);
    assertTrue(d.isLayoutRequested());
  }
}
