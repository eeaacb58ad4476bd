/*
 * Binds the email confirmation layout to typed view references. inflate builds the tree and hands
 * its root to bind, which finds nine child views by id and wraps them with the root in one
 * binding. Every route, whether an inflate overload or a direct bind on an already inflated view,
 * ends in bind, so the same checks always apply. A missing child throws rather than yielding a
 * partly filled binding.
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

import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

/**
 * Fields are final and set only by the private constructor, so each binding stays tied to the one
 * tree it was built from.
 */
public final class EmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailConfirmTopLine;

  @NonNull
  public final TextView emailToConfirm;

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

  /**
   * bind casts the found child to this drawer type, so the layout must declare that class under
   * the lower_drawer id.
   */
  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private EmailConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailConfirmTopLine, @NonNull TextView emailToConfirm,
      @NonNull ImageView itemBulletOne, @NonNull ImageView itemBulletThree,
      @NonNull ImageView itemBulletTwo, @NonNull TextView listItemOne,
      @NonNull TextView listItemThree, @NonNull TextView listItemTwo,
      @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.emailConfirmTopLine = emailConfirmTopLine;
    this.emailToConfirm = emailToConfirm;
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
    return rootView;
  }

  @NonNull
  public static EmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater applies no container's layout params to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(com.brarario.feature.profile.ProfileResources.layout.email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailConfirmationBinding bind(@NonNull View rootView) {
    // id is set before each lookup and still holds the failing one after a break. Lookups run in a
    // fixed order and stop at the first miss: if listItemTwo is absent, the first seven succeed
    // and lower_drawer is never searched.
    int id;
    missingId: {
      id = com.brarario.feature.profile.ProfileResources.id.email_confirm_top_line;
      TextView emailConfirmTopLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmTopLine == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.email_to_confirm;
      TextView emailToConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailToConfirm == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.itemBulletOne;
      ImageView itemBulletOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.itemBulletThree;
      ImageView itemBulletThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletThree == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.itemBulletTwo;
      ImageView itemBulletTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletTwo == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.listItemOne;
      TextView listItemOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.listItemThree;
      TextView listItemThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemThree == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.listItemTwo;
      TextView listItemTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTwo == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // when all nine children were found.
      return new EmailConfirmationBinding((LinearLayout) rootView, emailConfirmTopLine,
          emailToConfirm, itemBulletOne, itemBulletThree, itemBulletTwo, listItemOne,
          listItemThree, listItemTwo, lowerDrawer);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
