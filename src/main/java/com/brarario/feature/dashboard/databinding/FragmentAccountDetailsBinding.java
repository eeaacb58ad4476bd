/*
 * Turns the account-details layout into typed view references. inflate builds the tree from
 * R.layout.fragment_account_details and passes the root to bind. bind finds a frame, a
 * RecyclerView and a refresh container by id and stores them in final fields. Either entry point
 * ends in the same lookups, and in the same exception when a view is absent.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.R;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout anchorPosition;

  @NonNull
  public final RecyclerView listItemRecyclerView;

  @NonNull
  public final FTSDSwipeRefreshLayout swipeRefresh;

  private FragmentAccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout anchorPosition, @NonNull RecyclerView listItemRecyclerView,
      @NonNull FTSDSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.anchorPosition = anchorPosition;
    this.listItemRecyclerView = listItemRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters resolved against a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anchorPosition;
      FrameLayout anchorPosition = ViewBindings.findChildViewById(rootView, id);
      if (anchorPosition == null) {
        break missingId;
      }

      id = R.id.listItemRecyclerView;
      RecyclerView listItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view whose root is not a
      // ConstraintLayout.
      return new FragmentAccountDetailsBinding((ConstraintLayout) rootView, anchorPosition,
          listItemRecyclerView, swipeRefresh);
    }
    // id holds the lookup that failed. If anchorPosition is found but listItemRecyclerView is not,
    // the message names listItemRecyclerView, and swipeRefresh is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
