package app.deferred;

import static org.junit.Assert.*;

import android.content.*;
import android.content.res.*;
import android.graphics.*;
import android.net.*;
import android.view.*;
import androidx.appcompat.widget.*;
import androidx.coordinatorlayout.widget.*;
import com.google.android.material.behavior.*;
import e0.*;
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
  FontHelper f = new FontHelper(6);
  boolean rtl;

  h_2 font(String path, int weight, boolean italic) {
    return new h_2(Uri.parse("file:" + path), weight, italic);
  }

  h0.z1_2 insets(int top) {
    return new h0.z1_2(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
  }

  @Test public void picksClosestFont() {
    h_2 a = font("a", 400, false), b = font("b", 700, false), c = font("c", 400, true);
    Object[] all = {a, b, c, font("d", 400, false)};
    assertSame(a, FontHelper.pickClosestFont(all, 0, f)); // a tie keeps the first
    assertSame(b, FontHelper.pickClosestFont(all, 3, f)); // weight outweighs italic
    assertSame(c, f.selectBestFont(2, new h_2[] {a, b, c}));
    assertNull(FontHelper.pickClosestFont(new Object[0], 0, f));
  }

  @Test public void createsTypefaces() throws Exception {
    assertNotNull(f.createTypefaceFromStream(ctx, new FileInputStream(TTF)));
    assertNull(f.createTypefaceFromStream(ctx, new InputStream() {
      public int read() throws IOException { throw new IOException(); }
    }));
    h_2[] fonts = {font(TTF, 400, false), font("/no.ttf", 700, false)};
    assertNotNull(f.createTypefaceFromUri(ctx, fonts, 0));
    assertNull(f.createTypefaceFromUri(ctx, fonts, 1));
    assertNull(f.createTypefaceFromUri(ctx, new h_2[0], 0));
    byte[] ttf = new FileInputStream(TTF).readAllBytes();
    var res = new Resources(ctx.getAssets(), null, null) {
      public InputStream openRawResource(int id) { return new ByteArrayInputStream(ttf); }
    };
    var family = new z.f_2(new z.g_2[] {new z.g_2("a", 400, false, 1), new z.g_2("b", 700, false, 2)});
    assertSame(f.createTypefaceFromFamily(ctx, family, res, 1), a0.i_2.b.get(a0.i_2.b(res, 2, "b", 0, 1)));
    assertTrue(((Map) f.delegate).containsValue(family));
    assertNull(f.createTypefaceFromFamily(ctx, new z.f_2(new z.g_2[0]), res, 0));
  }

  @Test public void wrapsContentInfoAndProvider() {
    var clip = ClipData.newPlainText("l", "t");
    var info = new ContentInfo.Builder(clip, 2).setFlags(1).build();
    var c = new FontHelper(info);
    assertEquals(List.of(2, clip, 1, info, "ContentInfoCompat{" + info + "}"), List.of(c.c(), c.d(), c.h(), c.k(), c.toString()));
    var uri = Uri.parse("content://none/x");
    var p = new FontHelper(ctx, uri);
    assertNull(p.i(uri, null, null));
    p.close();
  }

  @Test public void appliesInsetsAndSwipeAction() {
    var cl = new CoordinatorLayout(ctx);
    var h = new FontHelper(0, cl);
    var top = insets(24);
    assertSame(top, h.a(cl, top));
    assertTrue(cl.q && !cl.willNotDraw());
    cl.q = false;
    h.a(cl, top); // the same insets: ignored
    assertFalse(cl.q);
    h.a(cl, insets(0));
    assertTrue(cl.willNotDraw());
    cl.setBackgroundColor(Color.RED);
    h.a(cl, insets(0));
    assertFalse(cl.willNotDraw());
    var sb = new SwipeDismissBehavior();
    var v = new View(ctx) {
      public int getLayoutDirection() { return rtl ? 1 : 0; }
    };
    for (int[] k : new int[][] {{1, 0, -50}, {0, 0, 50}, {0, 1, -50}, {1, 1, 50}}) {
      sb.swipeDirection = k[0];
      rtl = k[1] == 1;
      v.layout(0, 0, 50, 9);
      assertTrue(new FontHelper(0, sb).b(v));
      assertEquals(k[2], v.getLeft());
    }
    assertEquals(0f, v.getAlpha(), 0);
  }

  @Test public void menuProfileAdsFlagsAndReader() {
    var amv = new ActionMenuView(ctx);
    var m = new FontHelper(0, amv);
    var menu = new h.o_2();
    assertFalse(m.f(menu, null));
    m.e(menu);
    var tb = new Toolbar(ctx, null);
    tb.I = () -> true;
    amv.C = new FontHelper(0, tb);
    assertTrue(m.f(menu, null));
    List<h.o_2> seen = new ArrayList<>();
    amv.x = new h.m_2() {
      public boolean f(h.o_2 o, MenuItem i) { return false; }
      public void e(h.o_2 o) { seen.add(o); }
    };
    m.e(menu);
    assertEquals(List.of(menu), seen);
    var r = new androidx.profileinstaller.ProfileInstallReceiver();
    r.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
    new FontHelper(0, r).onResultReceived(7, null);
    assertEquals(7, r.getResultCode());
    f.onDiagnosticReceived();
    assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", org.robolectric.shadows.ShadowLog.getLogsForTag("ProfileInstaller").get(1).msg);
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
    var flags = new FontHelper(new com.google.android.gms.ads.internal.SharedPreferencesFlagStore(sp));
    assertEquals("{}", flags.flagConfiguration());
    sp.edit().putString("flag_configuration", "{1}").commit();
    assertEquals("{1}", flags.flagConfiguration());
    var in = new FontHelper(java.nio.ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 9, 0, 0, 1, 2}));
    assertEquals(4294967295L, in.readUnsignedInt());
    in.skipBytes(1);
    assertEquals(258, in.readUnsignedInt()); // big-endian
  }

  @Test public void pingsUrl() throws Exception {
    var s = IpEchoServer.start();
    var ping = new CountDownLatch(2); // on arrival, then 1 s later
    s.createContext("/ping", e -> {
      ping.countDown();
      try { Thread.sleep(1000); } catch (InterruptedException x) { }
      ping.countDown();
    });
    var url = IpEchoServer.url(s);
    var p = new FontHelper(0, "UA");
    assertTrue(p.pingUrl(url));
    assertFalse(p.pingUrl(url.replace("ip", "x")));
    assertTrue(new FontHelper(18, null).pingUrl(url.replace("ip", "ping")));
    assertTrue(ping.getCount() > 0); // returned at once
    assertTrue(ping.await(5, TimeUnit.SECONDS));
    s.stop(0);
    assertFalse(p.pingUrl(url));
  }
}
