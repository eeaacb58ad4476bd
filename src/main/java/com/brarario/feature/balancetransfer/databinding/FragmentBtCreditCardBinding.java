/*
 * Binds the five views of the balance transfer card number screen: the card number input, its
 * confirmation input, a tooltip, a lower drawer and a loading indicator. Both inflate methods end
 * in bind, which finds each view by id in order and builds the binding only if all five exist.
 * Otherwise bind throws with the name of the first missing view.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

public final class FragmentBtCreditCardBinding implements ViewBinding {
  /**
   * Top view of the card number layout, cast to ConstraintLayout in bind.
   */
  private final ConstraintLayout rootView;

  public final FTDSTooltip cardNumberTooltip;

  public final FrameLayout layoutLoadingIndicator;

  public final FTDSLowerDrawer settingsLowerDrawer;

  public final FTDSTextInputLayout textInputConfirmCreditCardNumber;

  public final FTDSTextInputLayout textInputCreditCardNumber;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private FragmentBtCreditCardBinding(ConstraintLayout rootView,
      FTDSTooltip cardNumberTooltip, FrameLayout layoutLoadingIndicator,
      FTDSLowerDrawer settingsLowerDrawer,
      FTDSTextInputLayout textInputConfirmCreditCardNumber,
      FTDSTextInputLayout textInputCreditCardNumber) {
    this.rootView = rootView;
    this.cardNumberTooltip = cardNumberTooltip;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.settingsLowerDrawer = settingsLowerDrawer;
    this.textInputConfirmCreditCardNumber = textInputConfirmCreditCardNumber;
    this.textInputCreditCardNumber = textInputCreditCardNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBtCreditCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params at inflation. It is attached to by hand
   * only when attachToParent is true, and must then be non-null.
   */
  public static FragmentBtCreditCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already in the parent.
    return bind(root);
  }

  /**
   * For example, if settingsLowerDrawer is missing, the first two lookups succeed, id holds
   * settingsLowerDrawer's id, and the two input lookups never run.
   */
  public static FragmentBtCreditCardBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = BalanceTransferResources.id.cardNumberTooltip;
      FTDSTooltip cardNumberTooltip = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTooltip == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.layoutLoadingIndicator;
      // Here the shared loading-indicator id must resolve to a FrameLayout.
      FrameLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.settingsLowerDrawer;
      FTDSLowerDrawer settingsLowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (settingsLowerDrawer == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textInputConfirmCreditCardNumber;
      FTDSTextInputLayout textInputConfirmCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmCreditCardNumber == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textInputCreditCardNumber;
      FTDSTextInputLayout textInputCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardNumber == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentBtCreditCardBinding((ConstraintLayout) rootView, cardNumberTooltip,
          layoutLoadingIndicator, settingsLowerDrawer, textInputConfirmCreditCardNumber,
          textInputCreditCardNumber);
    }
    // Only a break reaches this line, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
