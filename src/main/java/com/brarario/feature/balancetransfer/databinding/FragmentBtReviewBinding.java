/*
 * Binds the review screen layout, a ConstraintLayout root, to typed references for thirteen
 * children: a loading indicator, six list item views, a lower drawer, a title, two amount text
 * views, a fee label and a tooltip. Both inflate overloads pass through bind. bind looks up every
 * required child in a fixed order and builds the binding only when all thirteen are present. The
 * six list item fields are plain View, so bind applies no cast to them and accepts any view type
 * under those IDs.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import tooltip.FTDSTooltip;

public final class FragmentBtReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set only after bind has cast the given view to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout layoutLoadingIndicator;

  public final View listItemIssuerAddress;

  public final View listItemTermsAndCond;

  public final View listItemTotal;

  public final View listItemTransferAmount;

  public final View listItemTransferFrom;

  public final View listItemTransferTo;

  public final FTDSLowerDrawer reviewBottomDrawer;

  public final TextView title;

  public final TextView transferAmountTitleTextView;

  public final TextView transferAmountValueTextView;

  public final TextView transferFeeLabel;

  public final FTDSTooltip transferFeeTooltip;

  /**
   * Private, so bind is the only caller, and it passes in only views that it has checked are
   * non-null.
   */
  private FragmentBtReviewBinding(ConstraintLayout rootView,
      FrameLayout layoutLoadingIndicator, View listItemIssuerAddress,
      View listItemTermsAndCond, View listItemTotal,
      View listItemTransferAmount, View listItemTransferFrom,
      View listItemTransferTo, FTDSLowerDrawer reviewBottomDrawer,
      TextView title, TextView transferAmountTitleTextView,
      TextView transferAmountValueTextView, TextView transferFeeLabel,
      FTDSTooltip transferFeeTooltip) {
    this.rootView = rootView;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.listItemIssuerAddress = listItemIssuerAddress;
    this.listItemTermsAndCond = listItemTermsAndCond;
    this.listItemTotal = listItemTotal;
    this.listItemTransferAmount = listItemTransferAmount;
    this.listItemTransferFrom = listItemTransferFrom;
    this.listItemTransferTo = listItemTransferTo;
    this.reviewBottomDrawer = reviewBottomDrawer;
    this.title = title;
    this.transferAmountTitleTextView = transferAmountTitleTextView;
    this.transferAmountValueTextView = transferAmountValueTextView;
    this.transferFeeLabel = transferFeeLabel;
    this.transferFeeTooltip = transferFeeTooltip;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBtReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. With attach set to false, the inflater
   * still uses parent to build layout params, and the view is attached by addView below.
   */
  public static FragmentBtReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null ends the sequence, so a layout missing several
   * IDs reports only the earliest one in this order. For example, if transferFeeLabel and
   * transferFeeTooltip are both absent, id holds transferFeeLabel when the break fires, and the
   * message names that ID.
   */
  public static FragmentBtReviewBinding bind(View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.layoutLoadingIndicator;
      // A view under this ID that is not a FrameLayout throws ClassCastException here rather than
      // reaching the missing-ID message.
      FrameLayout layoutLoadingIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.listItemIssuerAddress;
      View listItemIssuerAddress = ViewBindings.findChildViewById(rootView, id);
      if (listItemIssuerAddress == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.listItemTermsAndCond;
      View listItemTermsAndCond = ViewBindings.findChildViewById(rootView, id);
      if (listItemTermsAndCond == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.listItemTotal;
      View listItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (listItemTotal == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.listItemTransferAmount;
      View listItemTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (listItemTransferAmount == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.listItemTransferFrom;
      View listItemTransferFrom = ViewBindings.findChildViewById(rootView, id);
      if (listItemTransferFrom == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.listItemTransferTo;
      View listItemTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (listItemTransferTo == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.reviewBottomDrawer;
      FTDSLowerDrawer reviewBottomDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (reviewBottomDrawer == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferAmountTitleTextView;
      TextView transferAmountTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferAmountTitleTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferAmountValueTextView;
      TextView transferAmountValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferAmountValueTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferFeeLabel;
      TextView transferFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferFeeLabel == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferFeeTooltip;
      FTDSTooltip transferFeeTooltip = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (transferFeeTooltip == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen children were found. A root that is not a
      // ConstraintLayout therefore passes every lookup and fails only at this step, with
      // ClassCastException.
      return new FragmentBtReviewBinding((ConstraintLayout) rootView, layoutLoadingIndicator,
          listItemIssuerAddress, listItemTermsAndCond, listItemTotal, listItemTransferAmount,
          listItemTransferFrom, listItemTransferTo, reviewBottomDrawer, title,
          transferAmountTitleTextView, transferAmountValueTextView, transferFeeLabel,
          transferFeeTooltip);
    }
    // getResourceName gives the package:type/entry form, so the log shows the ID by name rather
    // than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
