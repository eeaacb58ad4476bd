/*
 * Binds the views of the balance transfer amount screen: an amount input, labels for the available
 * amount and the fees, two tooltips, a lower drawer and a loading indicator. Callers inflate the
 * layout or pass an existing root, and either way bind resolves the ten child views by id before
 * building the binding. A missing view stops bind with an exception naming its resource, so a
 * returned binding never holds a null field.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

public final class FragmentBtAmountBinding implements ViewBinding {
  /**
   * Top view of the amount layout, cast to ConstraintLayout in bind.
   */
  private final ConstraintLayout rootView;

  public final FTDSLowerDrawer amountLowerDrawer;

  public final FTDSTooltip availableAmountTooltip;

  public final TextView availableTransferAmount;

  public final RelativeLayout layoutLoadingIndicator;

  public final TextView maxAvailableTextView;

  public final TextView maxFeeTextView;

  public final FTDSTextInputLayout textInputAmount;

  public final TextView textViewTransferFeeDetails;

  public final TextView transferFeeTextView;

  public final FTDSTooltip transferFeeTooltip;

  /**
   * Private and called only from bind, once all ten views are found.
   */
  private FragmentBtAmountBinding(ConstraintLayout rootView,
      FTDSLowerDrawer amountLowerDrawer,
      FTDSTooltip availableAmountTooltip,
      TextView availableTransferAmount,
      RelativeLayout layoutLoadingIndicator,
      TextView maxAvailableTextView, TextView maxFeeTextView,
      FTDSTextInputLayout textInputAmount,
      TextView textViewTransferFeeDetails,
      TextView transferFeeTextView, FTDSTooltip transferFeeTooltip) {
    this.rootView = rootView;
    this.amountLowerDrawer = amountLowerDrawer;
    this.availableAmountTooltip = availableAmountTooltip;
    this.availableTransferAmount = availableTransferAmount;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.maxAvailableTextView = maxAvailableTextView;
    this.maxFeeTextView = maxFeeTextView;
    this.textInputAmount = textInputAmount;
    this.textViewTransferFeeDetails = textViewTransferFeeDetails;
    this.transferFeeTextView = transferFeeTextView;
    this.transferFeeTooltip = transferFeeTooltip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unparented, as inflate(inflater, null, false) does.
   */
  public static FragmentBtAmountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBtAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root itself. The parent, if any, only
    // provides layout params.
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_amount, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and the first miss ends them. For example, with textInputAmount
   * missing, six lookups succeed, id holds textInputAmount's id, and the last three lookups are
   * not attempted.
   */
  public static FragmentBtAmountBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = BalanceTransferResources.id.amountLowerDrawer;
      FTDSLowerDrawer amountLowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (amountLowerDrawer == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.availableAmountTooltip;
      FTDSTooltip availableAmountTooltip = ViewBindings.findChildViewById(rootView, id);
      if (availableAmountTooltip == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.availableTransferAmount;
      TextView availableTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (availableTransferAmount == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.layoutLoadingIndicator;
      // This layout supplies a RelativeLayout under the shared loading-indicator id, which the
      // unchecked assignment requires.
      RelativeLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.maxAvailableTextView;
      TextView maxAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxAvailableTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.maxFeeTextView;
      TextView maxFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxFeeTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textInputAmount;
      // The binding exposes the amount input's layout, not its edit text, so callers reach the
      // entered text through this field.
      FTDSTextInputLayout textInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (textInputAmount == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewTransferFeeDetails;
      TextView textViewTransferFeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransferFeeDetails == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferFeeTextView;
      TextView transferFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferFeeTooltip;
      FTDSTooltip transferFeeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeTooltip == null) {
        break missingId;
      }

      // Reached only after ten successful lookups. A root other than a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentBtAmountBinding((ConstraintLayout) rootView, amountLowerDrawer,
          availableAmountTooltip, availableTransferAmount, layoutLoadingIndicator,
          maxAvailableTextView, maxFeeTextView, textInputAmount, textViewTransferFeeDetails,
          transferFeeTextView, transferFeeTooltip);
    }
    // Only reached by a break. getResourceName turns id into the package:type/name text of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
