/*
 * Fades views in or out with ViewCompat's property animator, drawing on a hardware layer during
 * the fade. Each fade first makes the view VISIBLE so the alpha change can be seen, then animates
 * alpha to 1 or 0. Fading out sets INVISIBLE or GONE once the animation ends. The one-argument
 * overloads use a 300 ms duration.
 */
package com.pi.general.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class AnimateViewVisibility {

    private static final int ANIMATION_DURATION = 300;

    @Deprecated
    public static void animateViewVisible(View view) {
        animateViewVisible(view, ANIMATION_DURATION);
    }

    @Deprecated
    public static void animateViewInvisible(View view) {
        animateViewInvisible(view, ANIMATION_DURATION);
    }

    @Deprecated
    public static void animateViewGone(View view) {
        animateViewGone(view, ANIMATION_DURATION);
    }

    @Deprecated
    public static void animateViewVisible(final View view, final int duration) {
        // Alpha is not reset here, so the fade starts from the view's current alpha; a view
        // already at alpha 1 shows at once without a fade.
        view.setVisibility(View.VISIBLE);

        ViewCompat.animate(view)
                .withLayer()
                .alpha(1)
                .setDuration(duration)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View viewAnim) {
                        super.onAnimationEnd(viewAnim);
                    }
                });
    }

    @Deprecated
    public static void animateViewInvisible(final View view, final int duration) {
        // Made VISIBLE first so that a view that is already hidden still plays the fade; its final
        // state comes from the end listener.
        view.setVisibility(View.VISIBLE);

        ViewCompat.animate(view)
                .withLayer()
                .alpha(0)
                .setDuration(duration)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View viewAnim) {
                        super.onAnimationEnd(viewAnim);
                        // INVISIBLE keeps the view's layout space, while the GONE variant below
                        // also frees it.
                        view.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Deprecated
    public static void animateViewGone(final View view, final int duration) {
        view.setVisibility(View.VISIBLE);

        ViewCompat.animate(view)
                .withLayer()
                .alpha(0)
                .setDuration(duration)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View viewAnim) {
                        super.onAnimationEnd(viewAnim);
                        view.setVisibility(View.GONE);
                    }
                });
    }
}
