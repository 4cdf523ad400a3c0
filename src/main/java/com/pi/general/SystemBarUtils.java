/*
 * Styles an AppCompatActivity's status bar through its window. Both methods do nothing below API
 * 21. One method lets content draw under a transparent bar; the other keeps content below the bar
 * and paints the bar a given color.
 */
package com.pi.general;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.ReplaceWith;

public class SystemBarUtils {
    @kotlin.Deprecated(message = "Deprecated in favor of extension", replaceWith = @ReplaceWith(expression = "Activity.makeSystemBarTransparent()", imports = {"com.pi.general.ActivityExt"}))
    public static void makeSystemBarTransparent(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lays content out behind the status bar, and LAYOUT_STABLE keeps
            // the insets steady as bars show or hide, so the transparent color set next shows the
            // content beneath.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @kotlin.Deprecated(message = "Deprecated in favor of extension", replaceWith = @ReplaceWith(expression = "Activity.setSystemBarColor(color)", imports = {"com.pi.general.ActivityExt"}))
    public static void setSystemBarColor(AppCompatActivity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting only LAYOUT_STABLE replaces any earlier LAYOUT_FULLSCREEN flag, so content
            // moves back below the colored bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
