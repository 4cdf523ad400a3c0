/*
 * Binds the activity_details_atm layout to 29 typed view fields so callers never repeat
 * findViewById. The fields fall into groups by name: two buttons, card entries that pair a
 * TextView with a plain View carrying the Sp suffix, LinearLayouts named with and without
 * Container, three text views, and the vAcculink, vExchange and vFooter layouts. inflate builds
 * the tree and hands it to bind. bind walks the ids one by one and builds the binding only if
 * every view exists; otherwise it throws, naming the first id it failed to find. getRoot returns
 * the top ConstraintLayout.
 */
package com.dorrerex.dingfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrerex.dingfree.R;

public final class ActivityDetailsAtmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bGetDirections;

  @NonNull
  public final AppCompatButton bStreetView;

  /**
   * Cirrus, interact, master, meastro, plus and visa each have both a TextView and an Sp View.
   * Acculink and exchange have an Sp View but no TextView field, and vAcculink and vExchange are
   * separate LinearLayout fields.
   */
  @NonNull
  public final View cardAcculinkSp;

  /**
   * Typed as plain TextView, unlike tvAddress and the other tv fields, which are
   * AppCompatTextView, so the layout may use any TextView subclass under this id.
   */
  @NonNull
  public final TextView cardCirrus;

  @NonNull
  public final View cardCirrusSp;

  @NonNull
  public final View cardExchangeSp;

  @NonNull
  public final TextView cardInteract;

  @NonNull
  public final View cardInteractSp;

  @NonNull
  public final TextView cardMaster;

  @NonNull
  public final View cardMasterSp;

  @NonNull
  public final TextView cardMeastro;

  @NonNull
  public final View cardMeastroSp;

  @NonNull
  public final TextView cardPlus;

  @NonNull
  public final View cardPlusSp;

  @NonNull
  public final TextView cardVisa;

  @NonNull
  public final View cardVisaSp;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Hours, network and services each bind two LinearLayout fields, the plain id and its Container
   * variant, and bind requires both ids to be present.
   */
  @NonNull
  public final LinearLayout llHours;

  @NonNull
  public final LinearLayout llHoursContainer;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final LinearLayout llNetworkContainer;

  @NonNull
  public final LinearLayout llServices;

  @NonNull
  public final LinearLayout llServicesContainer;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvDingFreeLocation;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout vAcculink;

  @NonNull
  public final LinearLayout vExchange;

  /**
   * A nested ConstraintLayout, distinct from the root of the same class. getRoot, not this field,
   * returns the top of the tree.
   */
  @NonNull
  public final ConstraintLayout vFooter;

  /**
   * Takes the root and the 29 views in the exact order bind finds them. The argument order must
   * stay aligned with the call at the end of bind, because many arguments share the types View,
   * TextView or LinearLayout, and a swap among them would still compile.
   */
  private ActivityDetailsAtmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bGetDirections, @NonNull AppCompatButton bStreetView,
      @NonNull View cardAcculinkSp, @NonNull TextView cardCirrus, @NonNull View cardCirrusSp,
      @NonNull View cardExchangeSp, @NonNull TextView cardInteract,
      @NonNull View cardInteractSp, @NonNull TextView cardMaster, @NonNull View cardMasterSp,
      @NonNull TextView cardMeastro, @NonNull View cardMeastroSp, @NonNull TextView cardPlus,
      @NonNull View cardPlusSp, @NonNull TextView cardVisa, @NonNull View cardVisaSp,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llHours,
      @NonNull LinearLayout llHoursContainer, @NonNull LinearLayout llNetwork,
      @NonNull LinearLayout llNetworkContainer, @NonNull LinearLayout llServices,
      @NonNull LinearLayout llServicesContainer, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvDingFreeLocation, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout vAcculink, @NonNull LinearLayout vExchange,
      @NonNull ConstraintLayout vFooter) {
    this.rootView = rootView;
    this.bGetDirections = bGetDirections;
    this.bStreetView = bStreetView;
    this.cardAcculinkSp = cardAcculinkSp;
    this.cardCirrus = cardCirrus;
    this.cardCirrusSp = cardCirrusSp;
    this.cardExchangeSp = cardExchangeSp;
    this.cardInteract = cardInteract;
    this.cardInteractSp = cardInteractSp;
    this.cardMaster = cardMaster;
    this.cardMasterSp = cardMasterSp;
    this.cardMeastro = cardMeastro;
    this.cardMeastroSp = cardMeastroSp;
    this.cardPlus = cardPlus;
    this.cardPlusSp = cardPlusSp;
    this.cardVisa = cardVisa;
    this.cardVisaSp = cardVisaSp;
    this.ivLogo = ivLogo;
    this.llHours = llHours;
    this.llHoursContainer = llHoursContainer;
    this.llNetwork = llNetwork;
    this.llNetworkContainer = llNetworkContainer;
    this.llServices = llServices;
    this.llServicesContainer = llServicesContainer;
    this.tvAddress = tvAddress;
    this.tvDingFreeLocation = tvDingFreeLocation;
    this.tvTitle = tvTitle;
    this.vAcculink = vAcculink;
    this.vExchange = vExchange;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsAtmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the LayoutInflater create layout parameters suited to
    // parent, and addView then attaches the root only on request. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_details_atm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsAtmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order of the fields, 29 in all, and findViewById checks rootView and
    // every descendant. For example, if card_cirrus is absent, the first three ids resolve, id is
    // then set to R.id.card_cirrus, the break skips the return, and the exception names
    // card_cirrus.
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

      // Resource ids for the card views are snake_case, such as card_acculink_sp, while the fields
      // use camelCase, so the message thrown below shows the id name, not the field name.
      id = R.id.card_acculink_sp;
      View cardAcculinkSp = rootView.findViewById(id);
      if (cardAcculinkSp == null) {
        break missingId;
      }

      id = R.id.card_cirrus;
      TextView cardCirrus = rootView.findViewById(id);
      if (cardCirrus == null) {
        break missingId;
      }

      id = R.id.card_cirrus_sp;
      View cardCirrusSp = rootView.findViewById(id);
      if (cardCirrusSp == null) {
        break missingId;
      }

      id = R.id.card_exchange_sp;
      View cardExchangeSp = rootView.findViewById(id);
      if (cardExchangeSp == null) {
        break missingId;
      }

      id = R.id.card_interact;
      TextView cardInteract = rootView.findViewById(id);
      if (cardInteract == null) {
        break missingId;
      }

      id = R.id.card_interact_sp;
      View cardInteractSp = rootView.findViewById(id);
      if (cardInteractSp == null) {
        break missingId;
      }

      id = R.id.card_master;
      TextView cardMaster = rootView.findViewById(id);
      if (cardMaster == null) {
        break missingId;
      }

      id = R.id.card_master_sp;
      View cardMasterSp = rootView.findViewById(id);
      if (cardMasterSp == null) {
        break missingId;
      }

      id = R.id.card_meastro;
      TextView cardMeastro = rootView.findViewById(id);
      if (cardMeastro == null) {
        break missingId;
      }

      id = R.id.card_meastro_sp;
      View cardMeastroSp = rootView.findViewById(id);
      if (cardMeastroSp == null) {
        break missingId;
      }

      id = R.id.card_plus;
      TextView cardPlus = rootView.findViewById(id);
      if (cardPlus == null) {
        break missingId;
      }

      id = R.id.card_plus_sp;
      View cardPlusSp = rootView.findViewById(id);
      if (cardPlusSp == null) {
        break missingId;
      }

      id = R.id.card_visa;
      TextView cardVisa = rootView.findViewById(id);
      if (cardVisa == null) {
        break missingId;
      }

      id = R.id.card_visa_sp;
      View cardVisaSp = rootView.findViewById(id);
      if (cardVisaSp == null) {
        break missingId;
      }

      // ivLogo is the only image view here, and a layout holding a plain ImageView under this id
      // would fail the AppCompatImageView cast.
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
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

      id = R.id.llNetwork;
      LinearLayout llNetwork = rootView.findViewById(id);
      if (llNetwork == null) {
        break missingId;
      }

      id = R.id.llNetworkContainer;
      LinearLayout llNetworkContainer = rootView.findViewById(id);
      if (llNetworkContainer == null) {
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

      id = R.id.tvDingFreeLocation;
      AppCompatTextView tvDingFreeLocation = rootView.findViewById(id);
      if (tvDingFreeLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAcculink;
      LinearLayout vAcculink = rootView.findViewById(id);
      if (vAcculink == null) {
        break missingId;
      }

      id = R.id.vExchange;
      LinearLayout vExchange = rootView.findViewById(id);
      if (vExchange == null) {
        break missingId;
      }

      // vFooter is checked last, so it is named in the message only when every other view was
      // found.
      id = R.id.vFooter;
      ConstraintLayout vFooter = rootView.findViewById(id);
      if (vFooter == null) {
        break missingId;
      }

      // Runs only when all 29 lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if bind was given a root of another class.
      return new ActivityDetailsAtmBinding((ConstraintLayout) rootView, bGetDirections, bStreetView,
          cardAcculinkSp, cardCirrus, cardCirrusSp, cardExchangeSp, cardInteract, cardInteractSp,
          cardMaster, cardMasterSp, cardMeastro, cardMeastroSp, cardPlus, cardPlusSp, cardVisa,
          cardVisaSp, ivLogo, llHours, llHoursContainer, llNetwork, llNetworkContainer, llServices,
          llServicesContainer, tvAddress, tvDingFreeLocation, tvTitle, vAcculink, vExchange,
          vFooter);
    }
    // getResourceName yields package:id/name, so a missing tvTitle produces a message ending in
    // id/tvTitle. The exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
