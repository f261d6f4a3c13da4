/*
 * The entry point first starts ConfigServer over stubs/config-data and sets the system property
 * strongbox.config.url to what its start returns. It then runs the nested Screen test through
 * JUnitCore and stops the server once the run ends. Screen builds StartActivity, prints the text
 * of every shown view, and draws the window, with any showing dialog dimmed and centred over it,
 * into one PNG. The exit code is 0 only when the run succeeds.
 */
package com.lantabex.pic.strongbox;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantabex.pic.strongbox.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import configserver.ConfigServer;

/**
 * Starts the app under Robolectric: the config server stand-in, then App from the manifest and
 * StartActivity. Prints what the screen shows and saves it as target/start.png.
 * Run with: mvn -B -q test-compile exec:exec@start
 */
public class Start {
    static File out = new File("target");

    public static void main(String[] args) throws Exception {
        // An optional first argument replaces the output folder.
        if (args.length > 0) out = new File(args[0]);
        ConfigServer server = new ConfigServer(new File("stubs/config-data"));
        System.setProperty("strongbox.config.url", server.start());
        Result result = new JUnitCore().run(Screen.class);
        // Traces are printed here because JUnitCore.run reports nothing by itself.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exits with 1 on any failure, so a build step that runs this fails too.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(instrumentedPackages = "com.umeng") // Umeng's jar carries no stack map frames for the JVM's verifier
    public static class Screen {
        @Test
        public void show() throws Exception {
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Runs the work StartActivity posted to the main looper before the screen is read.
            ShadowLooper.idleMainLooper();
            View screen = activity.getWindow().getDecorView();
            System.out.println("Activity: " + activity.getClass().getSimpleName());
            print(screen);
            // Sized to the laid-out decor view; createBitmap throws if either side is 0.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("Dialog:");
                print(window);
                // Black at alpha 120 dims the screen behind the dialog.
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                // Centres the dialog: a 1080-wide screen and a 900-wide dialog give a shift of 90.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // Creates the folder when it is missing.
            out.mkdirs();
            File png = new File(out, "start.png");
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screen saved: " + png.getAbsolutePath());
        }

        private static void print(View view) {
            // A hidden view is skipped together with all its children.
            if (!view.isShown()) return;
            // Only TextViews with text are printed, Button included as a subclass, each indented
            // by two spaces.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
