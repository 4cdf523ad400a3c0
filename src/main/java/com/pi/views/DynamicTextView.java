package com.pi.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class DynamicTextView extends AppCompatTextView {
    private static final float MAX_NORMAL_WIDTH = 720f;
    private static final float MIN_NORMAL_WIDTH = 400f;

    // constructors
    public DynamicTextView(Context context) {
        super(context);
    }

    /**
     * The android:textSize attribute is read as raw text and its unit suffix stripped, so "27px"
     * and "2sp" both become plain numbers passed on as sp; a dimension resource gives its number
     * the same way.
     */
    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get the android:textSize value from this TextView
        String attrTextSizeValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");

        // use default 12 if it's not set in xml
        float attrTextSize = 12f;

        // parse attrTextSizeValue (something like "1sp", "27px", "33dip" , "2dp", "@dimen/size")
        if (attrTextSizeValue != null && attrTextSizeValue.startsWith("@")) {
            TypedValue dimension = new TypedValue();
            getResources().getValue(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textSize", 0), dimension, true);
            attrTextSize = TypedValue.complexToFloat(dimension.data);
        } else if (attrTextSizeValue != null && !attrTextSizeValue.equals("")) {
            attrTextSize = Float.parseFloat(attrTextSizeValue
                    .replace("sp", "")
                    .replace("dp", "")
                    .replace("dip", "")
                    .replace("px", ""));
        }

        setTextSize(attrTextSize);
    }

    /**
     * Text shrinks on screens narrower than 720 px; below 360 px the scale uses 400 px instead,
     * e.g. 300 px gives 0.75.
     */
    @Override
    public void setTextSize(float fontSize) {
        // consider Screen width
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // screen width to fontSize scale
        float screenScale = deviceWidth / MAX_NORMAL_WIDTH;

        if (screenScale < 0.5) {
            screenScale = deviceWidth / MIN_NORMAL_WIDTH;
        }

        // The scale never enlarges text on wide screens.
        if (screenScale < 1) {
            fontSize = fontSize * screenScale;
        }

        super.setTextSize(fontSize);
    }
}
