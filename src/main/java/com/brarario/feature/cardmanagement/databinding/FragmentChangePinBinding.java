/*
 * Binds the change PIN layout to typed fields. An inflate overload inflates the layout, optionally
 * adds it to a parent and hands the root to bind. bind looks up the alert container, the button
 * area, both labels, both buttons, and the new-PIN and confirm-PIN input pairs by id. It builds
 * the binding only when every lookup succeeds; otherwise it throws with the first missing view's
 * resource name.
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

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentChangePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * Declared as TextView, not Button, so the layout may use any TextView subclass at this id,
   * while submitBtn below must be a Button.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView changePinSubContent;

  @NonNull
  public final TextView changePinTitle;

  @NonNull
  public final Button submitBtn;

  /**
   * Each PIN entry is split into an edit text and its enclosing input layout, held as separate
   * fields with separate lookups, so both must exist for each of the new and confirm entries.
   */
  @NonNull
  public final FTDSTextInputEditText textInputEditTextConfirmPin;

  @NonNull
  public final FTDSTextInputEditText textInputEditTextNewPin;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutConfirmPin;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutNewPin;

  /**
   * Private, so bind is the only way to create an instance; the constructor just stores each
   * non-null view it receives.
   */
  private FragmentChangePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout buttonLayout,
      @NonNull TextView cancelBtn, @NonNull TextView changePinSubContent,
      @NonNull TextView changePinTitle, @NonNull Button submitBtn,
      @NonNull FTDSTextInputEditText textInputEditTextConfirmPin,
      @NonNull FTDSTextInputEditText textInputEditTextNewPin,
      @NonNull FTDSTextInputLayout textInputLayoutConfirmPin,
      @NonNull FTDSTextInputLayout textInputLayoutNewPin) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.changePinSubContent = changePinSubContent;
    this.changePinTitle = changePinTitle;
    this.submitBtn = submitBtn;
    this.textInputEditTextConfirmPin = textInputEditTextConfirmPin;
    this.textInputEditTextNewPin = textInputEditTextNewPin;
    this.textInputLayoutConfirmPin = textInputLayoutConfirmPin;
    this.textInputLayoutNewPin = textInputLayoutNewPin;
  }

  /**
   * Returns the ConstraintLayout that bind received as its root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent-derived layout params until the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false so inflate returns the layout's own root. When attachToParent is
    // true, the addView call below adds it instead, so parent must be non-null in that case.
    View root = inflater.inflate(AppResources.layout.fragment_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a lookup failure throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block and skips the return; id then holds that lookup's
    // id for the error path.
    missingId: {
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

      id = AppResources.id.changePinSubContent;
      TextView changePinSubContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePinSubContent == null) {
        break missingId;
      }

      id = AppResources.id.changePinTitle;
      TextView changePinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePinTitle == null) {
        break missingId;
      }

      // Cast to Button, so a view of another class at this id throws ClassCastException rather
      // than the missing-view error.
      id = AppResources.id.submitBtn;
      Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The confirm edit text is checked before the new-PIN edit text, so when both are absent the
      // error names the confirm field.
      id = AppResources.id.textInputEditTextConfirmPin;
      FTDSTextInputEditText textInputEditTextConfirmPin = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextConfirmPin == null) {
        break missingId;
      }

      id = AppResources.id.textInputEditTextNewPin;
      FTDSTextInputEditText textInputEditTextNewPin = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNewPin == null) {
        break missingId;
      }

      id = AppResources.id.textInputLayoutConfirmPin;
      FTDSTextInputLayout textInputLayoutConfirmPin = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPin == null) {
        break missingId;
      }

      id = AppResources.id.textInputLayoutNewPin;
      FTDSTextInputLayout textInputLayoutNewPin = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPin == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a root of any other class throws ClassCastException
      // here even after all ten children were found.
      return new FragmentChangePinBinding((ConstraintLayout) rootView, alertsContainer,
          buttonLayout, cancelBtn, changePinSubContent, changePinTitle, submitBtn,
          textInputEditTextConfirmPin, textInputEditTextNewPin, textInputLayoutConfirmPin,
          textInputLayoutNewPin);
    }
    // Reached only through a break. For example, if submitBtn is absent, id equals
    // AppResources.id.submitBtn, and its package:type/name string is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
