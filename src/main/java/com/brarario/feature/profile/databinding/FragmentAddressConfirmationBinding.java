/*
 * Binds the fragment_address_confirmation layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which finds each required child by ID, casts it and passes all
 * of them with the root to the private constructor. Both entry points end in bind, so an instance
 * exists only when all twelve children and the LinearLayout root are present. If a child is
 * absent, bind stops at the first missing one and throws a NullPointerException that names its ID.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

/**
 * The public members of this class represent the View elements that are instantiated
 * in the corresponding XML located in this module's resources.layout folder.
 */
public final class FragmentAddressConfirmationBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot; bind casts the view it is given
   * to LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressConfirmTopLine;

  @NonNull
  public final TextView addressToConfirm;

  @NonNull
  public final TextView confirmAddressSelectedAccounts;

  @NonNull
  public final ImageView itemBulletFour;

  @NonNull
  public final ImageView itemBulletOne;

  @NonNull
  public final ImageView itemBulletThree;

  @NonNull
  public final ImageView itemBulletTwo;

  @NonNull
  public final TextView listItemFour;

  @NonNull
  public final TextView listItemOne;

  @NonNull
  public final TextView listItemThree;

  @NonNull
  public final TextView listItemTwo;

  /**
   * Bound from the lower_drawer ID; it is the last lookup in bind, so it is checked only after all
   * eleven earlier children were found.
   */
  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * Form with no parent: the root gets no parent layout parameters and stays detached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  public static FragmentAddressConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters; attaching inside inflate would return the parent instead of the layout root that
    // bind needs.
    final View root = inflater.inflate(ProfileResources.layout.fragment_address_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentAddressConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressConfirmTopLine, @NonNull TextView addressToConfirm,
      @NonNull TextView confirmAddressSelectedAccounts, @NonNull ImageView itemBulletFour,
      @NonNull ImageView itemBulletOne, @NonNull ImageView itemBulletThree,
      @NonNull ImageView itemBulletTwo, @NonNull TextView listItemFour,
      @NonNull TextView listItemOne, @NonNull TextView listItemThree, @NonNull TextView listItemTwo,
      @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.addressConfirmTopLine = addressConfirmTopLine;
    this.addressToConfirm = addressToConfirm;
    this.confirmAddressSelectedAccounts = confirmAddressSelectedAccounts;
    this.itemBulletFour = itemBulletFour;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletThree = itemBulletThree;
    this.itemBulletTwo = itemBulletTwo;
    this.listItemFour = listItemFour;
    this.listItemOne = listItemOne;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.lowerDrawer = lowerDrawer;
  }

  @NonNull
  public static FragmentAddressConfirmationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      id = ProfileResources.id.address_confirm_top_line;
      // findChildViewById searches the views beneath rootView; a null result means the layout
      // lacks this view and jumps to the error path after the block.
      TextView addressConfirmTopLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressConfirmTopLine == null) {
        break missingId;
      }

      id = ProfileResources.id.address_to_confirm;
      TextView addressToConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressToConfirm == null) {
        break missingId;
      }

      id = ProfileResources.id.confirm_address_selected_accounts;
      TextView confirmAddressSelectedAccounts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressSelectedAccounts == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletFour;
      ImageView itemBulletFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletFour == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletOne;
      ImageView itemBulletOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletThree;
      ImageView itemBulletThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletThree == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletTwo;
      ImageView itemBulletTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemFour;
      TextView listItemFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemFour == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemOne;
      TextView listItemOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemThree;
      TextView listItemThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemThree == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemTwo;
      TextView listItemTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root is cast here, so a wrongly
      // typed root is reported after the missing-ID checks.
      return new FragmentAddressConfirmationBinding((LinearLayout) rootView, addressConfirmTopLine,
          addressToConfirm, confirmAddressSelectedAccounts, itemBulletFour, itemBulletOne,
          itemBulletThree, itemBulletTwo, listItemFour, listItemOne, listItemThree, listItemTwo,
          lowerDrawer);
    }
    // Turns the failing numeric ID into its resource name, such as package:id/address_to_confirm
    // when that view is absent, so the message says which view is missing; checks run in a fixed
    // order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
