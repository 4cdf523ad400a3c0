/*
 * Wraps the activity_about layout so callers reach six of its views through typed public fields.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up every required
 * child by id and constructs the binding only when all of them are present, and getRoot hands back
 * the top RelativeLayout. A layout that lacks any listed id, or has a root of another class, fails
 * inside bind rather than when a field is first used.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bContact;

  @NonNull
  public final AppCompatButton bLike;

  @NonNull
  public final AppCompatButton bShare;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final View spacingView;

  @NonNull
  public final WebView wvContent;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * returned non-null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bContact, @NonNull AppCompatButton bLike,
      @NonNull AppCompatButton bShare, @NonNull AppCompatImageView banner,
      @NonNull View spacingView, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.bContact = bContact;
    this.bLike = bLike;
    this.bShare = bShare;
    this.banner = banner;
    this.spacingView = spacingView;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout parameters from it, while
    // attaching is left to addView below. If attachToParent is true and parent is null, the call
    // to addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findViewById searches rootView itself and all of its descendants. A view that has the right
    // id but an unrelated class fails the typed assignment with ClassCastException.
    missingId: {
      id = R.id.bContact;
      AppCompatButton bContact = rootView.findViewById(id);
      if (bContact == null) {
        break missingId;
      }

      id = R.id.bLike;
      AppCompatButton bLike = rootView.findViewById(id);
      if (bLike == null) {
        break missingId;
      }

      id = R.id.bShare;
      AppCompatButton bShare = rootView.findViewById(id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.banner;
      AppCompatImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.spacing_view;
      View spacingView = rootView.findViewById(id);
      if (spacingView == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, bContact, bLike, bShare, banner,
          spacingView, wvContent);
    }
    // Reached only by a break. The resource name reads package:id/name, so a missing bLike gives a
    // message ending in id/bLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
