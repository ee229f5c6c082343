/*
 * Robolectric tests of FontHelper, a single class whose constructor arguments pick its role: font
 * picking and typeface creation, a ContentInfo wrapper, a query wrapper for a content URI, a
 * window-insets listener, a swipe-dismiss action, menu callbacks, a result receiver, an ad-request
 * helper, a flag reader, a byte reader and a URL pinger. Each test builds the roles it needs and
 * checks them against the real platform classes they drive. The font tests read a TrueType file
 * from the machine's system fonts, so they need that file to exist.
 */
package app.deferred;

import static org.junit.Assert.*;

import android.content.*;
import android.content.res.*;
import android.graphics.*;
import android.net.*;
import android.view.*;
import androidx.appcompat.view.menu.*;
import androidx.appcompat.widget.*;
import androidx.coordinatorlayout.widget.*;
import androidx.core.content.res.FontResourcesParserCompat.*;
import androidx.core.graphics.*;
import androidx.core.provider.FontsContractCompat.*;
import androidx.core.view.*;
import com.google.android.material.behavior.*;
import ipecho.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FontHelperTest {
  static final String TTF = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
  Context ctx = RuntimeEnvironment.getApplication();
  /**
   * Kind 6 serves both the font tests and the profile diagnostic call further down.
   */
  FontHelper f = new FontHelper(6);
  boolean rtl;

  /**
   * Fonts are addressed by file: URIs, so a plain path can be opened and a missing path shows as a
   * failure.
   */
  FontInfo font(String path, int weight, boolean italic) {
    return new FontInfo(Uri.parse("file:" + path), weight, italic);
  }

  /**
   * Insets with only a top system-window inset, used to tell a status-bar-sized inset from none.
   */
  WindowInsetsCompat insets(int top) {
    return new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
  }

  @Test public void picksClosestFont() {
    // Style values are Typeface's: 0 normal, 2 italic, 3 bold italic; for 3 no font matches both
    // traits, and b, off only in italic, beats c, off in weight.
    FontInfo a = font("a", 400, false), b = font("b", 700, false), c = font("c", 400, true);
    Object[] all = {a, b, c, font("d", 400, false)};
    assertSame(a, FontHelper.pickClosestFont(all, 0, f)); // a tie keeps the first
    assertSame(b, FontHelper.pickClosestFont(all, 3, f)); // weight outweighs italic
    assertSame(c, f.selectBestFont(2, new FontInfo[] {a, b, c}));
    // An empty array gives null rather than an exception.
    assertNull(FontHelper.pickClosestFont(new Object[0], 0, f));
  }

  @Test public void createsTypefaces() throws Exception {
    assertNotNull(f.createTypefaceFromStream(ctx, new FileInputStream(TTF)));
    // A stream that fails on read gives null; the IOException does not escape.
    assertNull(f.createTypefaceFromStream(ctx, new InputStream() {
      public int read() throws IOException { throw new IOException(); }
    }));
    FontInfo[] fonts = {font(TTF, 400, false), font("/no.ttf", 700, false)};
    assertNotNull(f.createTypefaceFromUri(ctx, fonts, 0));
    // The index selects the entry, and index 1 points to a path that does not exist, so no
    // typeface is made.
    assertNull(f.createTypefaceFromUri(ctx, fonts, 1));
    assertNull(f.createTypefaceFromUri(ctx, new FontInfo[0], 0));
    byte[] ttf = new FileInputStream(TTF).readAllBytes();
    // Resources whose openRawResource returns the font bytes for any id, so family entries need no
    // real resource files.
    var res = new Resources(ctx.getAssets(), null, null) {
      public InputStream openRawResource(int id) { return new ByteArrayInputStream(ttf); }
    };
    var family = new FontFamilyFilesResourceEntry(new FontFileResourceEntry[] {
        new FontFileResourceEntry("a", 400, false, 1), new FontFileResourceEntry("b", 700, false, 2)});
    // With style 1 the weight-700 entry b with resource id 2 is chosen, and the result is the
    // typeface cached under the key built from these resources, id 2, name b and style 1.
    assertSame(f.createTypefaceFromFamily(ctx, family, res, 1), TypefaceCompat.TYPEFACE_CACHE.get(TypefaceCompat.createResourceUid(res, 2, "b", 0, 1)));
    // In this role delegate is a Map, and the family just used is recorded in it.
    assertTrue(((Map) f.delegate).containsValue(family));
    assertNull(f.createTypefaceFromFamily(ctx, new FontFamilyFilesResourceEntry(new FontFileResourceEntry[0]), res, 0));
  }

  @Test public void wrapsContentInfoAndProvider() {
    var clip = ClipData.newPlainText("l", "t");
    var info = new ContentInfo.Builder(clip, 2).setFlags(1).build();
    // ContentInfo role: the getters pass through source 2, the clip, flags 1 and the wrapped
    // object, and toString wraps the platform object's own text.
    var c = new FontHelper(info);
    assertEquals(List.of(2, clip, 1, info, "ContentInfoCompat{" + info + "}"), List.of(c.getSource(), c.getClip(), c.getFlags(), c.getWrapped(), c.toString()));
    var uri = Uri.parse("content://none/x");
    // Nothing serves this authority, so query returns null and close still completes.
    var p = new FontHelper(ctx, uri);
    assertNull(p.query(uri, null, null));
    p.close();
  }

  @Test public void appliesInsetsAndSwipeAction() {
    var cl = new CoordinatorLayout(ctx);
    var h = new FontHelper(0, cl);
    var top = insets(24);
    // A top inset turns on the status-bar background and lets the layout draw, and the insets are
    // returned unchanged.
    assertSame(top, h.onApplyWindowInsets(cl, top));
    assertTrue(cl.drawStatusBarBackground && !cl.willNotDraw());
    // The flag is reset by hand so the next call shows whether the same insets are processed
    // again.
    cl.drawStatusBarBackground = false;
    h.onApplyWindowInsets(cl, top); // the same insets: ignored
    assertFalse(cl.drawStatusBarBackground);
    // With no top inset the layout goes back to not drawing, unless it has a background, as the
    // red color then shows.
    h.onApplyWindowInsets(cl, insets(0));
    assertTrue(cl.willNotDraw());
    cl.setBackgroundColor(Color.RED);
    h.onApplyWindowInsets(cl, insets(0));
    assertFalse(cl.willNotDraw());
    // Kind 0 with a SwipeDismissBehavior is a dismiss action whose perform moves the view one
    // width off in the swipe direction.
    var sb = new SwipeDismissBehavior();
    var v = new View(ctx) {
      public int getLayoutDirection() { return rtl ? 1 : 0; }
    };
    // Rows are swipe direction, RTL flag and expected left edge: direction 0 moves right in LTR
    // and left in RTL, direction 1 the opposite, e.g. direction 1 in LTR gives -50.
    for (int[] k : new int[][] {{1, 0, -50}, {0, 0, 50}, {0, 1, -50}, {1, 1, 50}}) {
      sb.swipeDirection = k[0];
      rtl = k[1] == 1;
      // Laid out again each time so every row starts at left 0 with width 50.
      v.layout(0, 0, 50, 9);
      assertTrue(new FontHelper(0, sb).perform(v));
      assertEquals(k[2], v.getLeft());
    }
    // The dismissed view is also faded to zero alpha.
    assertEquals(0f, v.getAlpha(), 0);
  }

  @Test public void menuProfileAdsFlagsAndReader() {
    var amv = new ActionMenuView(ctx);
    // Menu role over an ActionMenuView: selection goes to its item-click listener and mode changes
    // to its menu builder callback; with neither set, selection returns false and a mode change
    // does nothing.
    var m = new FontHelper(0, amv);
    var menu = new MenuBuilder();
    assertFalse(m.onMenuItemSelected(menu, null));
    m.onMenuModeChange(menu);
    var tb = new Toolbar(ctx, null);
    // The toolbar's menu host reports the item as handled, so selecting through the toolbar role
    // returns true.
    tb.menuHostHelper = () -> true;
    amv.onMenuItemClickListener = new FontHelper(0, tb);
    assertTrue(m.onMenuItemSelected(menu, null));
    List<MenuBuilder> seen = new ArrayList<>();
    amv.menuBuilderCallback = new MenuBuilder.Callback() {
      public boolean onMenuItemSelected(MenuBuilder o, MenuItem i) { return false; }
      public void onMenuModeChange(MenuBuilder o) { seen.add(o); }
    };
    m.onMenuModeChange(menu);
    assertEquals(List.of(menu), seen);
    var r = new androidx.profileinstaller.ProfileInstallReceiver();
    // A pending result is attached because the receiver keeps its result code there.
    r.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
    new FontHelper(0, r).onResultReceived(7, null);
    assertEquals(7, r.getResultCode());
    // The diagnostic call logs the compressed-profile message, checked as the second
    // ProfileInstaller log of this test.
    f.onDiagnosticReceived();
    assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", org.robolectric.shadows.ShadowLog.getLogsForTag("ProfileInstaller").get(1).msg);
    // Kind 14 wraps an ad request; addAdMobExtras stores the bundle as the adapter's network
    // extras, and the test-device list holds one entry until the bundle sets _emulatorLiveAds,
    // which empties it.
    var ad = new FontHelper(14);
    var req = (com.google.android.gms.ads.AdRequest) ad.delegate;
    var extras = new android.os.Bundle();
    ad.addAdMobExtras(extras);
    assertSame(extras, req.networkExtras.getBundle("com.google.ads.mediation.admob.AdMobAdapter"));
    assertEquals(1, req.testDeviceIds.size()); // the test device
    extras.putBoolean("_emulatorLiveAds", true);
    ad.addAdMobExtras(extras);
    assertTrue(req.testDeviceIds.isEmpty());
    var sp = ctx.getSharedPreferences("s", 0);
    // Flag role: an unset flag_configuration reads as {} and a stored value comes back as is.
    var flags = new FontHelper(new com.google.android.gms.ads.internal.SharedPreferencesFlagStore(sp));
    assertEquals("{}", flags.flagConfiguration());
    sp.edit().putString("flag_configuration", "{1}").commit();
    assertEquals("{1}", flags.flagConfiguration());
    // readUnsignedInt reads four bytes big-endian as an unsigned value, so four 0xFF bytes give
    // 2^32-1 rather than -1, and after skipping one byte, 0,0,1,2 give 1*256+2 = 258.
    var in = new FontHelper(java.nio.ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 9, 0, 0, 1, 2}));
    assertEquals(4294967295L, in.readUnsignedInt());
    in.skipBytes(1);
    assertEquals(258, in.readUnsignedInt()); // big-endian
  }

  @Test public void pingsUrl() throws Exception {
    // Local echo server; the added /ping handler counts down once on arrival and again after a
    // one-second sleep.
    var s = IpEchoServer.start();
    var ping = new CountDownLatch(2); // on arrival, then 1 s later
    s.createContext("/ping", e -> {
      ping.countDown();
      try { Thread.sleep(1000); } catch (InterruptedException x) { }
      ping.countDown();
    });
    var url = IpEchoServer.url(s);
    // Kind 0 pinger with a user agent returns true when the URL answers, and false for the altered
    // URL and once the server has stopped.
    var p = new FontHelper(0, "UA");
    assertTrue(p.pingUrl(url));
    assertFalse(p.pingUrl(url.replace("ip", "x")));
    // Kind 18 returns true while the handler is still sleeping, so it does not wait for the
    // exchange to finish.
    assertTrue(new FontHelper(18, null).pingUrl(url.replace("ip", "ping")));
    assertTrue(ping.getCount() > 0); // returned at once
    assertTrue(ping.await(5, TimeUnit.SECONDS));
    s.stop(0);
    assertFalse(p.pingUrl(url));
  }
}
