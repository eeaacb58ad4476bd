/*
 * Wraps the offer card layout, whose root is a RelativeLayout, and gives typed access to its fee
 * text, get-started button, initial APR text and expiration text. Both inflate overloads end in
 * bind, which looks up the four children in a fixed order and builds the binding only when every
 * one is found; otherwise it throws NullPointerException naming the first id that was missing. All
 * references are final and set once, so a binding stays tied to the view tree it was made from.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewOfferCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView feeTextView;

  public final Button getStartedButton;

  public final TextView initialAPRTextView;

  public final TextView offerExpirationTextView;

  private ItemViewOfferCardBinding(RelativeLayout rootView, TextView feeTextView,
      Button getStartedButton, TextView initialAPRTextView,
      TextView offerExpirationTextView) {
    this.rootView = rootView;
    this.feeTextView = feeTextView;
    this.getStartedButton = getStartedButton;
    this.initialAPRTextView = initialAPRTextView;
    this.offerExpirationTextView = offerExpirationTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemViewOfferCardBinding inflate(LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemViewOfferCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // Inflation never attaches by itself; with attachToRoot true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(BalanceTransferResources.layout.item_view_offer_card, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewOfferCardBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.feeTextView;
      TextView feeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feeTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.getStartedButton;
      Button getStartedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.initialAPRTextView;
      TextView initialAPRTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (initialAPRTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.offerExpirationTextView;
      TextView offerExpirationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerExpirationTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new ItemViewOfferCardBinding((RelativeLayout) rootView, feeTextView, getStartedButton,
          initialAPRTextView, offerExpirationTextView);
    }
    // id still holds the lookup that failed: if feeTextView is found but getStartedButton is not,
    // the message names getStartedButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
