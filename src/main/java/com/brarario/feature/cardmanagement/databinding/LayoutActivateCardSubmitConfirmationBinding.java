/*
 * Binds the layout_activate_card_submit_confirmation layout, with a LinearLayout root, to an icon,
 * a text view and a setUpPinBtn button. inflate creates the tree and calls bind. bind checks the
 * three ids in order and builds the binding only when all of them resolve; otherwise it throws
 * naming the first id not found.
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

import com.brarario.feature.cardmanagement.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * bind is the sole factory, and all three public fields are final and non-null once built.
 */
public final class LayoutActivateCardSubmitConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final Button setUpPinBtn;

  private LayoutActivateCardSubmitConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmationIcon, @NonNull TextView confirmationText,
      @NonNull Button setUpPinBtn) {
    // Stores the checked views directly; all checking happens in bind.
    this.rootView = rootView;
    this.confirmationIcon = confirmationIcon;
    this.confirmationText = confirmationText;
    this.setUpPinBtn = setUpPinBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivateCardSubmitConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivateCardSubmitConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.layout_activate_card_submit_confirmation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivateCardSubmitConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id on the id that failed, so the first of the three missing views is the one
    // named.
    missingId: {
      id = R.id.confirmationIcon;
      ImageView confirmationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationIcon == null) {
        break missingId;
      }

      id = R.id.confirmationText;
      TextView confirmationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.setUpPinBtn;
      Button setUpPinBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setUpPinBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutActivateCardSubmitConfirmationBinding((LinearLayout) rootView,
          confirmationIcon, confirmationText, setUpPinBtn);
    }
    // For example, a missing setUpPinBtn leaves id at R.id.setUpPinBtn, and its resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
