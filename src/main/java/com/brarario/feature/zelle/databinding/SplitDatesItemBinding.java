/*
 * Binds a list item rooted in a ConstraintLayout to five typed children: three TextViews, a
 * LinearLayout and a Button, all looked up by id in bind. inflate produces the views from the
 * layout resource and always returns through bind, so the private constructor only receives views
 * that were found. The first absent id stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class SplitDatesItemBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endDateUserZelleStatus;

  @NonNull
  public final LinearLayout paymentCompletedContainer;

  @NonNull
  public final TextView requestedMoney;

  @NonNull
  public final TextView requestedMoneyDate;

  @NonNull
  public final Button splitDetailsViewBtn;

  /**
   * The argument order must track bind's call, because the three TextView parameters can be
   * swapped without a compile error.
   */
  private SplitDatesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endDateUserZelleStatus,
      @NonNull LinearLayout paymentCompletedContainer, @NonNull TextView requestedMoney,
      @NonNull TextView requestedMoneyDate, @NonNull Button splitDetailsViewBtn) {
    this.rootView = rootView;
    this.endDateUserZelleStatus = endDateUserZelleStatus;
    this.paymentCompletedContainer = paymentCompletedContainer;
    this.requestedMoney = requestedMoney;
    this.requestedMoneyDate = requestedMoneyDate;
    this.splitDetailsViewBtn = splitDetailsViewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitDatesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitDatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params for that
    // container while still returning the item root. addView then attaches only on request, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(ZelleResources.layout.split_dates_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitDatesItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so this id is reported whenever it is absent, whatever else is missing.
      id = ZelleResources.id.end_date_user_zelle_status;
      TextView endDateUserZelleStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateUserZelleStatus == null) {
        break missingId;
      }

      id = ZelleResources.id.payment_completed_container;
      LinearLayout paymentCompletedContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentCompletedContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.requested_money;
      TextView requestedMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestedMoney == null) {
        break missingId;
      }

      id = ZelleResources.id.requested_money_date;
      TextView requestedMoneyDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestedMoneyDate == null) {
        break missingId;
      }

      id = ZelleResources.id.split_details_view_btn;
      Button splitDetailsViewBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (splitDetailsViewBtn == null) {
        break missingId;
      }

      // The root cast runs only after every lookup, so a missing child is reported before a root
      // of the wrong type would throw ClassCastException.
      return new SplitDatesItemBinding((ConstraintLayout) rootView, endDateUserZelleStatus,
          paymentCompletedContainer, requestedMoney, requestedMoneyDate, splitDetailsViewBtn);
    }
    // For example, with the first two views found and requested_money absent, id was last set to
    // that resource and the message carries its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
