/*
 * Holds the root view inflated from the view_list_seperator layout behind the ViewBinding
 * interface, with no references to child views. Both inflate overloads end in bind, the only
 * caller of the private constructor.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ViewListSeperatorBinding implements ViewBinding {
  private final View rootView;

  private ViewListSeperatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListSeperatorBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflates detached and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListSeperatorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewListSeperatorBinding(rootView);
  }
}
