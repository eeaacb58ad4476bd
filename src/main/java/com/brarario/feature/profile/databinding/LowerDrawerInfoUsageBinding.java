/*
 * Binds the lower-drawer info-usage layout, exposing a contact-us button and a got-it button under
 * a ConstraintLayout root. inflate creates the tree and hands the root to bind, which can also
 * wrap a tree inflated elsewhere. bind returns a holder only after finding both buttons.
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

public final class LowerDrawerInfoUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactUsButton;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public static LowerDrawerInfoUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowerDrawerInfoUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root without attaching it,
    // so the value handed to bind is the layout root itself.
    View root = inflater.inflate(ProfileResources.layout.lower_drawer_info_usage, parent, false);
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

  private LowerDrawerInfoUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button contactUsButton, @NonNull Button gotItButton) {
    this.rootView = rootView;
    this.contactUsButton = contactUsButton;
    this.gotItButton = gotItButton;
  }

  @NonNull
  public static LowerDrawerInfoUsageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the throw with id still holding that lookup, so
    // gotItButton is never searched once contact_us_button is missing.
    missingId: {
      id = ProfileResources.id.contact_us_button;
      Button contactUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = ProfileResources.id.got_it_button;
      Button gotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here.
      return new LowerDrawerInfoUsageBinding((ConstraintLayout) rootView, contactUsButton,
          gotItButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
