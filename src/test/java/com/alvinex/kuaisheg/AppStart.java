/*
 * Runs the launcher activity on a 360×640 dp screen and lets posted work settle. It then draws the
 * window, and any dialog that is showing, into one bitmap, printing each visible non-empty text on
 * the way.
 */
package com.alvinex.kuaisheg;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the local server of stubs/server and points the app at
 * it, launches the app as the system does (the manifest's Application, then the launcher
 * activity), prints the texts on the screen and writes target/screen.png. Not part of the test
 * suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + AppTestSupport.server().url());
        // setup() takes the activity through create, start and resume to its first layout, so the
        // decor view has a size for the bitmap.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of a 50 ms real sleep and a main-looper idle, about one second in all, let
        // background work post its results before drawing.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so that undrawn areas are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Dims the captured screen with translucent black before the dialog is drawn on top.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 300-px-wide dialog on a 360-px-wide screen is shifted (360 −
            // 300) / 2 = 30 px to the right.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog " + dialog.getClass().getSimpleName() + ":");
            printTexts(window);
        }
        // A relative path, resolved against the working directory; the folder must exist or the
        // stream throws FileNotFoundException.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getAbsolutePath());
    }

    /**
     * Prints texts depth-first in child order; an invisible or gone view is skipped together with
     * its whole subtree, and TextView subclasses such as buttons print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
