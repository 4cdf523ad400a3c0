/*
 * Holds typed references to the views of the activity_home layout: its ConstraintLayout root, six
 * image buttons and a logo image. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * each child up by id in a fixed order and constructs the holder only when every lookup succeeds,
 * so every public field is non-null on any instance that exists.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton bAbout;

  @NonNull
  public final AppCompatImageButton bContactUs;

  @NonNull
  public final AppCompatImageButton bFindABranch;

  @NonNull
  public final AppCompatImageButton bFindAnAtm;

  @NonNull
  public final AppCompatImageButton bSettings;

  @NonNull
  public final AppCompatImageButton bTermsAndConditions;

  @NonNull
  public final AppCompatImageView ivDingFreeLogo;

  /**
   * Private, so instances come only from bind after all seven views have been found.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton bAbout, @NonNull AppCompatImageButton bContactUs,
      @NonNull AppCompatImageButton bFindABranch, @NonNull AppCompatImageButton bFindAnAtm,
      @NonNull AppCompatImageButton bSettings, @NonNull AppCompatImageButton bTermsAndConditions,
      @NonNull AppCompatImageView ivDingFreeLogo) {
    this.rootView = rootView;
    this.bAbout = bAbout;
    this.bContactUs = bContactUs;
    this.bFindABranch = bFindABranch;
    this.bFindAnAtm = bFindAnAtm;
    this.bSettings = bSettings;
    this.bTermsAndConditions = bTermsAndConditions;
    this.ivDingFreeLogo = ivDingFreeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent then only supplies layout params, and the
    // explicit addView below does the attaching, so the inflater returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the error path below the block, and the block ends in a return,
    // so the code after it runs only on failure. If both bAbout and bSettings are absent, the
    // first break happens at bAbout, id still holds R.id.bAbout, and only that view is named.
    missingId: {
      id = R.id.bAbout;
      AppCompatImageButton bAbout = rootView.findViewById(id);
      if (bAbout == null) {
        break missingId;
      }

      id = R.id.bContactUs;
      AppCompatImageButton bContactUs = rootView.findViewById(id);
      if (bContactUs == null) {
        break missingId;
      }

      id = R.id.bFindABranch;
      AppCompatImageButton bFindABranch = rootView.findViewById(id);
      if (bFindABranch == null) {
        break missingId;
      }

      id = R.id.bFindAnAtm;
      AppCompatImageButton bFindAnAtm = rootView.findViewById(id);
      if (bFindAnAtm == null) {
        break missingId;
      }

      id = R.id.bSettings;
      AppCompatImageButton bSettings = rootView.findViewById(id);
      if (bSettings == null) {
        break missingId;
      }

      id = R.id.bTermsAndConditions;
      AppCompatImageButton bTermsAndConditions = rootView.findViewById(id);
      if (bTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.ivDingFreeLogo;
      AppCompatImageView ivDingFreeLogo = rootView.findViewById(id);
      if (ivDingFreeLogo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bAbout, bContactUs, bFindABranch,
          bFindAnAtm, bSettings, bTermsAndConditions, ivDingFreeLogo);
    }
    // id holds the first view not found. getResourceName gives the package:type/entry form, so the
    // message ends in id/ plus the view's name, e.g. id/bContactUs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
