/*
 * Binds one inflated layout with a LinearLayout root to five typed child references: a button, a
 * checkbox, two text inputs and one input layout. inflate creates the tree and hands it to bind.
 * bind checks the children in field order and builds the instance only when all five are present,
 * and otherwise throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentAddManagedRecipientBinding implements ViewBinding {
  @NonNull
  public final Button addRecipientButton;

  @NonNull
  public final CheckBox isBusinessCbx;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSTextInputEditText recipientName;

  @NonNull
  public final FTDSTextInputEditText recipientToken;

  @NonNull
  public final FTDSTextInputLayout recipientTokenLayout;

  private FragmentAddManagedRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull Button addRecipientButton, @NonNull CheckBox isBusinessCbx,
      @NonNull FTDSTextInputEditText recipientName, @NonNull FTDSTextInputEditText recipientToken,
      @NonNull FTDSTextInputLayout recipientTokenLayout) {
    this.rootView = rootView;
    this.addRecipientButton = addRecipientButton;
    this.isBusinessCbx = isBusinessCbx;
    this.recipientName = recipientName;
    this.recipientToken = recipientToken;
    this.recipientTokenLayout = recipientTokenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddManagedRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent, so the root gets no parent layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddManagedRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, so the returned view is the layout's own root
    // and never the parent, which is what bind casts to LinearLayout.
    View root = inflater.inflate(ZelleResources.layout.fragment_add_managed_recipient, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddManagedRecipientBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the absent child, and the
    // first missing one in this order is the one reported.
    missingId: {
      id = ZelleResources.id.addRecipientButton;
      Button addRecipientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addRecipientButton == null) {
        break missingId;
      }

      id = ZelleResources.id.isBusinessCbx;
      CheckBox isBusinessCbx = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (isBusinessCbx == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientName;
      FTDSTextInputEditText recipientName = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientToken;
      FTDSTextInputEditText recipientToken = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientToken == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientTokenLayout;
      FTDSTextInputLayout recipientTokenLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientTokenLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FragmentAddManagedRecipientBinding((LinearLayout) rootView, addRecipientButton,
          isBusinessCbx, recipientName, recipientToken, recipientTokenLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
