package com.pi.general.pointsofinterest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A point placed by PointsOfInterestUtils at source coordinates xCoord, yCoord. The view is
 * diameter pixels wide; a click listener makes it clickable over hitBoxDiameter pixels.
 */
public class InterestPoint {
    public final float xCoord;
    public final float yCoord;
    @Nullable
    public final View.OnClickListener onClickListener;
    private final int diameter;
    private final int hitBoxDiameter;

    /**
     * No range checks are made. Both diameters are pixels as given, and the hit box may be smaller
     * than the view.
     */
    public InterestPoint(float xCoord, float yCoord, int diameter, int hitBoxDiameter,
                         @Nullable View.OnClickListener onClickListener) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.diameter = diameter;
        this.hitBoxDiameter = hitBoxDiameter;
        this.onClickListener = onClickListener;
    }

    public int getDiameter() {
        return diameter;
    }

    public int getHitBoxDiameter() {
        return hitBoxDiameter;
    }

    /**
     * Override to draw the point; the default is a plain view of diameter pixels.
     */
    @NonNull
    public View createView(@NonNull Activity activity, @NonNull ViewGroup parent) {
        // A subclass that overrides this sets its own size and drawing. Passing the listener and
        // hit box is left to whoever places the view.
        View view = new View(activity);
        // The view is a square of diameter pixels and is not added to parent, so the caller must
        // attach it.
        view.setLayoutParams(new LinearLayout.LayoutParams(diameter, diameter));
        return view;
    }
}
