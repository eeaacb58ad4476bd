/*
 * Binds the external-account-add layout, a ConstraintLayout root holding nineteen child views.
 * These are four text-input layouts with four edit texts, three tooltips, an alert view, a loading
 * RelativeLayout and a spinner, a lower drawer, a scroll view, header and account-type TextViews,
 * and a cancel button. Callers inflate through either inflate overload or pass an already inflated
 * view to bind, and both paths end in bind. bind resolves every child by id in a fixed order and
 * constructs the binding only when all are present; the first absent id stops the search and is
 * reported in a NullPointerException. The resulting object holds only final references and does no
 * work beyond returning them.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textfield.FTDSTextInputEditText;

import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

/**
 * Each public field is set once in the private constructor from bind's lookups, so an instance
 * exists only when every required view was found.
 */
public final class FragmentMmExternalAccountAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final FTDSSpinner addExternalLoadingSpinner;

  public final Button buttonCancel;

  /**
   * editTextAccountNumber and editTextConfirmAccountNumber are separate views, and nothing in this
   * class links their contents, so any comparison must be done by the caller.
   */
  public final FTDSTextInputEditText editTextAccountNickname;

  public final FTDSTextInputEditText editTextAccountNumber;

  public final FTDSTextInputEditText editTextConfirmAccountNumber;

  public final FTDSTextInputEditText editTextRoutingNumber;

  public final FTDSAlertView externalAccountErrorAlert;

  public final TextView headerTextView;

  /**
   * layoutLoadingIndicator and addExternalLoadingSpinner are looked up independently by their own
   * ids; bind does not check that one contains the other.
   */
  public final RelativeLayout layoutLoadingIndicator;

  public final FTDSLowerDrawer lowerDrawerPayeeModify;

  public final NestedScrollView scrollView;

  public final TextView textAccountType;

  public final FTDSTextInputLayout textInputAccountNickname;

  public final FTDSTextInputLayout textInputAccountNumber;

  public final FTDSTextInputLayout textInputConfirmAccountNumber;

  public final FTDSTextInputLayout textInputRoutingNumber;

  /**
   * Tooltips exist for nickname, account number and routing number; the confirm field has none in
   * this binding.
   */
  public final FTDSTooltip tooltipAccountNickname;

  public final FTDSTooltip tooltipAccountNumber;

  public final FTDSTooltip tooltipRoutingNumber;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null. The
   * arguments follow alphabetical field order, matching the lookup order in bind.
   */
  private FragmentMmExternalAccountAddBinding(ConstraintLayout rootView,
      FTDSSpinner addExternalLoadingSpinner, Button buttonCancel,
      FTDSTextInputEditText editTextAccountNickname,
      FTDSTextInputEditText editTextAccountNumber,
      FTDSTextInputEditText editTextConfirmAccountNumber,
      FTDSTextInputEditText editTextRoutingNumber,
      FTDSAlertView externalAccountErrorAlert, TextView headerTextView,
      RelativeLayout layoutLoadingIndicator,
      FTDSLowerDrawer lowerDrawerPayeeModify, NestedScrollView scrollView,
      TextView textAccountType, FTDSTextInputLayout textInputAccountNickname,
      FTDSTextInputLayout textInputAccountNumber,
      FTDSTextInputLayout textInputConfirmAccountNumber,
      FTDSTextInputLayout textInputRoutingNumber,
      FTDSTooltip tooltipAccountNickname, FTDSTooltip tooltipAccountNumber,
      FTDSTooltip tooltipRoutingNumber) {
    this.rootView = rootView;
    this.addExternalLoadingSpinner = addExternalLoadingSpinner;
    this.buttonCancel = buttonCancel;
    this.editTextAccountNickname = editTextAccountNickname;
    this.editTextAccountNumber = editTextAccountNumber;
    this.editTextConfirmAccountNumber = editTextConfirmAccountNumber;
    this.editTextRoutingNumber = editTextRoutingNumber;
    this.externalAccountErrorAlert = externalAccountErrorAlert;
    this.headerTextView = headerTextView;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.lowerDrawerPayeeModify = lowerDrawerPayeeModify;
    this.scrollView = scrollView;
    this.textAccountType = textAccountType;
    this.textInputAccountNickname = textInputAccountNickname;
    this.textInputAccountNumber = textInputAccountNumber;
    this.textInputConfirmAccountNumber = textInputConfirmAccountNumber;
    this.textInputRoutingNumber = textInputRoutingNumber;
    this.tooltipAccountNickname = tooltipAccountNickname;
    this.tooltipAccountNumber = tooltipAccountNumber;
    this.tooltipRoutingNumber = tooltipRoutingNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given container layout params.
   */
  public static FragmentMmExternalAccountAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmExternalAccountAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent. That keeps the argument to bind a
    // ConstraintLayout, while the parent still supplies layout params.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_add, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmExternalAccountAddBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a break id names exactly the view that was
    // not found. For example, if scrollView is absent, the message ends with its resource name and
    // the lookups from textAccountType onward never run.
    missingId: {
      id = MoveMoneyResources.id.addExternalLoadingSpinner;
      // findChildViewById returns null for no match. A view with the right id but another type
      // fails the cast with ClassCastException instead of reaching the null check.
      FTDSSpinner addExternalLoadingSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (addExternalLoadingSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.buttonCancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextAccountNickname;
      FTDSTextInputEditText editTextAccountNickname = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextAccountNumber;
      FTDSTextInputEditText editTextAccountNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextConfirmAccountNumber;
      FTDSTextInputEditText editTextConfirmAccountNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextRoutingNumber;
      FTDSTextInputEditText editTextRoutingNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextRoutingNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.externalAccountErrorAlert;
      FTDSAlertView externalAccountErrorAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (externalAccountErrorAlert == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.headerTextView;
      TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.lowerDrawerPayeeModify;
      FTDSLowerDrawer lowerDrawerPayeeModify = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawerPayeeModify == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textAccountType;
      TextView textAccountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountType == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputAccountNickname;
      FTDSTextInputLayout textInputAccountNickname = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputAccountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputAccountNumber;
      FTDSTextInputLayout textInputAccountNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputConfirmAccountNumber;
      FTDSTextInputLayout textInputConfirmAccountNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputRoutingNumber;
      FTDSTextInputLayout textInputRoutingNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputRoutingNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipAccountNickname;
      FTDSTooltip tooltipAccountNickname = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipAccountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipAccountNumber;
      FTDSTooltip tooltipAccountNumber = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipRoutingNumber;
      FTDSTooltip tooltipRoutingNumber = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipRoutingNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout, even after all nineteen children resolved.
      return new FragmentMmExternalAccountAddBinding((ConstraintLayout) rootView,
          addExternalLoadingSpinner, buttonCancel, editTextAccountNickname, editTextAccountNumber,
          editTextConfirmAccountNumber, editTextRoutingNumber, externalAccountErrorAlert,
          headerTextView, layoutLoadingIndicator, lowerDrawerPayeeModify, scrollView, textAccountType,
          textInputAccountNickname, textInputAccountNumber, textInputConfirmAccountNumber,
          textInputRoutingNumber, tooltipAccountNickname, tooltipAccountNumber, tooltipRoutingNumber);
    }
    // getResourceName converts the integer id to its full resource name, so the message reads like
    // package:id/scrollView rather than a number. It can itself throw if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
