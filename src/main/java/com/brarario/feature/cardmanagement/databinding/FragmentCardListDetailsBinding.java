/*
 * Holds references to the views of the fragment_card_list_details layout, whose root is a
 * SwipeRefreshLayout wrapping a RecyclerView. The inflate overloads build that tree and delegate
 * to bind, which only has to find the RecyclerView, since the swipe-refresh reference reuses the
 * root.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentCardListDetailsBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh; one is returned by getRoot, the other is public.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listItemRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCardListDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listItemRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listItemRecyclerView = listItemRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardListDetailsBinding bind(@NonNull View rootView) {
    // The root view itself serves as the swipe-refresh layout.
    int id;
    missingId: {
      // This is the only lookup, so listItemRecyclerView is the only id the error path can ever
      // report.
      id = AppResources.id.listItemRecyclerView;
      RecyclerView listItemRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRecyclerView == null) {
        break missingId;
      }

      // No null check is needed because rootView is the non-null argument itself; a root that is
      // not a SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentCardListDetailsBinding((SwipeRefreshLayout) rootView, listItemRecyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
