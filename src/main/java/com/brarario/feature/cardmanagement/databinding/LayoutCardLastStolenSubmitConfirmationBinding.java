/*
 * Binds the layout_card_last_stolen_submit_confirmation layout, with a LinearLayout root, to a
 * backToManageBtn button, an icon and a text view. Both inflate overloads end in bind, which finds
 * the three ids in order. bind returns a binding only when every lookup succeeds and otherwise
 * throws naming the first missing id.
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
 * Built only by bind through the private constructor; its fields never change after that.
 */
public final class LayoutCardLastStolenSubmitConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backToManageBtn;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final TextView confirmationText;

  private LayoutCardLastStolenSubmitConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button backToManageBtn, @NonNull ImageView confirmationIcon,
      @NonNull TextView confirmationText) {
    // Assigns the three views exactly as bind found them, with no further checks.
    this.rootView = rootView;
    this.backToManageBtn = backToManageBtn;
    this.confirmationIcon = confirmationIcon;
    this.confirmationText = confirmationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardLastStolenSubmitConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false attachment give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardLastStolenSubmitConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_card_last_stolen_submit_confirmation, parent,
        false);
    // addView is called on parent directly, so attaching with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardLastStolenSubmitConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // backToManageBtn is checked first here, so if it is absent, the icon and text are never
    // looked up.
    missingId: {
      id = R.id.backToManageBtn;
      Button backToManageBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backToManageBtn == null) {
        break missingId;
      }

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

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutCardLastStolenSubmitConfirmationBinding((LinearLayout) rootView,
          backToManageBtn, confirmationIcon, confirmationText);
    }
    // For example, with only confirmationText missing, the first two lookups pass, id ends at
    // R.id.confirmationText, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
