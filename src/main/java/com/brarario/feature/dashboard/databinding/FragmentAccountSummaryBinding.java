/*
 * Binds the account-summary layout, whose FrameLayout root holds a RecyclerView and an
 * FTSDSwipeRefreshLayout. inflate reads R.layout.fragment_account_summary and hands the root to
 * bind. bind looks both children up by id and either returns a binding with every field set or
 * throws naming the first missing id.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.R;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView accountSummaryRecyclerView;

  @NonNull
  public final FTSDSwipeRefreshLayout swipeRefresh;

  private FragmentAccountSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountSummaryRecyclerView,
      @NonNull FTSDSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.accountSummaryRecyclerView = accountSummaryRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout parameters resolved from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does. So parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountSummaryRecyclerView;
      RecyclerView accountSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires a FrameLayout root or throws
      // ClassCastException.
      return new FragmentAccountSummaryBinding((FrameLayout) rootView, accountSummaryRecyclerView,
          swipeRefresh);
    }
    // Example: a layout lacking swipeRefresh leaves id at R.id.swipeRefresh, so that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
