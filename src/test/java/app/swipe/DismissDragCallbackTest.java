/*
 * Robolectric tests of DismissDragCallback, the drag callback of a SwipeDismissBehavior, on a view
 * whose layout direction and postOnAnimation the test controls. They check horizontal clamping for
 * each swipe direction, alpha fading by distance from the start position, the dismiss-or-settle
 * choice on release, and that while a drag is held only its pointer can capture the view.
 */
package app.swipe;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import com.google.android.material.behavior.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DismissDragCallbackTest {
  SwipeDismissBehavior b = new SwipeDismissBehavior();
  DismissDragCallback cb = new DismissDragCallback(b);
  List<Runnable> posted = new ArrayList<>();
  boolean rtl, asked;
  View v = new View(RuntimeEnvironment.getApplication()) {
    public int getLayoutDirection() { return rtl ? 1 : 0; }
    // Posted settle runnables are collected instead of run, so their dismiss flag can be
    // inspected.
    public void postOnAnimation(Runnable r) { posted.add(r); }
  };

  void grab() { // left 100, width 300
    v.layout(100, 0, 400, 9);
    cb.onViewCaptured(v, 3);
  }

  @Test public void clampsToSwipeDirection() {
    grab();
    // Rows are swipe direction, RTL flag and the clamped lefts for a far-left and a far-right drag
    // from start 100 with width 300: a forbidden side stays at 100, an allowed side reaches 100
    // minus or plus 300, and direction 2 allows both.
    for (int[] c : new int[][] {{0, 0, 100, 400}, {0, 1, -200, 100}, {1, 0, -200, 100}, {1, 1, 100, 400}, {2, 0, -200, 400}}) {
      b.swipeDirection = c[0];
      rtl = c[1] == 1;
      assertEquals(c[2], cb.clampViewPositionHorizontal(v, -999));
      assertEquals(c[3], cb.clampViewPositionHorizontal(v, 999));
    }
  }

  @Test public void fadesByDistanceFromStart() {
    grab();
    b.alphaStartSwipeDistance = 0.1f; // fades from 30 px
    b.alphaEndSwipeDistance = 0.6f; // to 180 px
    // Alpha follows distance from the start left of 100: 200 px is past 180 so 0, 20 px is under
    // 30 so 1, and 95 px gives 1 - (95 - 30) / 150.
    cb.onViewPositionChanged(v, 300, 0);
    assertEquals(0f, v.getAlpha(), 0);
    cb.onViewPositionChanged(v, 120, 0);
    assertEquals(1f, v.getAlpha(), 0);
    cb.onViewPositionChanged(v, 5, 0);
    assertEquals(1 - 65f / 150, v.getAlpha(), 1e-6);
  }

  // Nothing is posted while the helper's view is at target; with v held, returns the dismiss flag.
  boolean release(int left, int xvel, int target) {
    v.offsetLeftAndRight(left - v.getLeft());
    b.viewDragHelper.capturedView = new View(v.getContext());
    b.viewDragHelper.capturedView.layout(target, 0, target, 0);
    cb.onViewReleased(v, xvel, 0);
    assertTrue(posted.isEmpty());
    b.viewDragHelper.capturedView = v;
    cb.onViewReleased(v, xvel, 0);
    return ((SwipeDismissBehavior.SettleRunnable) posted.remove(0)).dismiss;
  }

  @Test public void releaseDismissesOrSettles() {
    grab();
    // From start 100, moves of 160 px either way dismiss toward 400 or -200, while a 140 px move
    // settles back to 100.
    assertTrue(release(260, 0, 400));
    assertFalse(release(240, 0, 100));
    assertTrue(release(-60, 0, -200));
    // Rows are swipe direction, RTL flag, x velocity and settle target; after a 10 px move the
    // fling decides, dismissing only toward an allowed side, and target 100 marks a settle back.
    for (int[] c : new int[][] {{0, 0, 1, 400}, {0, 0, -1, 100}, {0, 1, -1, -200}, {1, 0, -1, -200}, {1, 1, 1, 400}, {1, 1, -1, 100}, {2, 0, -1, -200}}) {
      b.swipeDirection = c[0];
      rtl = c[1] == 1;
      assertEquals(c[3] != 100, release(110, c[2], c[3]));
    }
    b.viewDragHelper.capturedView = v; // released at the dismiss target, one width from the start
    v.offsetLeftAndRight(400 - v.getLeft());
    v.setVisibility(View.VISIBLE);
    // The view already sits at the dismiss target, so it is hidden at once.
    cb.onViewReleased(v, 0, 0);
    assertEquals(View.GONE, v.getVisibility());
  }

  @Test public void capturesOnlyTheHeldPointer() {
    new FrameLayout(v.getContext()) {
      public void requestDisallowInterceptTouchEvent(boolean d) { asked = d && b.requestingDisallowInterceptTouchEvent; }
    }.addView(v);
    // Before any capture every pointer is accepted.
    assertTrue(cb.tryCaptureView(v, 7));
    grab();
    // Capturing asks the parent to stop intercepting touches, and the behavior's requesting flag
    // is set only during that call.
    assertTrue(asked && !b.requestingDisallowInterceptTouchEvent);
    assertTrue(cb.tryCaptureView(v, 3));
    assertFalse(cb.tryCaptureView(v, 7));
    // Release frees the capture so another pointer can take the view.
    cb.onViewReleased(v, 0, 0);
    assertTrue(cb.tryCaptureView(v, 7));
  }
}
