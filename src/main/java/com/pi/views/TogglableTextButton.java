/*
 * Text view acting as a toggle button: each click flips a selected flag and swaps between a
 * selected and an unselected background and text colour. The constructor installs its own click
 * listener on the superclass, and setOnClickListener only stores a caller's listener, which runs
 * after the toggle. Defaults are white text on one drawable when selected and black text on
 * another when not.
 */
package com.pi.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TogglableTextButton extends AppCompatTextView {
    private int mTextSelected;
    private int mTextUnselected;
    private Drawable mBgSelected;
    private Drawable mBgUnselected;

    /**
     * Called from the internal listener after the state has flipped, so it sees the new isSelected
     * value.
     */
    private View.OnClickListener mExternalListener = null;

    private boolean mIsSelected = false;

    public TogglableTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaultValues(context);

        displayStyle();
    }

    public void setIsSelected(boolean selected) {
        mIsSelected = selected;
        displayStyle();
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * The drawables and colours are only stored; they appear at the next setIsSelected or click,
     * which call displayStyle. Text values are colour ints, not resource ids.
     */
    public void setStyle(Drawable bgSelected, Drawable bgUnselected,
                         int textSelected, int textUnselected) {
        mBgSelected = bgSelected;
        mBgUnselected = bgUnselected;
        mTextSelected = textSelected;
        mTextUnselected = textUnselected;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mExternalListener = listener;
    }

    private void initDefaultValues(Context context) {
        mTextSelected = ContextCompat.getColor(context, android.R.color.white);
        mTextUnselected = ContextCompat.getColor(context, android.R.color.black);

        mBgSelected = ContextCompat.getDrawable(context, R.drawable.default_selected_background);
        mBgUnselected = ContextCompat.getDrawable(context, R.drawable.default_unselected_background);

        super.setOnClickListener(view -> {
            toggleDisplayState();
            if (mExternalListener != null) {
                mExternalListener.onClick(view);
            }
        });
    }

    private void toggleDisplayState() {
        mIsSelected = !mIsSelected;
        displayStyle();
    }

    private void displayStyle() {
        if (mIsSelected) {
            setBackground(mBgSelected);
            setTextColor(mTextSelected);
        } else {
            setBackground(mBgUnselected);
            setTextColor(mTextUnselected);
        }
    }
}
