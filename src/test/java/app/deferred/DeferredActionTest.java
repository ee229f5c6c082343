/*
 * Checks that DeferredAction's runOnMainThread and applyTypeface post their callbacks to the main
 * looper instead of calling them directly, even when called from another thread, and that the
 * callbacks run in posting order.
 */
package app.deferred;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionTest {
  @Test public void postsToMainThread() throws Exception {
    List<Object> got = new ArrayList<>(); // each value, then its thread
    var action = new DeferredAction() {
      public void onAnimationEnd() { }
      public void onProgressChanged(int i) { Collections.addAll(got, i, Thread.currentThread()); }
      public void onFontApplied(Typeface t) { Collections.addAll(got, t, Thread.currentThread()); }
    };
    action.runOnMainThread(42);
    var t = new Thread(() -> action.applyTypeface(Typeface.SERIF));
    t.start();
    t.join();
    // Nothing has run yet because the main looper has not been idled; idling then runs both
    // callbacks on the main thread, the progress value first.
    assertTrue(got.isEmpty());
    shadowOf(getMainLooper()).idle();
    var main = getMainLooper().getThread();
    assertEquals(List.of(42, main, Typeface.SERIF, main), got);
  }
}
