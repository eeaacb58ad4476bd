/*
 * Binds the card payment details item layout, rooted at a FrameLayout, to five required views:
 * three automatic-payments TextViews, an inner ConstraintLayout and an FTDSInlineMessage. The
 * inflate overloads create the tree unattached, append it to a parent when asked, and call bind.
 * bind looks the ids up in order and throws naming the first absent one. Otherwise it returns a
 * binding that exposes each view as a public final field.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import inlinemessage.FTDSInlineMessage;

public final class ItemCardPaymentDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView automaticPaymentsAction;

  public final TextView automaticPaymentsActionLabel;

  public final TextView automaticPaymentsActionValue;

  /**
   * This nested ConstraintLayout is found by id under the FrameLayout root, and it is a different
   * view from the one getRoot() returns.
   */
  public final ConstraintLayout cardBaseLayout;

  public final FTDSInlineMessage paymentInlineMessage;

  private ItemCardPaymentDetailsBinding(FrameLayout rootView,
      TextView automaticPaymentsAction, TextView automaticPaymentsActionLabel,
      TextView automaticPaymentsActionValue, ConstraintLayout cardBaseLayout,
      FTDSInlineMessage paymentInlineMessage) {
    this.rootView = rootView;
    this.automaticPaymentsAction = automaticPaymentsAction;
    this.automaticPaymentsActionLabel = automaticPaymentsActionLabel;
    this.automaticPaymentsActionValue = automaticPaymentsActionValue;
    this.cardBaseLayout = cardBaseLayout;
    this.paymentInlineMessage = paymentInlineMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's parent layout params are
   * dropped.
   */
  public static ItemCardPaymentDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCardPaymentDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_card_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardPaymentDetailsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Most ids here are snake case (automatic_payments_action, card_base_layout), while
    // paymentInlineMessage is camel case; the fields are all camel case. Example: if
    // card_base_layout is absent, the first three lookups succeed and the break leaves id at
    // DashboardResources.id.card_base_layout.
    missingId: {
      id = DashboardResources.id.automatic_payments_action;
      TextView automaticPaymentsAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (automaticPaymentsAction == null) {
        break missingId;
      }

      id = DashboardResources.id.automatic_payments_action_label;
      TextView automaticPaymentsActionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (automaticPaymentsActionLabel == null) {
        break missingId;
      }

      id = DashboardResources.id.automatic_payments_action_value;
      TextView automaticPaymentsActionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (automaticPaymentsActionValue == null) {
        break missingId;
      }

      id = DashboardResources.id.card_base_layout;
      ConstraintLayout cardBaseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBaseLayout == null) {
        break missingId;
      }

      id = DashboardResources.id.paymentInlineMessage;
      FTDSInlineMessage paymentInlineMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(rootView, id);
      if (paymentInlineMessage == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed, and the root is cast to
      // FrameLayout here.
      return new ItemCardPaymentDetailsBinding((FrameLayout) rootView, automaticPaymentsAction,
          automaticPaymentsActionLabel, automaticPaymentsActionValue, cardBaseLayout,
          paymentInlineMessage);
    }
    // getResourceName throws Resources.NotFoundException instead of returning a name if id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
