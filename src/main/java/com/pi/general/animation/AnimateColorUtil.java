/*
 * Blends between two colors by interpolating hue, saturation and value linearly, either across a
 * ValueAnimator's run or for a single fraction. Both paths convert the two end colors to HSV once,
 * mix each component by the fraction, and turn the result back into an opaque color, dropping any
 * alpha.
 */
package com.pi.general.animation;

import android.animation.ValueAnimator;
import android.graphics.Color;

import androidx.annotation.NonNull;

public class AnimateColorUtil {
    /**
     * @param listener receives the interpolated color at each animation step
     */
    public static ValueAnimator getColorAnimation(int startColor,
                                                  int endColor,
                                                  @NonNull AnimationStepListener listener) {
        float[] startHsv = new float[3];
        float[] endHsv = new float[3];
        Color.colorToHSV(startColor, startHsv);
        Color.colorToHSV(endColor, endHsv);

        // The animator is returned unstarted, so the caller sets its duration and starts it; only
        // its animated fraction is read, not its 0 to 1 values.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // One buffer is reused on every frame, which works because each step overwrites all three
        // components before converting.
        float[] hsv = new float[3];
        animator.addUpdateListener(animation -> {
            hsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * animation.getAnimatedFraction();
            hsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * animation.getAnimatedFraction();
            hsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * animation.getAnimatedFraction();
            listener.onAnimationStep(Color.HSVToColor(hsv));
        });
        return animator;
    }

    public static int getColorAtStep(int startColor,
                                     int endColor,
                                     float step) {
        float[] startHsv = new float[3];
        float[] endHsv = new float[3];
        float[] hsv = new float[3];
        Color.colorToHSV(startColor, startHsv);
        Color.colorToHSV(endColor, endHsv);

        // Hue mixes as plain degrees: hue 0 to 120 at step 0.5 gives 60, and 350 to 10 passes
        // through 180.
        hsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * step;
        hsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * step;
        hsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * step;
        return Color.HSVToColor(hsv);
    }

    @FunctionalInterface
    public interface AnimationStepListener {
        public void onAnimationStep(int colorAtStep);
    }
}
