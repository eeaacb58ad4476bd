/*
 * Wraps the terms-content layout of the lower drawer, a LinearLayout root holding one decline
 * button. Callers use either inflate overload, which inflates and then calls bind, or call bind on
 * a view they inflated themselves. bind returns an instance only when the button exists and is a
 * Button; otherwise an exception stops it.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PreconditionsLowerDrawerTermsContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button termsAndConditionsDeclineButton;

  private PreconditionsLowerDrawerTermsContentBinding(LinearLayout rootView,
      Button termsAndConditionsDeclineButton) {
    this.rootView = rootView;
    this.termsAndConditionsDeclineButton = termsAndConditionsDeclineButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreconditionsLowerDrawerTermsContentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreconditionsLowerDrawerTermsContentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with the parent keeps the parent's layout parameters, and it
    // returns the root that bind casts to LinearLayout.
    View root = inflater.inflate(AppResources.layout.preconditions_lower_drawer_terms_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreconditionsLowerDrawerTermsContentBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in "id".
    int id;
    missingId: {
      id = AppResources.id.termsAndConditionsDeclineButton;
      Button termsAndConditionsDeclineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsDeclineButton == null) {
        break missingId;
      }

      // Reached only after the button was found; the cast throws if the layout root is not a
      // LinearLayout.
      return new PreconditionsLowerDrawerTermsContentBinding((LinearLayout) rootView,
          termsAndConditionsDeclineButton);
    }
    // getResourceName gives the qualified name of the missing id, which is then placed in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
