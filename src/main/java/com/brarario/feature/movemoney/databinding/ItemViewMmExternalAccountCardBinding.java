/*
 * Wraps the item_view_mm_external_account_card layout, a LinearLayout list row. The row holds left
 * and right icons, primary, secondary and status labels and a divider. It also holds two
 * ConstraintLayouts, two info icons and two TextViews whose ids refer to pending and failed
 * account verification. inflate builds the row and passes its root to bind, which fetches each of
 * twelve children by id in field order, stops at the first missing one and throws naming it. On
 * success every child and the root sit in public final fields, so one lookup pass per inflate
 * serves every later update of the row.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewMmExternalAccountCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageInfoIcon;

  @NonNull
  public final ImageView imageInfoIconVerificationFailed;

  /**
   * Both ConstraintLayout fields take their type from the assignment in bind; a view of another
   * class under that id throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout layoutAccountVerificationFailed;

  @NonNull
  public final ConstraintLayout layoutPendingAccountVerification;

  /**
   * Typed as a plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View listItemDivider;

  @NonNull
  public final ImageView listItemIconLeft;

  @NonNull
  public final ImageView listItemIconRight;

  @NonNull
  public final TextView listItemPrimaryLabel;

  /**
   * The same object as rootView under a second name; bind never searches for it by id.
   */
  @NonNull
  public final LinearLayout listItemRootView;

  @NonNull
  public final TextView listItemSecondaryLabel;

  @NonNull
  public final TextView listItemStatusLabel;

  @NonNull
  public final TextView textViewExternalAccountRequiresVerification;

  @NonNull
  public final TextView textViewExternalAccountVerificationFailed;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmExternalAccountCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it without attaching; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_external_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmExternalAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmExternalAccountCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageInfoIcon, @NonNull ImageView imageInfoIconVerificationFailed,
      @NonNull ConstraintLayout layoutAccountVerificationFailed,
      @NonNull ConstraintLayout layoutPendingAccountVerification, @NonNull View listItemDivider,
      @NonNull ImageView listItemIconLeft, @NonNull ImageView listItemIconRight,
      @NonNull TextView listItemPrimaryLabel, @NonNull LinearLayout listItemRootView,
      @NonNull TextView listItemSecondaryLabel, @NonNull TextView listItemStatusLabel,
      @NonNull TextView textViewExternalAccountRequiresVerification,
      @NonNull TextView textViewExternalAccountVerificationFailed) {
    this.rootView = rootView;
    this.imageInfoIcon = imageInfoIcon;
    this.imageInfoIconVerificationFailed = imageInfoIconVerificationFailed;
    this.layoutAccountVerificationFailed = layoutAccountVerificationFailed;
    this.layoutPendingAccountVerification = layoutPendingAccountVerification;
    this.listItemDivider = listItemDivider;
    this.listItemIconLeft = listItemIconLeft;
    this.listItemIconRight = listItemIconRight;
    this.listItemPrimaryLabel = listItemPrimaryLabel;
    this.listItemRootView = listItemRootView;
    this.listItemSecondaryLabel = listItemSecondaryLabel;
    this.listItemStatusLabel = listItemStatusLabel;
    this.textViewExternalAccountRequiresVerification = textViewExternalAccountRequiresVerification;
    this.textViewExternalAccountVerificationFailed = textViewExternalAccountVerificationFailed;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmExternalAccountCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view, in field
    // order, that was not found; if listItemIconRight and listItemStatusLabel are both absent, the
    // exception names listItemIconRight.
    missingId: {
      id = MoveMoneyResources.id.imageInfoIcon;
      ImageView imageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoIcon == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.imageInfoIconVerificationFailed;
      ImageView imageInfoIconVerificationFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoIconVerificationFailed == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutAccountVerificationFailed;
      ConstraintLayout layoutAccountVerificationFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountVerificationFailed == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutPendingAccountVerification;
      ConstraintLayout layoutPendingAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingAccountVerification == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemDivider;
      View listItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemDivider == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemIconLeft;
      ImageView listItemIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (listItemIconLeft == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemIconRight;
      ImageView listItemIconRight = ViewBindings.findChildViewById(rootView, id);
      if (listItemIconRight == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemPrimaryLabel;
      TextView listItemPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemPrimaryLabel == null) {
        break missingId;
      }

      // Sits between the lookups only to keep field order; this cast cannot break out of the
      // block, but a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout listItemRootView = (LinearLayout) rootView;

      id = MoveMoneyResources.id.listItemSecondaryLabel;
      TextView listItemSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemSecondaryLabel == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemStatusLabel;
      TextView listItemStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatusLabel == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewExternalAccountRequiresVerification;
      TextView textViewExternalAccountRequiresVerification = ViewBindings.findChildViewById(rootView, id);
      if (textViewExternalAccountRequiresVerification == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewExternalAccountVerificationFailed;
      TextView textViewExternalAccountVerificationFailed = ViewBindings.findChildViewById(rootView, id);
      if (textViewExternalAccountVerificationFailed == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as listItemRootView.
      return new ItemViewMmExternalAccountCardBinding((LinearLayout) rootView, imageInfoIcon,
          imageInfoIconVerificationFailed, layoutAccountVerificationFailed,
          layoutPendingAccountVerification, listItemDivider, listItemIconLeft,
          listItemIconRight, listItemPrimaryLabel, listItemRootView, listItemSecondaryLabel,
          listItemStatusLabel, textViewExternalAccountRequiresVerification,
          textViewExternalAccountVerificationFailed);
    }
    // Resolves the integer id to its resource name for the message, for example one ending in
    // id/listItemIconRight when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
