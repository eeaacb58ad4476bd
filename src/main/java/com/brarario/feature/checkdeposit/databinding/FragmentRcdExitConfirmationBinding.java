/*
 * Binds the exit-confirmation fragment layout, which has a LinearLayout root, to a spinner and a
 * button, following the same inflate-then-bind path as the other bindings. bind checks
 * progressBarLoadingIndicator before rcdExitConfirmationButton and throws a NullPointerException
 * naming the first of the two it cannot find.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentRcdExitConfirmationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FTDSSpinner progressBarLoadingIndicator;

  public final Button rcdExitConfirmationButton;

  private FragmentRcdExitConfirmationBinding(LinearLayout rootView,
      FTDSSpinner progressBarLoadingIndicator,
      Button rcdExitConfirmationButton) {
    this.rootView = rootView;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
    this.rcdExitConfirmationButton = rcdExitConfirmationButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRcdExitConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRcdExitConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CheckDepositResources.layout.fragment_rcd_exit_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRcdExitConfirmationBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // FragmentRcdDepositBinding looks up this same id, but each lookup searches only under the
      // root passed in, so the two layouts do not affect each other.
      id = CheckDepositResources.id.progressBarLoadingIndicator;
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdExitConfirmationButton;
      Button rcdExitConfirmationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rcdExitConfirmationButton == null) {
        break missingId;
      }

      // Example: if both views are present but the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentRcdExitConfirmationBinding((LinearLayout) rootView,
          progressBarLoadingIndicator, rcdExitConfirmationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
