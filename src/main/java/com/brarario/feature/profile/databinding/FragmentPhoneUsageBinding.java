/*
 * Wraps the phone-usage layout's root LinearLayout and its fourteen required child views in final
 * fields: six bullet images, seven text views and one FTDSLowerDrawer. Both inflate overloads
 * inflate the layout resource and pass the root to bind. bind looks up each child by resource id
 * and builds an instance only when every lookup succeeds. If any view is missing, binding stops
 * with a NullPointerException that names the missing id. Callers then reach the views through the
 * public fields and getRoot, and no field changes after construction.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneUsageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout only after all children are
   * found, so a layout whose root is another type fails at that cast with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView itemBulletFive;

  public final ImageView itemBulletFour;

  public final ImageView itemBulletOne;

  public final ImageView itemBulletSix;

  public final ImageView itemBulletThree;

  public final ImageView itemBulletTwo;

  public final TextView listItemFive;

  public final TextView listItemFour;

  public final TextView listItemOne;

  public final TextView listItemSix;

  public final TextView listItemThree;

  public final TextView listItemTwo;

  /**
   * Looked up under the lower_drawer id rather than an id spelled like the field.
   */
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * Looked up under the text_span id, unlike the camel-case bullet and list-item ids.
   */
  public final TextView textSpan;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragmentPhoneUsageBinding(LinearLayout rootView,
      ImageView itemBulletFive, ImageView itemBulletFour,
      ImageView itemBulletOne, ImageView itemBulletSix,
      ImageView itemBulletThree, ImageView itemBulletTwo,
      TextView listItemFive, TextView listItemFour, TextView listItemOne,
      TextView listItemSix, TextView listItemThree,
      TextView listItemTwo, FTDSLowerDrawer lowerDrawer,
      TextView textSpan) {
    this.rootView = rootView;
    this.itemBulletFive = itemBulletFive;
    this.itemBulletFour = itemBulletFour;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletSix = itemBulletSix;
    this.itemBulletThree = itemBulletThree;
    this.itemBulletTwo = itemBulletTwo;
    this.listItemFive = listItemFive;
    this.listItemFour = listItemFour;
    this.listItemOne = listItemOne;
    this.listItemSix = listItemSix;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.lowerDrawer = lowerDrawer;
    this.textSpan = textSpan;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  public static FragmentPhoneUsageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhoneUsageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so inflate returns the layout's own root
    // and not the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(ProfileResources.layout.fragment_phone_usage, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent true and parent null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhoneUsageBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step sets id before searching, which lets the message below name the right view. For
      // example, if itemBulletFive is found but itemBulletFour is not, the break leaves id at
      // itemBulletFour's id.
      id = ProfileResources.id.itemBulletFive;
      // The cast assumes the view with this id is an ImageView. A view of another type throws
      // ClassCastException here instead of being reported as missing.
      ImageView itemBulletFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletFive == null) {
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

      id = ProfileResources.id.itemBulletSix;
      ImageView itemBulletSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletSix == null) {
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

      id = ProfileResources.id.listItemFive;
      TextView listItemFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemFive == null) {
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

      id = ProfileResources.id.listItemSix;
      TextView listItemSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemSix == null) {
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

      id = ProfileResources.id.text_span;
      TextView textSpan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSpan == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, so no field of the new
      // instance is null.
      return new FragmentPhoneUsageBinding((LinearLayout) rootView, itemBulletFive, itemBulletFour,
          itemBulletOne, itemBulletSix, itemBulletThree, itemBulletTwo, listItemFive, listItemFour,
          listItemOne, listItemSix, listItemThree, listItemTwo, lowerDrawer, textSpan);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
