/*
 * Binds the payment amount screen's layout to typed fields. inflate creates the view tree from the
 * layout resource and gives its root to bind. bind searches the tree for 26 required views, one at
 * a time in a fixed order, and passes the root and every view found to the private constructor.
 * Because that constructor is reachable only through bind, every public field of a returned
 * binding is non-null and refers into the tree that getRoot exposes. If one required view is
 * absent, bind throws with that view's resource name.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

import textfield.FTDSTextInputEditText;

import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

public final class FragmentMmPaymentAmountBinding implements ViewBinding {
  /**
   * All public fields are final, set once by the constructor, and point into the same tree as
   * rootView.
   */
  public final FTDSLowerDrawer amountLowerDrawer;

  public final FTDSDivider dividerCurrentBalance;

  public final FTDSDivider dividerLastStatementBalance;

  public final FTDSDivider dividerMinimumPayment;

  public final FTDSDivider dividerRegularPayment;

  public final ImageView imageInfoIcon;

  public final LinearLayout layoutAdditionalPrincipal;

  public final LinearLayout layoutGoalReallocationWarning;

  public final LinearLayout layoutPaymentDetails;

  public final LinearLayout layoutPaymentDisclaimer;

  public final LinearLayout layoutTextFieldOtherAmount;

  /**
   * Typed as a plain View, so this lookup succeeds whatever concrete view class carries that id.
   */
  public final View payLoanLink;

  public final FTDSRadioButton radioButtonCurrentBalance;

  public final FTDSRadioButton radioButtonLastStatementBalance;

  public final FTDSRadioButton radioButtonMinimumPayment;

  public final FTDSRadioButton radioButtonOtherAmount;

  public final FTDSRadioButton radioButtonRegularPayment;

  public final FTDSRadioGroup radioGroupPaymentType;

  public final FTDSTextInputEditText textFieldAdditionalPrincipal;

  public final FTDSTextInputEditText textFieldOtherAmount;

  public final TextView textGoalReallocation;

  public final FTDSTextInputLayout textInputAdditionalPrincipal;

  public final FTDSTextInputLayout textInputOtherAmount;

  public final TextView textViewTemporaryPaymentDisclaimer;

  public final FTDSTooltip tooltipAdditionalPrincipal;

  public final FTDSTooltip tooltipSelectPayment;

  /**
   * Kept private and exposed through getRoot; bind casts it to ConstraintLayout only after all
   * lookups succeed.
   */
  private final ConstraintLayout rootView;

  /**
   * Parameter order must match the argument order in bind's final call. Several parameters share a
   * type, so a swap between them would still compile but fill the wrong field.
   */
  private FragmentMmPaymentAmountBinding(ConstraintLayout rootView,
      FTDSLowerDrawer amountLowerDrawer, FTDSDivider dividerCurrentBalance,
      FTDSDivider dividerLastStatementBalance, FTDSDivider dividerMinimumPayment,
      FTDSDivider dividerRegularPayment, ImageView imageInfoIcon,
      LinearLayout layoutAdditionalPrincipal,
      LinearLayout layoutGoalReallocationWarning,
      LinearLayout layoutPaymentDetails, LinearLayout layoutPaymentDisclaimer,
      LinearLayout layoutTextFieldOtherAmount, View payLoanLink,
      FTDSRadioButton radioButtonCurrentBalance,
      FTDSRadioButton radioButtonLastStatementBalance,
      FTDSRadioButton radioButtonMinimumPayment,
      FTDSRadioButton radioButtonOtherAmount,
      FTDSRadioButton radioButtonRegularPayment,
      FTDSRadioGroup radioGroupPaymentType,
      FTDSTextInputEditText textFieldAdditionalPrincipal,
      FTDSTextInputEditText textFieldOtherAmount, TextView textGoalReallocation,
      FTDSTextInputLayout textInputAdditionalPrincipal,
      FTDSTextInputLayout textInputOtherAmount,
      TextView textViewTemporaryPaymentDisclaimer,
      FTDSTooltip tooltipAdditionalPrincipal, FTDSTooltip tooltipSelectPayment) {
    this.rootView = rootView;
    this.amountLowerDrawer = amountLowerDrawer;
    this.dividerCurrentBalance = dividerCurrentBalance;
    this.dividerLastStatementBalance = dividerLastStatementBalance;
    this.dividerMinimumPayment = dividerMinimumPayment;
    this.dividerRegularPayment = dividerRegularPayment;
    this.imageInfoIcon = imageInfoIcon;
    this.layoutAdditionalPrincipal = layoutAdditionalPrincipal;
    this.layoutGoalReallocationWarning = layoutGoalReallocationWarning;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutPaymentDisclaimer = layoutPaymentDisclaimer;
    this.layoutTextFieldOtherAmount = layoutTextFieldOtherAmount;
    this.payLoanLink = payLoanLink;
    this.radioButtonCurrentBalance = radioButtonCurrentBalance;
    this.radioButtonLastStatementBalance = radioButtonLastStatementBalance;
    this.radioButtonMinimumPayment = radioButtonMinimumPayment;
    this.radioButtonOtherAmount = radioButtonOtherAmount;
    this.radioButtonRegularPayment = radioButtonRegularPayment;
    this.radioGroupPaymentType = radioGroupPaymentType;
    this.textFieldAdditionalPrincipal = textFieldAdditionalPrincipal;
    this.textFieldOtherAmount = textFieldOtherAmount;
    this.textGoalReallocation = textGoalReallocation;
    this.textInputAdditionalPrincipal = textInputAdditionalPrincipal;
    this.textInputOtherAmount = textInputOtherAmount;
    this.textViewTemporaryPaymentDisclaimer = textViewTemporaryPaymentDisclaimer;
    this.tooltipAdditionalPrincipal = tooltipAdditionalPrincipal;
    this.tooltipSelectPayment = tooltipSelectPayment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout params declared on the XML root are dropped; use the
   * three-argument form to keep them.
   */
  public static FragmentMmPaymentAmountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmPaymentAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the root of the new tree, not the parent, is handed to
    // bind; attaching is done separately below.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_payment_amount, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added before binding,
      // so a failed bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmPaymentAmountBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Breaking out of this labeled block skips the return and jumps to the exception below. A
    // normal pass always returns from inside it.
    missingId: {
      id = MoveMoneyResources.id.amountLowerDrawer;
      // findChildViewById returns null when no view in the tree under rootView has this id.
      // Assigning its generic result to a typed local throws ClassCastException if the view found
      // has another class.
      FTDSLowerDrawer amountLowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (amountLowerDrawer == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dividerCurrentBalance;
      FTDSDivider dividerCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentBalance == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dividerLastStatementBalance;
      FTDSDivider dividerLastStatementBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerLastStatementBalance == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dividerMinimumPayment;
      FTDSDivider dividerMinimumPayment = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinimumPayment == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dividerRegularPayment;
      FTDSDivider dividerRegularPayment = ViewBindings.findChildViewById(rootView, id);
      if (dividerRegularPayment == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.imageInfoIcon;
      ImageView imageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoIcon == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutAdditionalPrincipal;
      LinearLayout layoutAdditionalPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalPrincipal == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutGoalReallocationWarning;
      LinearLayout layoutGoalReallocationWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoalReallocationWarning == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutPaymentDetails;
      LinearLayout layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutPaymentDisclaimer;
      LinearLayout layoutPaymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDisclaimer == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutTextFieldOtherAmount;
      LinearLayout layoutTextFieldOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFieldOtherAmount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payLoanLink;
      View payLoanLink = ViewBindings.findChildViewById(rootView, id);
      if (payLoanLink == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.radioButtonCurrentBalance;
      // The five radio buttons and the group are looked up independently by id; this code does not
      // check that the buttons sit inside the group.
      FTDSRadioButton radioButtonCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCurrentBalance == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.radioButtonLastStatementBalance;
      FTDSRadioButton radioButtonLastStatementBalance = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLastStatementBalance == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.radioButtonMinimumPayment;
      FTDSRadioButton radioButtonMinimumPayment = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMinimumPayment == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.radioButtonOtherAmount;
      FTDSRadioButton radioButtonOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOtherAmount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.radioButtonRegularPayment;
      FTDSRadioButton radioButtonRegularPayment = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRegularPayment == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.radioGroupPaymentType;
      FTDSRadioGroup radioGroupPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPaymentType == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textFieldAdditionalPrincipal;
      // The lookups for the text fields and their input layouts are separate, so each of the four
      // must be present on its own.
      FTDSTextInputEditText textFieldAdditionalPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textFieldAdditionalPrincipal == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textFieldOtherAmount;
      FTDSTextInputEditText textFieldOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFieldOtherAmount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textGoalReallocation;
      TextView textGoalReallocation = ViewBindings.findChildViewById(rootView, id);
      if (textGoalReallocation == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputAdditionalPrincipal;
      FTDSTextInputLayout textInputAdditionalPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textInputAdditionalPrincipal == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputOtherAmount;
      FTDSTextInputLayout textInputOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (textInputOtherAmount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewTemporaryPaymentDisclaimer;
      TextView textViewTemporaryPaymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemporaryPaymentDisclaimer == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipAdditionalPrincipal;
      FTDSTooltip tooltipAdditionalPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAdditionalPrincipal == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipSelectPayment;
      // This is the last of the 26 lookups; getting past this check means every required view was
      // found.
      FTDSTooltip tooltipSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSelectPayment == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A missing view is therefore reported
      // as a NullPointerException before a root that is not a ConstraintLayout raises
      // ClassCastException.
      return new FragmentMmPaymentAmountBinding((ConstraintLayout) rootView, amountLowerDrawer,
          dividerCurrentBalance, dividerLastStatementBalance, dividerMinimumPayment, dividerRegularPayment,
          imageInfoIcon, layoutAdditionalPrincipal, layoutGoalReallocationWarning,
          layoutPaymentDetails, layoutPaymentDisclaimer, layoutTextFieldOtherAmount, payLoanLink,
          radioButtonCurrentBalance, radioButtonLastStatementBalance, radioButtonMinimumPayment,
          radioButtonOtherAmount, radioButtonRegularPayment, radioGroupPaymentType,
          textFieldAdditionalPrincipal, textFieldOtherAmount, textGoalReallocation,
          textInputAdditionalPrincipal, textInputOtherAmount, textViewTemporaryPaymentDisclaimer,
          tooltipAdditionalPrincipal, tooltipSelectPayment);
    }
    // Only reached after a break, so id names the first view not found. If the four dividers and
    // imageInfoIcon are present but layoutAdditionalPrincipal is not, id holds its value and that
    // name is reported. The views found before it are discarded with no binding built.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name in the package:type/entry form that getResourceName returns,
    // which shows the failing view by name, not by its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
