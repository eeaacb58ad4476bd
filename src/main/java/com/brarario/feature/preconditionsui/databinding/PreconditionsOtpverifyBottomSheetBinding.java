/*
 * Exposes the three child views of the one-time-code verification bottom sheet: a
 * change-phone-number button, a confirmation text view and a send-again button. Inflation through
 * either overload feeds bind, which finds each view in turn and stops at the first one missing.
 * The resulting fields are final and non-null, and the LinearLayout root is returned from getRoot.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PreconditionsOtpverifyBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button changePhoneNumberButton;

  public final TextView confirmationTextView;

  public final Button sendCodeAgainButton;

  private PreconditionsOtpverifyBottomSheetBinding(LinearLayout rootView,
      Button changePhoneNumberButton, TextView confirmationTextView,
      Button sendCodeAgainButton) {
    this.rootView = rootView;
    this.changePhoneNumberButton = changePhoneNumberButton;
    this.confirmationTextView = confirmationTextView;
    this.sendCodeAgainButton = sendCodeAgainButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreconditionsOtpverifyBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreconditionsOtpverifyBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; with attach false the call returns this layout's
    // root. That root is added to the parent by hand, and only when attachToParent is true, in
    // which case the parent must not be null.
    View root = inflater.inflate(AppResources.layout.preconditions_otpverify_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreconditionsOtpverifyBottomSheetBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // The lookup order is change-phone button, confirmation text, then send-again button. For
      // example, if only the last two are missing, the message names confirmationTextView.
      id = AppResources.id.change_phone_number_button;
      Button changePhoneNumberButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNumberButton == null) {
        break missingId;
      }

      id = AppResources.id.confirmationTextView;
      TextView confirmationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      id = AppResources.id.send_code_again_button;
      Button sendCodeAgainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendCodeAgainButton == null) {
        break missingId;
      }

      // All three views are confirmed non-null by this point; a root that is not a LinearLayout
      // makes the cast throw.
      return new PreconditionsOtpverifyBottomSheetBinding((LinearLayout) rootView,
          changePhoneNumberButton, confirmationTextView, sendCodeAgainButton);
    }
    // Reached only by a break above, so id still holds the view that failed to be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
