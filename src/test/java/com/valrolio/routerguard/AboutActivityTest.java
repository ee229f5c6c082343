/*
 * Drives the about screen under Robolectric and checks the version label first. It then presses
 * and releases five rows in a fixed order and queues the intent each release starts. In that order
 * it expects three view intents, a chooser that wraps a text send, and a mail-to. Because each
 * press is checked to start nothing, a row acts only when the finger lifts.
 */
package com.valrolio.routerguard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionAndEachReleasedRowSendsItsLink() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V 1.0", ((TextView) a.findViewById(R.id.txtvers)).getText().toString());
        ShadowActivity s = shadowOf(a);
        List<Intent> sent = new ArrayList<>();
        // The order of these ids fixes the index of each intent in sent: 0 to 2 are the view
        // links, 3 is the share chooser and 4 is the mail.
        for (int id : new int[] {R.id.layweb, R.id.layads, R.id.laytube, R.id.layshare, R.id.laymail}) {
            View row = a.findViewById(id);
            // The arguments are downTime, eventTime, action, x, y and metaState, so the press
            // lands at (5, 5) inside the row and the release follows 10 ms later.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertNull("a press alone sends nothing", s.getNextStartedActivity());
            row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
            // getNextStartedActivity removes the intent it returns, so each intent is collected
            // exactly once.
            sent.add(s.getNextStartedActivity());
        }
        String store = "https://play.google.com/store/apps/details?id=";
        String[] urls = {a.getString(R.string.web_url), store + a.appPackage, a.getString(R.string.strtub)};
        for (int i = 0; i < 3; i++) {
            assertEquals(Intent.ACTION_VIEW, sent.get(i).getAction());
            assertEquals(urls[i], sent.get(i).getDataString());
        }
        Intent chooser = sent.get(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + store + "com.valrolio.routerguard"));
        Intent mail = sent.get(4);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + a.getString(R.string.mail_address), mail.getDataString());
        // After all five rows have been consumed, any further queued intent would mean a row
        // started more than one activity.
        assertNull(s.getNextStartedActivity());
    }
}
