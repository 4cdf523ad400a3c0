/*
 * Text view that draws its text twice per frame, first as a 5-pixel stroke in the outline colour
 * and then as a normal fill in the original text colour, giving outlined text. The outline colour
 * starts as black.
 */
package com.pi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class OutlineTextView extends AppCompatTextView {

    private int outlineColour;

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.outlineColour = ContextCompat.getColor(context, android.R.color.black);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context; nothing
     * requests a redraw, so it shows on the next draw.
     */
    public void setOutlineColour(Context context, int outlineColour) {
        this.outlineColour = ContextCompat.getColor(context, outlineColour);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int originalColor = getTextColors().getDefaultColor();
        setTextColor(outlineColour);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(5f);
        super.onDraw(canvas);

        setTextColor(originalColor);
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setStrokeWidth(0);
        super.onDraw(canvas);
    }
}
