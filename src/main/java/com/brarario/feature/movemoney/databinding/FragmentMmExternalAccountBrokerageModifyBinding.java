/*
 * Holds typed references to the views of the fragment_mm_external_account_brokerage_modify layout,
 * so callers can reach its nickname, brokerage-number and checking-number inputs, their confirm
 * fields, tooltips, alert, spinner and drawer without their own lookups. Callers get an instance
 * from an inflate overload, which inflates the layout and hands the new root to bind, or they call
 * bind on a view tree already inflated from that layout. bind resolves each required ID under the
 * root in a fixed order. It then either builds the binding through the private constructor or
 * throws an exception naming the first ID it could not find. After that the instance only hands
 * back the references it was given.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import progressindicator.FTDSSpinner;

import textfield.FTDSTextInputEditText;

import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

/**
 * Final with a private constructor, and bind holds the only constructor call, so every instance
 * has passed all of bind's null checks and every field is set exactly once.
 */
public final class FragmentMmExternalAccountBrokerageModifyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is a ConstraintLayout because bind casts the root
   * it is given to that class.
   */
  private final ConstraintLayout rootView;

  public final FTDSAlertView brokerageAccountErrorAlert;

  public final TextView brokerageInstitutionTextView;

  public final TextView brokerageNumberMessageTextView;

  public final NestedScrollView brokerageScrollView;

  public final FTDSSpinner brokerageVerifySpinner;

  public final TextView checkingNumberMessageTextView;

  /**
   * Each FTDSTextInputEditText field pairs by name with an FTDSTextInputLayout field below, but
   * the two are looked up separately by their own IDs, so a renamed ID in the layout breaks only
   * its own lookup.
   */
  public final FTDSTextInputEditText editTextAccountNickname;

  public final FTDSTextInputEditText editTextBrokerageNumber;

  public final FTDSTextInputEditText editTextCheckingNumber;

  /**
   * The confirm fields sit beside the brokerage and checking number fields; this class only binds
   * them and never compares their contents.
   */
  public final FTDSTextInputEditText editTextConfirmBrokerageNumber;

  public final FTDSTextInputEditText editTextConfirmCheckingNumber;

  public final LinearLayout layoutBrokerageAccount;

  public final LinearLayout layoutCheckingAccount;

  /**
   * The brokerage type and delete bindings use the same ID name, but each binding looks it up only
   * under the root it was given.
   */
  public final RelativeLayout layoutLoadingIndicator;

  public final FTDSLowerDrawer lowerDrawerBrokerageModify;

  public final FTDSTextInputLayout textInputAccountNickname;

  public final FTDSTextInputLayout textInputBrokerageNumber;

  public final FTDSTextInputLayout textInputCheckingNumber;

  public final FTDSTextInputLayout textInputConfirmBrokerageNumber;

  public final FTDSTextInputLayout textInputConfirmCheckingNumber;

  public final FTDSTooltip tooltipBrokerageAccountNickname;

  public final FTDSTooltip tooltipBrokerageAccountNumber;

  public final FTDSTooltip tooltipCheckingAccountNumber;

  /**
   * Every argument is already non-null, because bind only gets here after all 24 lookups succeed.
   * The argument order must match the order bind passes. Many neighbouring parameters share a
   * type, such as the five FTDSTextInputEditText ones, so a reordering would still compile and
   * would silently assign views to the wrong fields.
   */
  private FragmentMmExternalAccountBrokerageModifyBinding(ConstraintLayout rootView,
      FTDSAlertView brokerageAccountErrorAlert,
      TextView brokerageInstitutionTextView,
      TextView brokerageNumberMessageTextView,
      NestedScrollView brokerageScrollView,
      FTDSSpinner brokerageVerifySpinner,
      TextView checkingNumberMessageTextView,
      FTDSTextInputEditText editTextAccountNickname,
      FTDSTextInputEditText editTextBrokerageNumber,
      FTDSTextInputEditText editTextCheckingNumber,
      FTDSTextInputEditText editTextConfirmBrokerageNumber,
      FTDSTextInputEditText editTextConfirmCheckingNumber,
      LinearLayout layoutBrokerageAccount, LinearLayout layoutCheckingAccount,
      RelativeLayout layoutLoadingIndicator,
      FTDSLowerDrawer lowerDrawerBrokerageModify,
      FTDSTextInputLayout textInputAccountNickname,
      FTDSTextInputLayout textInputBrokerageNumber,
      FTDSTextInputLayout textInputCheckingNumber,
      FTDSTextInputLayout textInputConfirmBrokerageNumber,
      FTDSTextInputLayout textInputConfirmCheckingNumber,
      FTDSTooltip tooltipBrokerageAccountNickname,
      FTDSTooltip tooltipBrokerageAccountNumber,
      FTDSTooltip tooltipCheckingAccountNumber) {
    this.rootView = rootView;
    this.brokerageAccountErrorAlert = brokerageAccountErrorAlert;
    this.brokerageInstitutionTextView = brokerageInstitutionTextView;
    this.brokerageNumberMessageTextView = brokerageNumberMessageTextView;
    this.brokerageScrollView = brokerageScrollView;
    this.brokerageVerifySpinner = brokerageVerifySpinner;
    this.checkingNumberMessageTextView = checkingNumberMessageTextView;
    this.editTextAccountNickname = editTextAccountNickname;
    this.editTextBrokerageNumber = editTextBrokerageNumber;
    this.editTextCheckingNumber = editTextCheckingNumber;
    this.editTextConfirmBrokerageNumber = editTextConfirmBrokerageNumber;
    this.editTextConfirmCheckingNumber = editTextConfirmCheckingNumber;
    this.layoutBrokerageAccount = layoutBrokerageAccount;
    this.layoutCheckingAccount = layoutCheckingAccount;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.lowerDrawerBrokerageModify = lowerDrawerBrokerageModify;
    this.textInputAccountNickname = textInputAccountNickname;
    this.textInputBrokerageNumber = textInputBrokerageNumber;
    this.textInputCheckingNumber = textInputCheckingNumber;
    this.textInputConfirmBrokerageNumber = textInputConfirmBrokerageNumber;
    this.textInputConfirmCheckingNumber = textInputConfirmCheckingNumber;
    this.tooltipBrokerageAccountNickname = tooltipBrokerageAccountNickname;
    this.tooltipBrokerageAccountNumber = tooltipBrokerageAccountNumber;
    this.tooltipCheckingAccountNumber = tooltipCheckingAccountNumber;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no parent-generated layout params
   * until someone adds it to a container.
   */
  public static FragmentMmExternalAccountBrokerageModifyBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmExternalAccountBrokerageModifyBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the layout
    // params for the root, and attaching is done below by addView instead. When attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_brokerage_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before the lookup, so when a lookup returns null and breaks out
   * of the labelled block, id still holds the ID that failed. Views are checked in the order
   * listed, and the first missing one ends the search. For example, a layout lacking both
   * brokerageScrollView and the three tooltips reports only brokerageScrollView. A view found
   * under a matching ID but of another class fails at its cast with ClassCastException, not with
   * the missing-view error.
   */
  public static FragmentMmExternalAccountBrokerageModifyBinding bind(View rootView) {
    int id;
    // A break skips the return at the end of this block and falls through to the error code after
    // it; the block can only end normally by returning.
    missingId: {
      id = MoveMoneyResources.id.brokerageAccountErrorAlert;
      // ViewBindings.findChildViewById searches the views below rootView and skips rootView
      // itself, so the root's own ID never matches here.
      FTDSAlertView brokerageAccountErrorAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (brokerageAccountErrorAlert == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.brokerageInstitutionTextView;
      TextView brokerageInstitutionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brokerageInstitutionTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.brokerageNumberMessageTextView;
      TextView brokerageNumberMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brokerageNumberMessageTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.brokerageScrollView;
      NestedScrollView brokerageScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (brokerageScrollView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.brokerageVerifySpinner;
      FTDSSpinner brokerageVerifySpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (brokerageVerifySpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.checkingNumberMessageTextView;
      TextView checkingNumberMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkingNumberMessageTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextAccountNickname;
      FTDSTextInputEditText editTextAccountNickname = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextBrokerageNumber;
      FTDSTextInputEditText editTextBrokerageNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextBrokerageNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextCheckingNumber;
      FTDSTextInputEditText editTextCheckingNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCheckingNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextConfirmBrokerageNumber;
      FTDSTextInputEditText editTextConfirmBrokerageNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmBrokerageNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextConfirmCheckingNumber;
      FTDSTextInputEditText editTextConfirmCheckingNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmCheckingNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutBrokerageAccount;
      LinearLayout layoutBrokerageAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBrokerageAccount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutCheckingAccount;
      LinearLayout layoutCheckingAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckingAccount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.lowerDrawerBrokerageModify;
      FTDSLowerDrawer lowerDrawerBrokerageModify = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawerBrokerageModify == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputAccountNickname;
      FTDSTextInputLayout textInputAccountNickname = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputAccountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputBrokerageNumber;
      FTDSTextInputLayout textInputBrokerageNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputBrokerageNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputCheckingNumber;
      FTDSTextInputLayout textInputCheckingNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputCheckingNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputConfirmBrokerageNumber;
      FTDSTextInputLayout textInputConfirmBrokerageNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmBrokerageNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputConfirmCheckingNumber;
      FTDSTextInputLayout textInputConfirmCheckingNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmCheckingNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipBrokerageAccountNickname;
      FTDSTooltip tooltipBrokerageAccountNickname = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipBrokerageAccountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipBrokerageAccountNumber;
      FTDSTooltip tooltipBrokerageAccountNumber = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipBrokerageAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipCheckingAccountNumber;
      FTDSTooltip tooltipCheckingAccountNumber = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipCheckingAccountNumber == null) {
        break missingId;
      }

      // All 24 locals are non-null here. The cast assumes the layout's root is a ConstraintLayout;
      // a root of another class throws ClassCastException before any binding exists.
      return new FragmentMmExternalAccountBrokerageModifyBinding((ConstraintLayout) rootView,
          brokerageAccountErrorAlert, brokerageInstitutionTextView, brokerageNumberMessageTextView,
          brokerageScrollView, brokerageVerifySpinner, checkingNumberMessageTextView,
          editTextAccountNickname, editTextBrokerageNumber, editTextCheckingNumber,
          editTextConfirmBrokerageNumber, editTextConfirmCheckingNumber, layoutBrokerageAccount,
          layoutCheckingAccount, layoutLoadingIndicator, lowerDrawerBrokerageModify,
          textInputAccountNickname, textInputBrokerageNumber, textInputCheckingNumber,
          textInputConfirmBrokerageNumber, textInputConfirmCheckingNumber,
          tooltipBrokerageAccountNickname, tooltipBrokerageAccountNumber,
          tooltipCheckingAccountNumber);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message;
    // in the example above, the message ends with the brokerageScrollView entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces this same exception type; only the appended resource name tells
    // the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
