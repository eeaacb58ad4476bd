/*
 * Turns the fragment_legal_name_info layout into typed view references. inflate builds the tree
 * and passes its root to bind. bind resolves three bullet images, three list texts and an
 * FTDSLowerDrawer and gives them to the private constructor. Unlike the income-usage binding in
 * the same package, it holds a third bullet, itemBulletThree, and no title texts.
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

public final class FragmentLegalNameInfoBinding implements ViewBinding {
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
   * Parameters follow the alphabetical order in which bind resolves the views, not bullet order.
   * itemBulletThree comes before itemBulletTwo, so the call in bind must keep that order.
   */
  private FragmentLegalNameInfoBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentLegalNameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalNameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView below attaches it only when asked, and then requires parent to be
    // non-null.
    View root = inflater.inflate(ProfileResources.layout.fragment_legal_name_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalNameInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the lookup that failed. For example, if itemBulletTwo is absent,
    // itemBulletOne and itemBulletThree are found first, the third check breaks, and the message
    // below names itemBulletTwo.
    missingId: {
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

      return new FragmentLegalNameInfoBinding((LinearLayout) rootView, itemBulletOne,
          itemBulletThree, itemBulletTwo, listItemOne, listItemThree, listItemTwo, lowerDrawer);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException instead if the
    // id is not defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
