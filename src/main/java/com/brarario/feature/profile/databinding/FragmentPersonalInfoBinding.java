/*
 * Binds the fragment_personal_info layout, whose root is a FrameLayout, to typed references for a
 * loading alert, a RecyclerView, a SwipeRefreshLayout and the root itself. inflate optionally
 * attaches the inflated root and then calls bind. bind stops at the first absent child and throws
 * with its resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final RecyclerView personalInfoRecyclerView;

  /**
   * The same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final FrameLayout profileInformationContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentPersonalInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSAlertView loadingAlert, @NonNull RecyclerView personalInfoRecyclerView,
      @NonNull FrameLayout profileInformationContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.loadingAlert = loadingAlert;
    this.personalInfoRecyclerView = personalInfoRecyclerView;
    this.profileInformationContainer = profileInformationContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached. Calling with attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(ProfileResources.layout.fragment_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ProfileResources.id.loading_alert;
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.personalInfoRecyclerView;
      RecyclerView personalInfoRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoRecyclerView == null) {
        break missingId;
      }

      // The root view itself is the profile information container.
      FrameLayout profileInformationContainer = (FrameLayout) rootView;

      // The container step above reuses rootView and needs no null check, so the lookups resume
      // here with the swipe-refresh id.
      id = ProfileResources.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as the container. A root that is not a
      // FrameLayout has already failed at the container cast above.
      return new FragmentPersonalInfoBinding((FrameLayout) rootView, loadingAlert,
          personalInfoRecyclerView, profileInformationContainer, swipeRefresh);
    }
    // For example, with the loading alert present but the RecyclerView absent, id holds
    // personalInfoRecyclerView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
