/*
 * Binds the layout_qr_registered_sucessfully_confirmation layout, whose root is a
 * ConstraintLayout, to an icon, a text view and a signoutBtn button. inflate builds the tree and
 * passes it to bind. bind resolves the three ids in a fixed order and either returns a binding or
 * throws naming the first missing id.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.cardmanagement.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * bind is the only way to get an instance, and every field is fixed once it is created.
 */
public final class LayoutQrRegisteredSucessfullyConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final Button signoutBtn;

  private LayoutQrRegisteredSucessfullyConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmationIcon, @NonNull TextView confirmationText,
      @NonNull Button signoutBtn) {
    // Stores the three views resolved by bind without checking them again.
    this.rootView = rootView;
    this.confirmationIcon = confirmationIcon;
    this.confirmationText = confirmationText;
    this.signoutBtn = signoutBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrRegisteredSucessfullyConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrRegisteredSucessfullyConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so that it returns the layout root itself for bind to search.
    View root = inflater.inflate(R.layout.layout_qr_registered_sucessfully_confirmation, parent,
        false);
    // parent is used without a null check, so it must be supplied whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrRegisteredSucessfullyConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // signoutBtn is looked up last, so it is named only when the icon and the text are both
    // present.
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

      id = R.id.signoutBtn;
      Button signoutBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signoutBtn == null) {
        break missingId;
      }

      // Unlike most of its sibling bindings, this one casts the root to ConstraintLayout, so a
      // LinearLayout root would throw ClassCastException.
      return new LayoutQrRegisteredSucessfullyConfirmationBinding((ConstraintLayout) rootView,
          confirmationIcon, confirmationText, signoutBtn);
    }
    // For example, a missing signoutBtn leaves id at R.id.signoutBtn, and its resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
