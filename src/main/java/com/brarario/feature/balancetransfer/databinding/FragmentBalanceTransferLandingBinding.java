/*
 * Holds typed references to the views of the balance transfer landing layout so that fragment code
 * can reach them without repeated lookups. Both inflate methods end in bind, and a caller can also
 * pass an already inflated root to bind directly. bind looks up each of the eleven child views by
 * id and calls the private constructor only after all of them are found. If any lookup fails, bind
 * throws, so every public field of a returned instance is non-null and is set once.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import com.brarario.feature.balancetransfer.fragments.views.BTInterestAndFeesView;
import com.brarario.feature.balancetransfer.fragments.views.itemviews.OfferCardItemView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import tooltip.FTDSTooltip;

public final class FragmentBalanceTransferLandingBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and handed back by getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout alertBannerView;

  public final FTDSTooltip fundsAvailableTooltip;

  public final Button getStartedButton;

  public final LinearLayout getStartedButtonNoOfferParent;

  public final BTInterestAndFeesView interestAndFeesView;

  public final RelativeLayout layoutLoadingIndicator;

  public final OfferCardItemView offerCardItemView;

  public final TextView transferAmountTitleTextView;

  public final TextView transferAmountValueTextView;

  public final LinearLayout transferStatusListItem;

  public final LinearLayout whatIsBalanceTransferListItem;

  /**
   * Private so that only bind creates instances, and only after every view has been found.
   */
  private FragmentBalanceTransferLandingBinding(LinearLayout rootView,
      FrameLayout alertBannerView, FTDSTooltip fundsAvailableTooltip,
      Button getStartedButton, LinearLayout getStartedButtonNoOfferParent,
      BTInterestAndFeesView interestAndFeesView,
      RelativeLayout layoutLoadingIndicator, OfferCardItemView offerCardItemView,
      TextView transferAmountTitleTextView, TextView transferAmountValueTextView,
      LinearLayout transferStatusListItem,
      LinearLayout whatIsBalanceTransferListItem) {
    this.rootView = rootView;
    this.alertBannerView = alertBannerView;
    this.fundsAvailableTooltip = fundsAvailableTooltip;
    this.getStartedButton = getStartedButton;
    this.getStartedButtonNoOfferParent = getStartedButtonNoOfferParent;
    this.interestAndFeesView = interestAndFeesView;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.offerCardItemView = offerCardItemView;
    this.transferAmountTitleTextView = transferAmountTitleTextView;
    this.transferAmountValueTextView = transferAmountValueTextView;
    this.transferStatusListItem = transferStatusListItem;
    this.whatIsBalanceTransferListItem = whatIsBalanceTransferListItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  public static FragmentBalanceTransferLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBalanceTransferLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. This makes inflate return the new root rather than the
    // parent, so bind receives the layout's own top view; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_balance_transfer_landing, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument inflate passes null
      // together with false, so it never reaches this line.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, and only the first missing one is reported. For example,
   * if getStartedButton is absent, the first two lookups succeed, id is left holding
   * getStartedButton's id, and the eight lookups after it never run.
   */
  public static FragmentBalanceTransferLandingBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = BalanceTransferResources.id.alertBannerView;
      // findChildViewById searches below rootView. Its result is assigned to the declared type
      // unchecked, so the layout must give this id a FrameLayout.
      FrameLayout alertBannerView = ViewBindings.findChildViewById(rootView, id);
      if (alertBannerView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.fundsAvailableTooltip;
      FTDSTooltip fundsAvailableTooltip = ViewBindings.findChildViewById(rootView, id);
      if (fundsAvailableTooltip == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.getStartedButton;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.getStartedButtonNoOfferParent;
      LinearLayout getStartedButtonNoOfferParent = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButtonNoOfferParent == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.interestAndFeesView;
      BTInterestAndFeesView interestAndFeesView = ViewBindings.findChildViewById(rootView, id);
      if (interestAndFeesView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.offerCardItemView;
      OfferCardItemView offerCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (offerCardItemView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferAmountTitleTextView;
      TextView transferAmountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountTitleTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferAmountValueTextView;
      TextView transferAmountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountValueTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferStatusListItem;
      LinearLayout transferStatusListItem = ViewBindings.findChildViewById(rootView, id);
      if (transferStatusListItem == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.whatIsBalanceTransferListItem;
      LinearLayout whatIsBalanceTransferListItem = ViewBindings.findChildViewById(rootView, id);
      if (whatIsBalanceTransferListItem == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view message.
      return new FragmentBalanceTransferLandingBinding((LinearLayout) rootView, alertBannerView,
          fundsAvailableTooltip, getStartedButton, getStartedButtonNoOfferParent,
          interestAndFeesView, layoutLoadingIndicator, offerCardItemView, transferAmountTitleTextView,
          transferAmountValueTextView, transferStatusListItem, whatIsBalanceTransferListItem);
    }
    // Only a break reaches this line, because success returns inside the block. getResourceName
    // gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
