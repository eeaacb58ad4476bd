/*
 * Binds the dashboard layout, a FrameLayout root with a RecyclerView and an
 * FTSDSwipeRefreshLayout, to final fields. inflate reads R.layout.fragment_dashboard and passes
 * the root to bind. bind looks the two children up in order and returns a fully populated binding
 * or throws for the first absent id.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.R;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final FTSDSwipeRefreshLayout swipeRefresh;

  private FragmentDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dashboardRecyclerView, @NonNull FTSDSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; the addView below does.
    // So a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dashboardRecyclerView;
      RecyclerView dashboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentDashboardBinding((FrameLayout) rootView, dashboardRecyclerView,
          swipeRefresh);
    }
    // If dashboardRecyclerView is missing, the break happens before swipeRefresh is looked up, and
    // the message names dashboardRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
