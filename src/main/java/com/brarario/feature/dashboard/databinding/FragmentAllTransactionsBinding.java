/*
 * Gives typed access to the all-transactions layout under a LinearLayout root: a search input
 * layout, a search edit text, a refresh container and a RecyclerView. inflate reads
 * R.layout.fragment_all_transactions and calls bind. bind resolves the four children one by one
 * and builds the binding only when all are present. The edit text and the input layout are
 * separate lookups, so each needs its own id in the layout.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.R;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import textfield.FTDSTextInputEditText;
import textfield.FTDSTextInputLayout;

public final class FragmentAllTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSTextInputEditText searchInputEditText;

  @NonNull
  public final FTDSTextInputLayout searchInputLayout;

  @NonNull
  public final FTSDSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  private FragmentAllTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputEditText searchInputEditText,
      @NonNull FTDSTextInputLayout searchInputLayout, @NonNull FTSDSwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView transactionsRecyclerView) {
    this.rootView = rootView;
    this.searchInputEditText = searchInputEditText;
    this.searchInputLayout = searchInputLayout;
    this.swipeRefresh = swipeRefresh;
    this.transactionsRecyclerView = transactionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout parameters only. The explicit addView is the
    // attach step, and it fails with NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_all_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, so these children may sit at any
      // depth under the root.
      id = R.id.searchInputEditText;
      FTDSTextInputEditText searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      FTDSTextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.transactionsRecyclerView;
      RecyclerView transactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a root of another type.
      return new FragmentAllTransactionsBinding((LinearLayout) rootView, searchInputEditText,
          searchInputLayout, swipeRefresh, transactionsRecyclerView);
    }
    // For instance, if only transactionsRecyclerView is missing, three lookups succeed and the
    // message names transactionsRecyclerView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
