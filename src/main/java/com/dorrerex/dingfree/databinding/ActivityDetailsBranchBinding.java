/*
 * Binds the activity_details_branch layout to twelve typed view fields under a ConstraintLayout
 * root. Its field names overlap those of ActivityDetailsAtmBinding, and because both use the same
 * R.id constants, a shared name such as bGetDirections refers to one id value in either layout.
 * The two classes are still unrelated types. Both inflate overloads end in bind, which checks each
 * id in turn and builds the binding only when none is missing.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivityDetailsBranchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bGetDirections;

  @NonNull
  public final AppCompatButton bStreetView;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * llContactInformation and its Items variant appear only in this binding, not in the ATM one,
   * alongside the hours and services pairs that both share.
   */
  @NonNull
  public final LinearLayout llContactInformation;

  @NonNull
  public final LinearLayout llContactInformationItems;

  @NonNull
  public final LinearLayout llHours;

  @NonNull
  public final LinearLayout llHoursContainer;

  @NonNull
  public final LinearLayout llServices;

  @NonNull
  public final LinearLayout llServicesContainer;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vFooter;

  /**
   * Argument order must match the call at the end of bind. Six of the parameters are LinearLayout,
   * so a swap among them would compile and bind the wrong view without any error.
   */
  private ActivityDetailsBranchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bGetDirections, @NonNull AppCompatButton bStreetView,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llContactInformation,
      @NonNull LinearLayout llContactInformationItems, @NonNull LinearLayout llHours,
      @NonNull LinearLayout llHoursContainer, @NonNull LinearLayout llServices,
      @NonNull LinearLayout llServicesContainer, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vFooter) {
    this.rootView = rootView;
    this.bGetDirections = bGetDirections;
    this.bStreetView = bStreetView;
    this.ivLogo = ivLogo;
    this.llContactInformation = llContactInformation;
    this.llContactInformationItems = llContactInformationItems;
    this.llHours = llHours;
    this.llHoursContainer = llHoursContainer;
    this.llServices = llServices;
    this.llServicesContainer = llServicesContainer;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching happens only through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_details_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBranchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Twelve lookups run in field order. For instance, if llHours is missing, the first five
    // resolve and the exception names llHours, whether or not later ids such as tvTitle are also
    // absent.
    missingId: {
      id = R.id.bGetDirections;
      AppCompatButton bGetDirections = rootView.findViewById(id);
      if (bGetDirections == null) {
        break missingId;
      }

      id = R.id.bStreetView;
      AppCompatButton bStreetView = rootView.findViewById(id);
      if (bStreetView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llContactInformation;
      LinearLayout llContactInformation = rootView.findViewById(id);
      if (llContactInformation == null) {
        break missingId;
      }

      id = R.id.llContactInformationItems;
      LinearLayout llContactInformationItems = rootView.findViewById(id);
      if (llContactInformationItems == null) {
        break missingId;
      }

      id = R.id.llHours;
      LinearLayout llHours = rootView.findViewById(id);
      if (llHours == null) {
        break missingId;
      }

      id = R.id.llHoursContainer;
      LinearLayout llHoursContainer = rootView.findViewById(id);
      if (llHoursContainer == null) {
        break missingId;
      }

      id = R.id.llServices;
      LinearLayout llServices = rootView.findViewById(id);
      if (llServices == null) {
        break missingId;
      }

      id = R.id.llServicesContainer;
      LinearLayout llServicesContainer = rootView.findViewById(id);
      if (llServicesContainer == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vFooter;
      ConstraintLayout vFooter = rootView.findViewById(id);
      if (vFooter == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null. A rootView that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityDetailsBranchBinding((ConstraintLayout) rootView, bGetDirections,
          bStreetView, ivLogo, llContactInformation, llContactInformationItems, llHours,
          llHoursContainer, llServices, llServicesContainer, tvAddress, tvTitle, vFooter);
    }
    // Converts the int id of the failed lookup into its package:id/name form for the message, so
    // no binding is ever returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
