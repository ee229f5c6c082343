/*
 * Robolectric tests of DeferredViewAction as the listener of a ModeHost fade. Kinds 0 and 1 make
 * the mode view visible at full alpha, and only kind 1 also asks the parent to refit system
 * windows. Kind 2 hides the view, removes its children and refreshes the root, then either
 * dismisses the popup or, when there is none, refreshes the parent. Every kind must drop the fade
 * and its listener when the animation ends.
 */
package app.deferred;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DeferredViewActionTest {
  int[] calls = new int[3]; // parent refreshed, root refreshed, popup dismissed
  ModeHost host = new ModeHost();
  ModeHost.ModeView mode = host.modeView = new ModeHost.ModeView(RuntimeEnvironment.getApplication());

  /**
   * A FrameLayout that counts its requestFitSystemWindows calls into slot i of calls.
   */
  FrameLayout counting(int i) {
    return new FrameLayout(mode.getContext()) {
      public void requestFitSystemWindows() { calls[i]++; }
    };
  }

  void animate(DeferredViewAction a) { // the fade is cleared at the end
    var fade = host.fadeAnimation = new ModeHost.Fade();
    fade.setListener(a);
    a.onAnimationStart();
    a.onAnimationEnd();
    assertTrue(fade.listener == null && host.fadeAnimation == null);
  }

  @Test public void showKindsShowViewAndRestoreAlpha() {
    counting(0).addView(mode);
    for (int kind = 0; kind < 2; kind++) {
      mode.setVisibility(View.GONE);
      mode.setAlpha(0);
      animate(new DeferredViewAction(kind, kind == 0 ? new ShowModeCallback(host) : host));
      assertEquals(View.VISIBLE, mode.getVisibility());
      assertEquals(1f, mode.getAlpha(), 0);
      assertEquals(kind, calls[0]); // kind 1 refreshes the parent
    }
  }

  @Test public void otherKindHidesAndResets() {
    counting(0).addView(mode);
    host.rootGroup = counting(1);
    host.modePopup = new PopupWindow() {
      public void dismiss() { calls[2]++; }
    };
    // The second run clears the popup first, so the same action is seen both with and without one.
    for (int run = 1; run <= 2; run++) { // with a popup, then without
      mode.addView(new View(mode.getContext()));
      animate(new DeferredViewAction(2, new HideModeCallback(host)));
      assertEquals(View.GONE, mode.getVisibility());
      assertEquals(0, mode.getChildCount());
      // The expected counts show the root is refreshed every run, the popup is dismissed only in
      // the first run, and the parent is refreshed only in the run without a popup.
      assertArrayEquals(new int[] {run - 1, run, 1}, calls);
      host.modePopup = null;
    }
  }
}
