/*
 * Binds the fragment_all_alerts layout, whose only view is its RecyclerView root: bind does no ID
 * lookups and stores that same root in both rootView and allAlertsRecyclerView.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;

import viewbinding.ViewBinding;

/**
 * The public members of this class represent the View elements that are instantiated
 * in the corresponding XML located in this module's resources.layout folder.
 */
public final class FragmentAllAlertsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView allAlertsRecyclerView;

  public static FragmentAllAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(ProfileResources.layout.fragment_all_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  private FragmentAllAlertsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView allAlertsRecyclerView) {
    this.rootView = rootView;
    this.allAlertsRecyclerView = allAlertsRecyclerView;
  }

  @NonNull
  public static FragmentAllAlertsBinding bind(@NonNull View rootView) {
    // Stands in for the missing-ID error of the other bindings: a null root throws with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so it is cast rather than searched for; a root of another type
    // throws ClassCastException here.
    RecyclerView allAlertsRecyclerView = (RecyclerView) rootView;

    // Both arguments are the same object, so getRoot() and allAlertsRecyclerView always refer to
    // one view.
    return new FragmentAllAlertsBinding((RecyclerView) rootView, allAlertsRecyclerView);
  }
}
