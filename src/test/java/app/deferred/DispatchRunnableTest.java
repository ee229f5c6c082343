/*
 * Tests four kinds of DispatchRunnable. Kind 0 runs a task for a SerialExecutor and then starts
 * the executor's next queued task, even when the task throws and the exception propagates. Kind 1
 * hands a Typeface to a DeferredAction's onFontApplied. Kind 3 logs a fragment strict-mode
 * violation with penalty death and rethrows it, and kind 4 posts a profile write to the main
 * looper about five seconds later.
 */
package app.deferred;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
  @Test public void serialStepRunsNextTaskEvenWhenTaskThrows() {
    SerialExecutor ex = new SerialExecutor();
    List<String> ran = new ArrayList<>();
    // Queued before the first run, so it must run right after task.
    ex.tasks.add(() -> ran.add("next"));
    new DispatchRunnable(ex, 0, (Runnable) () -> ran.add("task")).run();
    // The next run throws, yet after still runs, so the queue moves on whether or not the task
    // fails.
    ex.tasks.add(() -> ran.add("after"));
    var boom = new RuntimeException();
    assertSame(boom, assertThrows(Exception.class, new DispatchRunnable(ex, 0, (Runnable) () -> { throw boom; })::run));
    assertEquals(List.of("task", "next", "after"), ran);
  }

  @Test public void deliversFontAndThrowsLoggedViolation() {
    List<Typeface> got = new ArrayList<>();
    new DispatchRunnable(new DeferredAction() {
      public void onAnimationEnd() { }
      public void onFontApplied(Typeface t) { got.add(t); }
    }, 1, Typeface.SERIF).run();
    assertEquals(List.of(Typeface.SERIF), got);
    var v = new androidx.fragment.app.strictmode.Violation("bad");
    assertSame(v, assertThrows(Exception.class, new DispatchRunnable("Frag", 3, v)::run));
    var log = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
    assertEquals("Policy violation with PENALTY_DEATH in Frag", log.msg);
    assertSame(v, log.throwable);
  }

  @Test public void postsProfileWriteFiveToSixSecondsLater() {
    var main = shadowOf(Looper.getMainLooper());
    new DispatchRunnable(new androidx.profileinstaller.ProfileInstallerInitializer(), 4, null).run();
    // The delay is the main looper's next scheduled task time minus the current uptime.
    long delay = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    assertTrue(delay >= 5000 && delay < 6000);
    main.runOneTask();
    // The test app has no profile, so running the posted task only logs that there is nothing to
    // install.
    assertEquals("No profile to install", ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);
  }
}
