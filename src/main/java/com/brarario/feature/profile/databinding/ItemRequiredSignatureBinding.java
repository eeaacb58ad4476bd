/*
 * Gives typed access to one required-signature list item: a ConstraintLayout root with account
 * name and due date text views. inflate builds the tree and passes it to bind, which finds both
 * children and returns the holder or throws on the first missing one.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemRequiredSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public static ItemRequiredSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequiredSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true the root is added
    // afterwards, so a null parent with that flag throws at addView.
    View root = inflater.inflate(ProfileResources.layout.item_required_signature, parent, false);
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

  private ItemRequiredSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountName, @NonNull TextView dueDate) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.dueDate = dueDate;
  }

  @NonNull
  public static ItemRequiredSignatureBinding bind(@NonNull View rootView) {
    int id;
    // If accountName is absent, the break leaves id at that value and dueDate is never searched,
    // so the message names only accountName.
    missingId: {
      id = ProfileResources.id.accountName;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = ProfileResources.id.dueDate;
      TextView dueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ItemRequiredSignatureBinding((ConstraintLayout) rootView, accountName, dueDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
