/*
 * Binds a screen of bullet points about email usage: bind looks up three bullet images, five text
 * views and the lower drawer under a LinearLayout root. The views are stored as final fields so
 * callers can set text or visibility without searching the tree again. inflate builds the layout
 * and then calls bind, so both ways of getting a binding apply the same checks.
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
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

public final class FragmentEmailUsageBinding implements ViewBinding {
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
  public final TextView listItemTwoSubOne;

  @NonNull
  public final TextView listItemTwoSubTwo;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * Private so only bind creates instances, which guarantees all nine views are non-null.
   */
  private FragmentEmailUsageBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemBulletOne,
      @NonNull ImageView itemBulletThree, @NonNull ImageView itemBulletTwo,
      @NonNull TextView listItemOne, @NonNull TextView listItemThree, @NonNull TextView listItemTwo,
      @NonNull TextView listItemTwoSubOne, @NonNull TextView listItemTwoSubTwo,
      @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletThree = itemBulletThree;
    this.itemBulletTwo = itemBulletTwo;
    this.listItemOne = listItemOne;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.listItemTwoSubOne = listItemTwoSubOne;
    this.listItemTwoSubTwo = listItemTwoSubTwo;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach; the caller must place getRoot in the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives correct layout params yet returns the
    // layout's root, which bind needs for its cast.
    View root = inflater.inflate(ProfileResources.layout.fragment_email_usage, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailUsageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Bullets are looked up One, Three, Two, then the items from listItemOne on, so when several
      // views are missing the message names the first in this order; with itemBulletTwo and
      // listItemOne both gone, itemBulletTwo is reported.
      id = ProfileResources.id.itemBulletOne;
      ImageView itemBulletOne = ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletThree;
      ImageView itemBulletThree = ViewBindings.findChildViewById(rootView, id);
      if (itemBulletThree == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletTwo;
      ImageView itemBulletTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemBulletTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemOne;
      TextView listItemOne = ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemThree;
      TextView listItemThree = ViewBindings.findChildViewById(rootView, id);
      if (listItemThree == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemTwo;
      TextView listItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (listItemTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemTwoSubOne;
      TextView listItemTwoSubOne = ViewBindings.findChildViewById(rootView, id);
      if (listItemTwoSubOne == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemTwoSubTwo;
      TextView listItemTwoSubTwo = ViewBindings.findChildViewById(rootView, id);
      if (listItemTwoSubTwo == null) {
        break missingId;
      }

      // lower_drawer is the same id name used by the other screens' bindings; the search is
      // limited to views under this rootView, so only this layout's drawer is found.
      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentEmailUsageBinding((LinearLayout) rootView, itemBulletOne, itemBulletThree,
          itemBulletTwo, listItemOne, listItemThree, listItemTwo, listItemTwoSubOne,
          listItemTwoSubTwo, lowerDrawer);
    }
    // getResourceName converts the int id to a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
