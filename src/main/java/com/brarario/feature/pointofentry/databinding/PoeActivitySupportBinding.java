/*
 * Binds the support screen layout, a FrameLayout root containing an app bar, a CoordinatorLayout
 * and a fragment container, into one object of typed references. Callers either inflate or bind an
 * existing view. bind checks the three children in order (app bar, coordinator, fragment
 * container) and constructs the binding only when all are present; otherwise it throws with the
 * resource name of the first one missing.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import appbar.FTDSCollapsingAppBar;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeActivitySupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSCollapsingAppBar appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView supportNavHostFragment;

  private PoeActivitySupportBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSCollapsingAppBar appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView supportNavHostFragment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.supportNavHostFragment = supportNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.poe_activity_support, parent, false);
    if (attachToParent) {
      // Added here rather than by the inflater, so one path serves both attach modes; a null
      // parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeActivitySupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so when a break lands the id still names the
    // failed view; for example, with the app bar and coordinator found but the fragment container
    // absent, id equals support_nav_host_fragment.
    missingId: {
      id = AppResources.id.appBarLayout;
      FTDSCollapsingAppBar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = AppResources.id.support_nav_host_fragment;
      FragmentContainerView supportNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (supportNavHostFragment == null) {
        break missingId;
      }

      return new PoeActivitySupportBinding((FrameLayout) rootView, appBarLayout, coordinatorLayout,
          supportNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
