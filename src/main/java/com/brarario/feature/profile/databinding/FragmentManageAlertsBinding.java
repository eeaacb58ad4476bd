/*
 * Turns the fragment_manage_alerts layout, rooted in a FrameLayout, into typed references to an
 * FTDSAlertView and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * checks both ids and returns a binding only when both views exist, throwing otherwise.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentManageAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final RecyclerView manageAlertsRecyclerView;

  /**
   * Private so that bind is the only caller, after both null checks pass.
   */
  private FragmentManageAlertsBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSAlertView loadingAlert, @NonNull RecyclerView manageAlertsRecyclerView) {
    this.rootView = rootView;
    this.loadingAlert = loadingAlert;
    this.manageAlertsRecyclerView = manageAlertsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens in addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ProfileResources.layout.fragment_manage_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAlertsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // If loading_alert is absent, break exits with id set to it and the RecyclerView is never
    // looked up. If only manageAlertsRecyclerView is absent, id names that one instead.
    missingId: {
      id = ProfileResources.id.loading_alert;
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.manageAlertsRecyclerView;
      RecyclerView manageAlertsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (manageAlertsRecyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentManageAlertsBinding((FrameLayout) rootView, loadingAlert,
          manageAlertsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
