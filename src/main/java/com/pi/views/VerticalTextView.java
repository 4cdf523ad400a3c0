package com.pi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text rotated by 90 degrees. Bottom gravity makes
 * the text read bottom-up, otherwise it reads top-down.
 */
public class VerticalTextView extends AppCompatTextView {

    final boolean topDown;

    /**
     * Bottom gravity is swapped for top so the text stays at the start after rotation, with the
     * reading direction kept in topDown.
     */
    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    /**
     * Measure specs are swapped and the results transposed, so the parent sees the rotated size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * The frame is laid out with width and height swapped to match the transposed measurement.
     */
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left, top, left + (bottom - top), top + (right - left));
    }

    @Override
    public void draw(Canvas canvas) {
        // Rotating 90 degrees needs a translate by the height first so the text stays in view; -90
        // needs a translate by the width.
        if (topDown) {
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }

        // Clips to the unrotated bounds within any earlier clip from the parent; apps targeting API
        // 28 may only narrow a clip.
        canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.INTERSECT);
        super.draw(canvas);
    }
}
