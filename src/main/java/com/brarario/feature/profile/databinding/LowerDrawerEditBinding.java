/*
 * Holds the continue and delete buttons of the lower-drawer edit layout under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up continue_button and then delete_button.
 * The holder is constructed only when both exist, so neither field is null.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class LowerDrawerEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public static LowerDrawerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowerDrawerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(ProfileResources.layout.lower_drawer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LowerDrawerEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.deleteButton = deleteButton;
  }

  @NonNull
  public static LowerDrawerEditBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks to the throw with id still set to it. When both are absent,
    // continue_button is reported because it is checked first.
    missingId: {
      id = ProfileResources.id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ProfileResources.id.delete_button;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new LowerDrawerEditBinding((ConstraintLayout) rootView, continueButton, deleteButton);
    }
    // getResourceName expands the int id into its full package:type/entry name so the message is
    // readable; an id with no resource name makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
