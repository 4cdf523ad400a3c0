/*
 * Typed view holder for activity_splash: two Guideline views, a ProgressBar and a text view
 * beneath a ConstraintLayout root. inflate builds the view hierarchy and hands it to bind, and
 * bind can also be called on a view inflated elsewhere. Every field is final and is checked
 * non-null before construction, and getRoot returns the same view that was passed to bind.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ProgressBar pbUpdatingDatabase;

  @NonNull
  public final AppCompatTextView tvUpdatingDatabase;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ProgressBar pbUpdatingDatabase, @NonNull AppCompatTextView tvUpdatingDatabase) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.pbUpdatingDatabase = pbUpdatingDatabase;
    this.tvUpdatingDatabase = tvUpdatingDatabase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root and not the parent; a
    // given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The guidelines are required like any other view, so a layout missing either guideline fails
    // to bind, even though guidelines are invisible helpers that only position other views.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.pbUpdatingDatabase;
      ProgressBar pbUpdatingDatabase = rootView.findViewById(id);
      if (pbUpdatingDatabase == null) {
        break missingId;
      }

      id = R.id.tvUpdatingDatabase;
      AppCompatTextView tvUpdatingDatabase = rootView.findViewById(id);
      if (tvUpdatingDatabase == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-ConstraintLayout root raises a
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, guidelineLeft, guidelineRight,
          pbUpdatingDatabase, tvUpdatingDatabase);
    }
    // Reached only through a break, with id set to the first absent view, e.g. pbUpdatingDatabase
    // if that and tvUpdatingDatabase are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
