/*
 * Binds the fragment_address_usage layout to typed references. inflate builds the view tree and
 * passes its root to bind, which finds seven required children by ID (three bullet images, three
 * list texts and a drawer) and stores them with the LinearLayout root through the private
 * constructor. A missing child makes bind throw a NullPointerException naming the first absent ID,
 * so a binding exists only when all seven views are present.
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
public final class FragmentAddressUsageBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBulletOne;

  @NonNull
  public final ImageView itemBulletThree;

  @NonNull
  public final ImageView itemBulletTwo;

  @NonNull
  public final TextView listItemOne;

  @NonNull
  public final TextView listItemThree;

  @NonNull
  public final TextView listItemTwo;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * Form with no parent: the root is left detached and without parent layout parameters.
   */
  public static FragmentAddressUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent; any
    // attaching happens on the next step.
    final View root = inflater.inflate(ProfileResources.layout.fragment_address_usage, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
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

  private FragmentAddressUsageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBulletOne, @NonNull ImageView itemBulletThree,
      @NonNull ImageView itemBulletTwo, @NonNull TextView listItemOne,
      @NonNull TextView listItemThree, @NonNull TextView listItemTwo,
      @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletThree = itemBulletThree;
    this.itemBulletTwo = itemBulletTwo;
    this.listItemOne = listItemOne;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.lowerDrawer = lowerDrawer;
  }

  @NonNull
  public static FragmentAddressUsageBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that a break leaves it holding the ID that was not found.
    int id;
    missingId: {
      id = ProfileResources.id.itemBulletOne;
      // findChildViewById searches beneath rootView; a null result sends control past the block to
      // the exception.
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

      // Three ImageView and three TextView arguments share types, so a swap would still compile;
      // their order must match the constructor, which runs One, Three, Two.
      return new FragmentAddressUsageBinding((LinearLayout) rootView, itemBulletOne,
          itemBulletThree, itemBulletTwo, listItemOne, listItemThree, listItemTwo, lowerDrawer);
    }
    // Converts the failing ID to a name in the form package:id/listItemTwo, so the message shows
    // the first missing view; later lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
