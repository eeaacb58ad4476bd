/*
 * Holds fixed references to the views of the fragment_activate_card_number layout under a
 * ConstraintLayout root: one FTDSTextInputLayout with its FTDSTextInputEditText, an ImageView, a
 * Button, several TextView items, a LinearLayout and an inner ConstraintLayout. The inflate
 * overloads produce the view tree and end in bind, which finds ten children one after another and
 * builds the object only when all are present. The first absent child stops the process with a
 * NullPointerException carrying its resource name, so a returned binding never has a null field.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class FragmentActivateCardNumberBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; the same object passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView imageCardSixDigits;

  @NonNull
  public final TextView textEnterCardDigits;

  @NonNull
  public final TextView textEnterNumber;

  @NonNull
  public final FTDSTextInputEditText textInputEditTextCardNumber;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutCardNumber;

  @NonNull
  public final TextView textviewHeader;

  /**
   * Only bind creates instances, and it calls this after every lookup has succeeded.
   */
  private FragmentActivateCardNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull Button buttonContinue,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView cancelBtn,
      @NonNull ImageView imageCardSixDigits, @NonNull TextView textEnterCardDigits,
      @NonNull TextView textEnterNumber,
      @NonNull FTDSTextInputEditText textInputEditTextCardNumber,
      @NonNull FTDSTextInputLayout textInputLayoutCardNumber, @NonNull TextView textviewHeader) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.buttonContinue = buttonContinue;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.imageCardSixDigits = imageCardSixDigits;
    this.textEnterCardDigits = textEnterCardDigits;
    this.textEnterNumber = textEnterNumber;
    this.textInputEditTextCardNumber = textInputEditTextCardNumber;
    this.textInputLayoutCardNumber = textInputLayoutCardNumber;
    this.textviewHeader = textviewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the caller owns placing getRoot in
    // the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateCardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params fitted to parent while leaving
    // attachment to the explicit check below.
    View root = inflater.inflate(AppResources.layout.fragment_activate_card_number, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateCardNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id unchanged, so the message after this block names
    // exactly the view that was not found; views after it are never searched.
    missingId: {
      id = AppResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = AppResources.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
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

      // The id image_card_six_digits backs the field imageCardSixDigits; if it is missing, the
      // message ends in id/image_card_six_digits rather than the field name.
      id = AppResources.id.image_card_six_digits;
      ImageView imageCardSixDigits = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCardSixDigits == null) {
        break missingId;
      }

      id = AppResources.id.text_enter_card_digits;
      TextView textEnterCardDigits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnterCardDigits == null) {
        break missingId;
      }

      id = AppResources.id.text_enter_number;
      TextView textEnterNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnterNumber == null) {
        break missingId;
      }

      id = AppResources.id.textInputEditTextCardNumber;
      FTDSTextInputEditText textInputEditTextCardNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCardNumber == null) {
        break missingId;
      }

      id = AppResources.id.textInputLayoutCardNumber;
      FTDSTextInputLayout textInputLayoutCardNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCardNumber == null) {
        break missingId;
      }

      id = AppResources.id.textview_header;
      TextView textviewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHeader == null) {
        break missingId;
      }

      // The root is cast directly, so a top view other than ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentActivateCardNumberBinding((ConstraintLayout) rootView, alertsContainer,
          buttonContinue, buttonLayout, cancelBtn, imageCardSixDigits, textEnterCardDigits,
          textEnterNumber, textInputEditTextCardNumber, textInputLayoutCardNumber, textviewHeader);
    }
    // Converts the int id into a readable package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown deliberately to report a layout that lacks a required
    // child view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
