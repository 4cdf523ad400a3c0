/*
 * Tints the icons of a menu's top-level items to one color. For each item it tints the item's own
 * icon, then looks inside the item's action view for the share widget's expand button image and
 * tints that as well. Items inside submenus are not visited.
 */
package com.pi.general.design;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.pi.general.R;

public class MenuTintUtils {
    public static void tintAllIcons(Menu menu, int color) {
        // Nearly all icons, just traverse and paint
        for (int menuItemPosition = 0; menuItemPosition < menu.size(); menuItemPosition++) {
            MenuItem menuItem = menu.getItem(menuItemPosition);
            tintMenuItemIcon(color, menuItem);
            tintShareIconIfPresent(color, menuItem);
        }
    }

    private static void tintMenuItemIcon(int color, MenuItem menuItem) {
        Drawable drawable = menuItem.getIcon();
        if (drawable != null) {
            // If we don't mutate the drawable, then all drawable's with this id will have a color
            // filter applied to it.
            Drawable wrapped = DrawableCompat.wrap(drawable);
            drawable.mutate();
            // The tint goes through the DrawableCompat wrapper so it also applies on API levels
            // without native tint support.
            DrawableCompat.setTint(wrapped, color);
            // Setting the icon again makes the item show the tinted drawable.
            menuItem.setIcon(drawable);
        }
    }

    private static void tintShareIconIfPresent(int color, MenuItem menuItem) {
        if (menuItem.getActionView() != null) {
            // Extract share menu icon.
            View actionView = menuItem.getActionView().findViewById(R.id.expand_activities_button);
            if (actionView != null) {
                ImageView image = actionView.findViewById(R.id.image);
                if (image != null) {
                    Drawable drawable = image.getDrawable();
                    Drawable wrapped = DrawableCompat.wrap(drawable);
                    drawable.mutate();
                    DrawableCompat.setTint(wrapped, color);
                    image.setImageDrawable(drawable);
                }
            }
        }
    }
}
