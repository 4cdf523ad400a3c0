package com.pi.general.pointsofinterest;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import java.util.List;

/**
 * Places interest point views in absolute coordinates, scaled from source coordinates by
 * scaleFactor.
 */
public class PointsOfInterestUtils {
    public static void addInterestPoints(@NonNull Activity activity, @NonNull ViewGroup parent, float scaleFactor, @NonNull List<InterestPoint> points) {
        Stream.of(points).forEach(
                (interestPoint) -> addAInterestPoint(activity, parent, scaleFactor, interestPoint)
        );
    }

    public static void addAInterestPoint(@NonNull Activity activity, @NonNull ViewGroup parent, float scaleFactor, @NonNull InterestPoint interestPoint) {
        // Half the view's diameter centers it on the point, e.g. diameter 40 at x 100 with scale 2
        // gives x 180; a clickable point's view is its hit box.
        float offset = (interestPoint.onClickListener != null ? interestPoint.getHitBoxDiameter() : interestPoint.getDiameter()) / 2f;
        // The hit box diameter sets the clickable size.
        View infoPoint = createInfoPoint(activity, parent, interestPoint.getHitBoxDiameter(), interestPoint);
        // CENTER TO THE COORDS
        infoPoint.setX(scaleFactor * interestPoint.xCoord - offset);
        infoPoint.setY(scaleFactor * interestPoint.yCoord - offset);
        parent.addView(infoPoint);
    }

    /**
     * Creates the info point utilized to display information
     *
     * @param pixelDimension of the whole InfoPoint
     * @param source         with all of the information
     * @return View widget to add to the hierarchy
     */
    private static View createInfoPoint(@NonNull Activity activity, @NonNull ViewGroup parent, int pixelDimension, @NonNull InterestPoint source) {
        View interestPointView = source.createView(activity, parent);
        // Only clickable points get a wrapping hit area; others are added bare.
        if (source.onClickListener != null) {
            ViewGroup hitBoxParent = createInfoPointHitArea(activity, pixelDimension);
            hitBoxParent.setOnClickListener(source.onClickListener);
            hitBoxParent.addView(interestPointView);
            // The inner view mirrors the wrapper's pressed state, so it shows feedback for taps on
            // the larger area.
            interestPointView.setDuplicateParentStateEnabled(true);
            return hitBoxParent;
        } else {
            return interestPointView;
        }
    }

    private static ViewGroup createInfoPointHitArea(@NonNull Activity activity, int hitBoxDiameter) {
        LinearLayout pointHitArea = new LinearLayout(activity);
        LinearLayout.LayoutParams panelLayoutParams = new LinearLayout.LayoutParams(hitBoxDiameter, hitBoxDiameter);
        panelLayoutParams.gravity = Gravity.CENTER;
        pointHitArea.setLayoutParams(panelLayoutParams);
        pointHitArea.setGravity(Gravity.CENTER);
        return pointHitArea;
    }
}
