/*
 * Holds fixed references to the views of the fragment_activate_card layout under a
 * ConstraintLayout root: two FTDSTextInputLayout fields with their FTDSTextInputEditText fields, a
 * LinearLayout, a Button, TextView items and an inner ConstraintLayout. The two inflate overloads
 * create the view tree and pass it to bind, which looks up all ten children before building the
 * object. If any lookup fails, no binding is created and a NullPointerException naming the absent
 * id is thrown instead, so holders of an instance can rely on every public field being non-null.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentActivateCardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; callers attach or show this root rather than the individual
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView headerSecurityQuestions;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final FTDSTextInputEditText textInputEditTextCardNumber;

  @NonNull
  public final FTDSTextInputEditText textInputEditTextExpDate;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutCardNumber;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutExpDate;

  @NonNull
  public final TextView textView;

  private FragmentActivateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout buttonLayout,
      @NonNull TextView cancelBtn, @NonNull TextView headerSecurityQuestions,
      @NonNull Button submitBtn,
      @NonNull FTDSTextInputEditText textInputEditTextCardNumber,
      @NonNull FTDSTextInputEditText textInputEditTextExpDate,
      @NonNull FTDSTextInputLayout textInputLayoutCardNumber,
      @NonNull FTDSTextInputLayout textInputLayoutExpDate, @NonNull TextView textView) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.headerSecurityQuestions = headerSecurityQuestions;
    this.submitBtn = submitBtn;
    this.textInputEditTextCardNumber = textInputEditTextCardNumber;
    this.textInputEditTextExpDate = textInputEditTextExpDate;
    this.textInputLayoutCardNumber = textInputLayoutCardNumber;
    this.textInputLayoutExpDate = textInputLayoutExpDate;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attachment; the caller must add getRoot to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params suited to parent, and the
    // explicit addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_activate_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break jumps past the constructor call to the error path, with id still holding the
    // lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported. Example: with both cancelBtn and textView absent, the message names
      // cancelBtn.
      id = AppResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.id.headerSecurityQuestions;
      TextView headerSecurityQuestions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerSecurityQuestions == null) {
        break missingId;
      }

      id = AppResources.id.submitBtn;
      Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Each edit text and its surrounding input layout are looked up under separate ids; both
      // must be present for the binding to succeed.
      id = AppResources.id.textInputEditTextCardNumber;
      FTDSTextInputEditText textInputEditTextCardNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCardNumber == null) {
        break missingId;
      }

      id = AppResources.id.textInputEditTextExpDate;
      FTDSTextInputEditText textInputEditTextExpDate = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextExpDate == null) {
        break missingId;
      }

      id = AppResources.id.textInputLayoutCardNumber;
      FTDSTextInputLayout textInputLayoutCardNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCardNumber == null) {
        break missingId;
      }

      id = AppResources.id.textInputLayoutExpDate;
      FTDSTextInputLayout textInputLayoutExpDate = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutExpDate == null) {
        break missingId;
      }

      id = AppResources.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new FragmentActivateCardBinding((ConstraintLayout) rootView, alertsContainer,
          buttonLayout, cancelBtn, headerSecurityQuestions, submitBtn, textInputEditTextCardNumber,
          textInputEditTextExpDate, textInputLayoutCardNumber, textInputLayoutExpDate, textView);
    }
    // Turns the failing int id into its package-qualified name so the exception names the view,
    // for example package:id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
