/*
 * Turns a LinearLayout holding two TextViews into one object with a typed field for each. Both
 * inflate overloads create the root and then call bind. bind checks the two children in a fixed
 * order and throws with the resource name of the first one it cannot find.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewCheckAmountToolTipMonthlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcdDepositCheckAmountModalTv2;

  @NonNull
  public final TextView remainingAmount;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ItemViewCheckAmountToolTipMonthlyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcdDepositCheckAmountModalTv2, @NonNull TextView remainingAmount) {
    this.rootView = rootView;
    this.rcdDepositCheckAmountModalTv2 = rcdDepositCheckAmountModalTv2;
    this.remainingAmount = remainingAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCheckAmountToolTipMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCheckAmountToolTipMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(CheckDepositResources.layout.item_view_check_amount_tool_tip_monthly, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCheckAmountToolTipMonthlyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labelled block exits early on the first null lookup. The return inside is reached only
    // when both views exist.
    missingId: {
      id = CheckDepositResources.id.rcdDepositCheckAmountModalTv2;
      TextView rcdDepositCheckAmountModalTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositCheckAmountModalTv2 == null) {
        break missingId;
      }

      id = CheckDepositResources.id.remaining_amount;
      TextView remainingAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingAmount == null) {
        break missingId;
      }

      return new ItemViewCheckAmountToolTipMonthlyBinding((LinearLayout) rootView,
          rcdDepositCheckAmountModalTv2, remainingAmount);
    }
    // If rcdDepositCheckAmountModalTv2 is missing, remaining_amount is never looked up, so the
    // message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
