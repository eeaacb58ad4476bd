/*
 * Binds the transaction-details layout: a FrameLayout root holding a RecyclerView and a plain
 * androidx SwipeRefreshLayout, rather than the FTSDSwipeRefreshLayout type the other dashboard
 * bindings here use. inflate reads R.layout.fragment_dashboard_transaction_details and defers to
 * bind. bind resolves both children by id and returns a binding only when neither is missing.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listItemRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDashboardTransactionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listItemRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listItemRecyclerView = listItemRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout parameters. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listItemRecyclerView;
      RecyclerView listItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // The result is cast implicitly on assignment, so a view of another type under this id fails
      // with ClassCastException instead of reaching the break.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for a root of another type.
      return new FragmentDashboardTransactionDetailsBinding((FrameLayout) rootView,
          listItemRecyclerView, swipeRefresh);
    }
    // With listItemRecyclerView present but swipeRefresh absent, id is R.id.swipeRefresh when the
    // break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
