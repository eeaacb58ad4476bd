/*
 * Binds the views of the fragment_setup_pin layout to typed, non-null fields so callers can reach
 * them without their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves ten child ids in a fixed order and either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find. No static
 * state is kept, and once constructed a binding changes nothing; it only holds references into the
 * inflated view tree.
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

import com.brarario.feature.cardmanagement.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is final
 * and set exactly once there.
 */
public final class FragmentSetupPinBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view that was passed to bind, cast to
   * ConstraintLayout.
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
  public final TextView setUpPinSubContent;

  @NonNull
  public final TextView setUpPinTitle;

  @NonNull
  public final Button submitBtn;

  /**
   * The new-PIN and confirm-PIN entries each have an edit text field and a separate matching
   * layout field, and bind fails unless all four ids are present.
   */
  @NonNull
  public final FTDSTextInputEditText textInputEditTextConfirmPin;

  @NonNull
  public final FTDSTextInputEditText textInputEditTextNewPin;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutConfirmPin;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutNewPin;

  private FragmentSetupPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout buttonLayout,
      @NonNull TextView cancelBtn, @NonNull TextView setUpPinSubContent,
      @NonNull TextView setUpPinTitle, @NonNull Button submitBtn,
      @NonNull FTDSTextInputEditText textInputEditTextConfirmPin,
      @NonNull FTDSTextInputEditText textInputEditTextNewPin,
      @NonNull FTDSTextInputLayout textInputLayoutConfirmPin,
      @NonNull FTDSTextInputLayout textInputLayoutNewPin) {
    // Stores each argument unchanged and checks nothing itself, because bind has already rejected
    // every null lookup before calling here.
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.setUpPinSubContent = setUpPinSubContent;
    this.setUpPinTitle = setUpPinTitle;
    this.submitBtn = submitBtn;
    this.textInputEditTextConfirmPin = textInputEditTextConfirmPin;
    this.textInputEditTextNewPin = textInputEditTextNewPin;
    this.textInputLayoutConfirmPin = textInputLayoutConfirmPin;
    this.textInputLayoutNewPin = textInputLayoutNewPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without a fresh lookup, so repeated calls give the same object.
    return rootView;
  }

  @NonNull
  public static FragmentSetupPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and passing
    // false means parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_setup_pin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes only after the
    // root has already joined the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSetupPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labelled block straight to the error path, with id still
    // holding the id that failed; reaching the return inside the block means all ten lookups
    // succeeded.
    missingId: {
      id = R.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.setUpPinSubContent;
      TextView setUpPinSubContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setUpPinSubContent == null) {
        break missingId;
      }

      id = R.id.setUpPinTitle;
      TextView setUpPinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setUpPinTitle == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textInputEditTextConfirmPin;
      FTDSTextInputEditText textInputEditTextConfirmPin = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextConfirmPin == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNewPin;
      FTDSTextInputEditText textInputEditTextNewPin = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNewPin == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmPin;
      FTDSTextInputLayout textInputLayoutConfirmPin = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPin == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPin;
      FTDSTextInputLayout textInputLayoutNewPin = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, even though every lookup succeeded.
      return new FragmentSetupPinBinding((ConstraintLayout) rootView, alertsContainer, buttonLayout,
          cancelBtn, setUpPinSubContent, setUpPinTitle, submitBtn, textInputEditTextConfirmPin,
          textInputEditTextNewPin, textInputLayoutConfirmPin, textInputLayoutNewPin);
    }
    // Reached only through a break. For example, if setUpPinTitle is absent, id equals
    // R.id.setUpPinTitle, and getResourceName yields a name of the form package:id/setUpPinTitle,
    // which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
