/*
 * Turns the fragment_login_management layout, rooted in a FrameLayout, into typed references to a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes its root to bind,
 * which checks both ids and builds the binding only when both are found.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentLoginManagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView loginManagementRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so that bind is the only caller, after both lookups succeed.
   */
  private FragmentLoginManagementBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView loginManagementRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.loginManagementRecyclerView = loginManagementRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileResources.layout.fragment_login_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginManagementBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // If the RecyclerView lookup fails, break exits with id still set to
    // loginManagementRecyclerView and the swipeRefresh lookup is skipped, so only that name
    // appears in the message.
    missingId: {
      id = ProfileResources.id.loginManagementRecyclerView;
      RecyclerView loginManagementRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (loginManagementRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentLoginManagementBinding((FrameLayout) rootView, loginManagementRecyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
