/*
 * Produces a tinted drawable, either loaded from a resource id or passed in, with the tint color
 * read from a color resource.
 */
package com.pi.general;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int drawableResource, @ColorRes int colorResource) {
        return getTintedDrawable(context, ContextCompat.getDrawable(context, drawableResource), colorResource);
    }

    public static Drawable getTintedDrawable(@NonNull Context context, @NonNull Drawable sourceDrawable, @ColorRes int colorResource) {
        Drawable wrapDrawable = DrawableCompat.wrap(sourceDrawable);
        // mutate gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        DrawableCompat.setTint(wrapDrawable.mutate(), ContextCompat.getColor(context, colorResource));
        return wrapDrawable;
    }
}
