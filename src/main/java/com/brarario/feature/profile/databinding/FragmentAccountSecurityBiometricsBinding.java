/*
 * Binds the biometrics settings layout: a LinearLayout root with two SwitchMaterial toggles and
 * two LinearLayout groups. Either inflate overload builds the tree and calls bind. bind looks up
 * the four children in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names its id. A returned binding therefore holds non-null references
 * to all four, fixed for its lifetime.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

import viewbinding.ViewBinding;

public final class FragmentAccountSecurityBiometricsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial autoBiometricsSwitch;

  @NonNull
  public final LinearLayout biometricsBottomTextLayout;

  @NonNull
  public final SwitchMaterial biometricsSwitch;

  @NonNull
  public final LinearLayout inputLayout;

  private FragmentAccountSecurityBiometricsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial autoBiometricsSwitch,
      @NonNull LinearLayout biometricsBottomTextLayout, @NonNull SwitchMaterial biometricsSwitch,
      @NonNull LinearLayout inputLayout) {
    this.rootView = rootView;
    this.autoBiometricsSwitch = autoBiometricsSwitch;
    this.biometricsBottomTextLayout = biometricsBottomTextLayout;
    this.biometricsSwitch = biometricsSwitch;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityBiometricsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResources.layout.fragment_account_security_biometrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBiometricsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read after the labeled block, so it names the
    // lookup that failed. For example, if biometricsSwitch is missing, the first two lookups
    // succeed, id is set to biometricsSwitch, and inputLayout is never searched.
    int id;
    missingId: {
      id = ProfileResources.id.autoBiometricsSwitch;
      SwitchMaterial autoBiometricsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (autoBiometricsSwitch == null) {
        break missingId;
      }

      id = ProfileResources.id.biometricsBottomTextLayout;
      // A child with this id of another type throws ClassCastException here rather than falling
      // through to the missing-view message.
      LinearLayout biometricsBottomTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (biometricsBottomTextLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.biometricsSwitch;
      SwitchMaterial biometricsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (biometricsSwitch == null) {
        break missingId;
      }

      id = ProfileResources.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new FragmentAccountSecurityBiometricsBinding((LinearLayout) rootView,
          autoBiometricsSwitch, biometricsBottomTextLayout, biometricsSwitch, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
