/*
 * Holds typed references to six child views of one inflated layout and to its ConstraintLayout
 * root. Both inflate overloads build the view tree and pass it to bind, and bind can also be
 * called on a tree the caller already has. bind resolves every child by id before it calls the
 * private constructor, so an instance exists only once all six views are found. If any is absent,
 * bind throws a NullPointerException that names the missing id.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class FragmentAccountRegisteredInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout registeredAccountInfo;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final FTDSDivider divider;

  @NonNull
  public final ImageView learnMoreButton;

  @NonNull
  public final TextView registeredAccountInfoLabel;

  @NonNull
  public final Button updateAccountButton;

  private FragmentAccountRegisteredInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout registeredAccountInfo, @NonNull TextView bodyMessage,
      @NonNull FTDSDivider divider, @NonNull ImageView learnMoreButton,
      @NonNull TextView registeredAccountInfoLabel, @NonNull Button updateAccountButton) {
    this.rootView = rootView;
    this.registeredAccountInfo = registeredAccountInfo;
    this.bodyMessage = bodyMessage;
    this.divider = divider;
    this.learnMoreButton = learnMoreButton;
    this.registeredAccountInfoLabel = registeredAccountInfoLabel;
    this.updateAccountButton = updateAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRegisteredInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRegisteredInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation itself never attaches the view. parent only
    // supplies layout params, and attaching is done by the addView call below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_account_registered_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRegisteredInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found. Because lookups run in this order, a tree missing both divider and
    // updateAccountButton reports divider.
    missingId: {
      id = ZelleResources.id.bodyMessage;
      TextView bodyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = ZelleResources.id.divider;
      FTDSDivider divider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ZelleResources.id.learnMoreButton;
      ImageView learnMoreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = ZelleResources.id.registeredAccountInfo;
      ConstraintLayout registeredAccountInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (registeredAccountInfo == null) {
        break missingId;
      }

      id = ZelleResources.id.registeredAccountInfoLabel;
      TextView registeredAccountInfoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registeredAccountInfoLabel == null) {
        break missingId;
      }

      id = ZelleResources.id.updateAccountButton;
      Button updateAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateAccountButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, just as the child casts
      // above do when a view has the wrong type.
      return new FragmentAccountRegisteredInfoBinding((ConstraintLayout) rootView,
          registeredAccountInfo, bodyMessage, divider, learnMoreButton, registeredAccountInfoLabel,
          updateAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
