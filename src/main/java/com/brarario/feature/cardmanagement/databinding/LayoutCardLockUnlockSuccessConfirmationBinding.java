/*
 * Binds the layout_card_lock_unlock_success_confirmation layout, with a LinearLayout root, to a
 * button, an icon and a text view. inflate creates the views and passes the root to bind. bind
 * looks up the three ids in order and either constructs the binding or throws naming the first id
 * it could not find.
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
 * Instances come only from bind, since the constructor is private, and all fields are final.
 */
public final class LayoutCardLockUnlockSuccessConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBackManageCards;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final TextView confirmationText;

  private LayoutCardLockUnlockSuccessConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBackManageCards, @NonNull ImageView confirmationIcon,
      @NonNull TextView confirmationText) {
    // Keeps the references bind resolved; nothing here can fail.
    this.rootView = rootView;
    this.buttonBackManageCards = buttonBackManageCards;
    this.confirmationIcon = confirmationIcon;
    this.confirmationText = confirmationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardLockUnlockSuccessConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardLockUnlockSuccessConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind must search, even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.layout_card_lock_unlock_success_confirmation, parent,
        false);
    // Attaching needs a non-null parent, and it happens before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardLockUnlockSuccessConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The R.id constant keeps the layout's snake_case spelling, button_back_manage_cards, while
      // the field uses buttonBackManageCards.
      id = R.id.button_back_manage_cards;
      Button buttonBackManageCards = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonBackManageCards == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other type fails here.
      return new LayoutCardLockUnlockSuccessConfirmationBinding((LinearLayout) rootView,
          buttonBackManageCards, confirmationIcon, confirmationText);
    }
    // For example, if button_back_manage_cards is absent, the first lookup breaks at once, and its
    // resource name ending in :id/button_back_manage_cards is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
