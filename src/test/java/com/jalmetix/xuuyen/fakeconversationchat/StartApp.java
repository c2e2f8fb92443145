/*
 * Starts the app from its launch intent and reports the first real screen it shows. It builds the
 * launcher activity and lets 1.5 s of virtual time pass. If that activity started another, the new
 * one is built as the screen, and the launcher is paused and, when finishing, torn down. After 2
 * more seconds it prints the texts of visible views and draws the decor view into a bitmap that it
 * writes out as a PNG.
 */
package com.jalmetix.xuuyen.fakeconversationchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test (surefire's default includes do not match its name): it starts the app the way a launcher
 * does, on a fresh install. Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It prints the screen that comes up and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage resolves the activity declared for MAIN/LAUNCHER in the
        // manifest, and its component names the class that build loads.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        ActivityController<? extends Activity> launcher = build(launch);
        System.out.println("Launcher activity: " + launch.getComponent().getClassName());
        // Work the launcher posts with a delay gets 1.5 s of virtual time to run, so a screen it
        // opens after a wait is caught below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        ActivityController<? extends Activity> screen = launcher;
        // getNextStartedActivity consumes the recorded intent; null means the launcher itself
        // stays as the screen.
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        if (next != null) {
            launcher.pause();
            screen = build(next);
            // A launcher that called finish is stopped and destroyed; one that did not stays
            // paused behind the new screen.
            if (launcher.get().isFinishing()) launcher.stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View decor = screen.get().getWindow().getDecorView();
        System.out.println("Screen: " + screen.get().getClass().getName());
        printTexts(decor);
        // The @Config qualifiers give a 360x640 dp screen at xhdpi (2x), so the decor is laid out
        // within 720x1280 px, and the bitmap takes whatever size the decor has.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root under Maven, so
        // the file goes into its target folder.
        File png = new File("target", "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by name so that whatever the app starts can be built; the
        // unchecked cast relies on the component being an Activity.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate and resume and makes the activity visible.
        return Robolectric.buildActivity(c, intent).setup();
    }

    private static void printTexts(View v) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so the texts print in layout order, depth
            // first.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
