package com.dorrerex.dingfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part, as Android would: creates the application from the manifest, starts the
 * launcher activity and each activity it starts in turn, lets the main looper run, then prints the
 * activity showing with the texts on its screen and saves its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launcher is loaded by name, so this file has no compile-time reference to the app. A
        // renamed class fails here with ClassNotFoundException.
        Activity activity = Robolectric.buildActivity(
                Class.forName("com.dorrerex.dingfree.splash.SplashActivity").asSubclass(Activity.class)).setup().get();
        Intent next;
        // Each call removes one intent from the queue, so the loop follows the chain until an
        // activity starts none. The last activity built is the one reported.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Runs messages already posted to the main looper, so the screen reflects pending updates
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        System.out.println("Showing: " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        View window = activity.getWindow().getDecorView();
        printTexts(window);

        // The size comes from the window's layout. A window never laid out is 0 by 0, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist; otherwise FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, and the recursion stops there.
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
