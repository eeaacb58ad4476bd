/*
 * Binds the routing details layout, rooted at a FrameLayout, to a RecyclerView and an
 * FTSDSwipeRefreshLayout, both required. inflate builds the tree and passes it to bind. bind
 * checks the two ids in order and either throws naming the absent one or returns a binding whose
 * fields hold both views.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.dashboard.DashboardResources;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentRoutingDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView listItemRecyclerView;

  public final FTSDSwipeRefreshLayout swipeRefresh;

  private FragmentRoutingDetailsBinding(FrameLayout rootView,
      RecyclerView listItemRecyclerView, FTSDSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listItemRecyclerView = listItemRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from a parent are dropped, and the caller attaches
   * getRoot() itself.
   */
  public static FragmentRoutingDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRoutingDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.fragment_routing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRoutingDetailsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If listItemRecyclerView is absent, swipeRefresh is never looked up, and the message names
    // only the list's id.
    missingId: {
      id = DashboardResources.id.listItemRecyclerView;
      RecyclerView listItemRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRecyclerView == null) {
        break missingId;
      }

      id = DashboardResources.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = (FTSDSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. The cast fails otherwise, even after both children were
      // found.
      return new FragmentRoutingDetailsBinding((FrameLayout) rootView, listItemRecyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
