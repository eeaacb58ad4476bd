/*
 * Wraps a maintenance alert layout whose root is a LinearLayoutCompat and exposes no child views,
 * only the root. bind rejects a null root and casts it, with no id lookups, so a root of another
 * type throws ClassCastException.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.gbs.ResourceIds;

import viewbinding.ViewBinding;

public final class MaintenanceAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private MaintenanceAlertLayoutBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives back a detached root without parent layout params, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent affects only layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(ResourceIds.layout.maintenance_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceAlertLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaintenanceAlertLayoutBinding((LinearLayoutCompat) rootView);
  }
}
