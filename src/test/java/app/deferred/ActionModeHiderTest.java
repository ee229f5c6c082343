package app.deferred;

import static org.junit.Assert.*;

import android.view.*;
import androidx.appcompat.widget.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActionModeHiderTest {
  a1_2 bar = new a1_2(null);
  View g = bar.g = new View(RuntimeEnvironment.getApplication());
  ActionBarContainer d = bar.d = new ActionBarContainer(g.getContext());

  @Test public void kind0FinishesHiding() {
    bar.o = true;
    g.setTranslationY(9);
    d.setTranslationY(9);
    d.setTransitioning(true);
    bar.t = bar.j = "mode";
    List<Object> ended = new ArrayList<>();
    bar.k = ended::add;
    int[] refreshed = {0};
    bar.c_3 = new ActionBarOverlayLayout(g.getContext()) {
      public void requestFitSystemWindows() { refreshed[0]++; }
    };
    var h = new ActionModeHider(bar, 0);
    h.onAnimationEnd();
    h.onAnimationEnd();
    assertTrue(g.getTranslationY() == 0 && d.getTranslationY() == 0 && d.getVisibility() == View.GONE);
    assertEquals(ViewGroup.FOCUS_AFTER_DESCENDANTS, d.getDescendantFocusability()); // not transitioning
    assertTrue(bar.t == null && bar.j == null && bar.k == null);
    assertEquals(List.of("mode"), ended); // once
    assertEquals(2, refreshed[0]);
    bar.o = false;
    d.setTranslationY(9);
    h.onAnimationEnd();
    assertEquals(9f, d.getTranslationY(), 0);
  }

  @Test public void otherKindClearsAndRequestsLayout() {
    bar.t = "anim";
    d.layout(0, 0, 9, 9);
    new ActionModeHider(bar, 1).onAnimationEnd();
    assertNull(bar.t);
    assertTrue(d.isLayoutRequested());
  }
}
