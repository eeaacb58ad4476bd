/*
 * Wraps the fragment_phone_confirmation layout, rooted in a LinearLayout, in an object with typed
 * fields for a first-line text, three bullet images, three list-item texts, a lower drawer and a
 * phone text. Callers build it through inflate or bind. inflate delegates to bind, which resolves
 * all nine children or throws, so every field is set on a returned instance. The fields are public
 * and final, so callers read views straight from them.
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

public final class FragmentPhoneConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  /**
   * The bullet and list-item fields are declared in the order One, Three, Two, which is
   * alphabetical; the lookups in bind use the same order.
   */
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

  @NonNull
  public final TextView phoneToConfirm;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, so
   * swapping two TextView or ImageView arguments would still compile but bind the wrong views.
   */
  private FragmentPhoneConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLine, @NonNull ImageView itemBulletOne,
      @NonNull ImageView itemBulletThree, @NonNull ImageView itemBulletTwo,
      @NonNull TextView listItemOne, @NonNull TextView listItemThree, @NonNull TextView listItemTwo,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull TextView phoneToConfirm) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletThree = itemBulletThree;
    this.itemBulletTwo = itemBulletTwo;
    this.listItemOne = listItemOne;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.lowerDrawer = lowerDrawer;
    this.phoneToConfirm = phoneToConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller gets a detached root and must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching by hand then
    // requires parent to be non-null.
    View root = inflater.inflate(ProfileResources.layout.fragment_phone_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ProfileResources.id.first_line;
      TextView firstLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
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

      // The cast assumes the view with this id is an FTDSLowerDrawer. A view of another type
      // raises ClassCastException rather than the missing-view error.
      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.phone_to_confirm;
      TextView phoneToConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneToConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw, even after every child was found.
      return new FragmentPhoneConfirmationBinding((LinearLayout) rootView, firstLine, itemBulletOne,
          itemBulletThree, itemBulletTwo, listItemOne, listItemThree, listItemTwo, lowerDrawer,
          phoneToConfirm);
    }
    // Runs only after a break. For example, if every child up to lower_drawer resolves but
    // phone_to_confirm does not, the message names phone_to_confirm's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
