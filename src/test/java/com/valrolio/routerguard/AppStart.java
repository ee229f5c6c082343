/*
 * Launches the app as a device would, keeping the splash activity running to its end. start()
 * advances the main looper clock in two steps: it captures the splash part way through, then
 * starts the main screen from the intent the splash queued. show() renders the decor view into a
 * bitmap sized by the qualifier in @Config, writes it as a PNG and hands the same view tree to
 * printTexts. printTexts walks that tree depth first.
 */
package com.valrolio.routerguard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, as Android does: the Application of the manifest, the
 * launcher activity Splash run to its end, then the activity it starts. Each screen is saved as a
 * PNG under target/ and its texts are printed. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Sends the app's log output to standard output, so it interleaves with the printed screen
        // texts.
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 2500 ms of fake time the splash is still running, which is the moment captured as
        // "splash".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        show("splash", splash);
        // This brings the total to 5100 ms. If the splash has not started an activity by then,
        // next is null and the next line throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
        // The main activity is built from the splash's own intent, so it receives the same extras
        // and component it would get on a device.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("main", main);
    }

    public static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height come from the laid-out decor view. A size of zero would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the project root
        // under Maven.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " screen (" + file + ")");
        printTexts(root);
    }

    public static void printTexts(View view) {
        // An invisible or gone view ends the walk for its whole subtree, so visible children of a
        // hidden parent are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextView subclasses, so their labels and contents print too;
        // empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
