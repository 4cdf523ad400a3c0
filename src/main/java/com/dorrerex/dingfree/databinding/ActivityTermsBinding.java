/*
 * Gives typed access to activity_terms: accept and decline image buttons, a nested
 * ConstraintLayout button bar and a WebView, all under a ConstraintLayout root. Creation runs from
 * inflate to bind, or straight through bind, which finds each child by id and builds the object
 * only when all four are present.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton bAccept;

  @NonNull
  public final AppCompatImageButton bDecline;

  /**
   * A ConstraintLayout distinct from the root: it is found by its own id, whereas the root is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout vButtonBar;

  @NonNull
  public final WebView wvContent;

  private ActivityTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton bAccept, @NonNull AppCompatImageButton bDecline,
      @NonNull ConstraintLayout vButtonBar, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.bDecline = bDecline;
    this.vButtonBar = vButtonBar;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens through the addView
    // below.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run bAccept, bDecline, vButtonBar, wvContent, and the first null stops the search.
    // With both bDecline and wvContent missing, the message names bDecline.
    missingId: {
      id = R.id.bAccept;
      AppCompatImageButton bAccept = rootView.findViewById(id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.bDecline;
      AppCompatImageButton bDecline = rootView.findViewById(id);
      if (bDecline == null) {
        break missingId;
      }

      id = R.id.vButtonBar;
      ConstraintLayout vButtonBar = rootView.findViewById(id);
      if (vButtonBar == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTermsBinding((ConstraintLayout) rootView, bAccept, bDecline, vButtonBar,
          wvContent);
    }
    // id holds the resource id of the first view not found, which getResourceName turns into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
