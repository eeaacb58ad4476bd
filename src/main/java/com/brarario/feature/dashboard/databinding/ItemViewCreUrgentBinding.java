/*
 * Binds the urgent layout, whose root is itself an FTDSAlertView, with no child lookups. bind
 * checks for null, then casts the root once and stores the same object both as the root and as
 * alertView.
 */
package com.brarario.feature.dashboard.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;

public final class ItemViewCreUrgentBinding implements ViewBinding {
  @NonNull
  private final FTDSAlertView rootView;

  @NonNull
  public final FTDSAlertView alertView;

  private ItemViewCreUrgentBinding(@NonNull FTDSAlertView rootView,
      @NonNull FTDSAlertView alertView) {
    this.rootView = rootView;
    this.alertView = alertView;
  }

  @Override
  @NonNull
  public FTDSAlertView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCreUrgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCreUrgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_cre_urgent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCreUrgentBinding bind(@NonNull View rootView) {
    // The check is explicit because this bind does no id lookup that would otherwise fail on a
    // null root; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // alertView and getRoot() return the same instance, so configuring one configures the other.
    FTDSAlertView alertView = (FTDSAlertView) rootView;

    return new ItemViewCreUrgentBinding((FTDSAlertView) rootView, alertView);
  }
}
