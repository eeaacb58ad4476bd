/*
 * Binds the alert subscription detail layout, a FrameLayout root holding one RecyclerView. inflate
 * builds the tree and defers to bind, which looks up the list by id. If the list is absent, bind
 * throws a NullPointerException naming that id, so a returned binding always has a non-null list.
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

import viewbinding.ViewBinding;

/**
 * A view binding class for the layout: fragment_account_alert_subscription_detail
 */
public final class FragmentAccountAlertSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView accountDetailsAlertsRecyclerView;

  private FragmentAccountAlertSubscriptionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountDetailsAlertsRecyclerView) {
    this.rootView = rootView;
    this.accountDetailsAlertsRecyclerView = accountDetailsAlertsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAlertSubscriptionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container resolves the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAlertSubscriptionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResources.layout.fragment_account_alert_subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAlertSubscriptionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResources.id.accountDetailsAlertsRecyclerView;
      // The lookup searches the children of rootView; the cast fails with ClassCastException if
      // the id belongs to a view that is not a RecyclerView.
      RecyclerView accountDetailsAlertsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsAlertsRecyclerView == null) {
        break missingId;
      }

      return new FragmentAccountAlertSubscriptionDetailBinding((FrameLayout) rootView, accountDetailsAlertsRecyclerView);
    }
    // With only one lookup, this line is reached only when the RecyclerView is missing, so the
    // message always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
