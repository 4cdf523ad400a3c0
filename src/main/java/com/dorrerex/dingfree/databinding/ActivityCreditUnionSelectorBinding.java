/*
 * Binds the activity_credit_union_selector layout, whose root is a ConstraintLayout, to five typed
 * view fields: a checkbox, a text field, a progress bar, a RecyclerView and a nested
 * ConstraintLayout. Callers either inflate through one of the two overloads, both of which end in
 * bind, or call bind on a view tree they already have. bind checks the five ids in field order and
 * throws on the first absent one, so a returned binding never holds a null field.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivityCreditUnionSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbRemember;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvCreditUnions;

  @NonNull
  public final ConstraintLayout vFooter;

  private ActivityCreditUnionSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbRemember, @NonNull AppCompatEditText etSearch,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvCreditUnions,
      @NonNull ConstraintLayout vFooter) {
    this.rootView = rootView;
    this.cbRemember = cbRemember;
    this.etSearch = etSearch;
    this.pbLoading = pbLoading;
    this.rvCreditUnions = rvCreditUnions;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditUnionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditUnionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because otherwise addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_credit_union_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditUnionSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The generic findViewById casts each found view to the declared field type, so an id reused
    // on a view of another class throws ClassCastException here.
    missingId: {
      id = R.id.cbRemember;
      AppCompatCheckBox cbRemember = rootView.findViewById(id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvCreditUnions;
      RecyclerView rvCreditUnions = rootView.findViewById(id);
      if (rvCreditUnions == null) {
        break missingId;
      }

      id = R.id.vFooter;
      ConstraintLayout vFooter = rootView.findViewById(id);
      if (vFooter == null) {
        break missingId;
      }

      // The root cast succeeds only if the passed view is itself a ConstraintLayout. That holds
      // for a tree from inflate, but it must also be true for any view handed to bind directly.
      return new ActivityCreditUnionSelectorBinding((ConstraintLayout) rootView, cbRemember,
          etSearch, pbLoading, rvCreditUnions, vFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
