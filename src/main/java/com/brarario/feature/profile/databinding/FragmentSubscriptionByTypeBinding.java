/*
 * Wraps the fragment_subscription_by_type layout, whose root must be a FrameLayout, and exposes
 * its single RecyclerView, alertsByType, which bind must find or else it throws an exception that
 * names the missing id.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionByTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView alertsByType;

  private FragmentSubscriptionByTypeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView alertsByType) {
    this.rootView = rootView;
    this.alertsByType = alertsByType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated FrameLayout is returned, not the parent. The
    // parent only shapes the layout parameters here and is attached below when requested.
    View root = inflater.inflate(ProfileResources.layout.fragment_subscription_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionByTypeBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    // With only one lookup, any break means alertsByType itself is missing, and the message names
    // it.
    missingId: {
      id = ProfileResources.id.alertsByType;
      RecyclerView alertsByType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertsByType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child was found, so a root of the wrong
      // type fails here with ClassCastException.
      return new FragmentSubscriptionByTypeBinding((FrameLayout) rootView, alertsByType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
