/*
 * Binds the account security layout, whose NestedScrollView root holds a RecyclerView. bind finds
 * the list by id, then stores the root twice, as the root and as profileContainer, so both point
 * to the same scroll view. Both inflate overloads build the tree and defer to bind.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView accountSecurityRecyclerView;

  @NonNull
  public final NestedScrollView profileContainer;

  private FragmentAccountSecurityBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView accountSecurityRecyclerView,
      @NonNull NestedScrollView profileContainer) {
    this.rootView = rootView;
    this.accountSecurityRecyclerView = accountSecurityRecyclerView;
    this.profileContainer = profileContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by hand after inflation
    // rather than by the inflater.
    View root = inflater.inflate(ProfileResources.layout.fragment_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResources.id.accountSecurityRecyclerView;
      RecyclerView accountSecurityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      // A miss breaks out with id still set to the list's id, so the exception below names it.
      if (accountSecurityRecyclerView == null) {
        break missingId;
      }

      // The root view itself serves as the profile container
      NestedScrollView profileContainer = (NestedScrollView) rootView;

      // Both uses of rootView need a NestedScrollView root; any other root type throws
      // ClassCastException, even though the list was found.
      return new FragmentAccountSecurityBinding((NestedScrollView) rootView,
          accountSecurityRecyclerView, profileContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
