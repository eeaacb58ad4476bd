/*
 * Binds the transaction_bottom_sheet_layout, whose root is an FTSDSwipeRefreshLayout holding one
 * required RecyclerView. inflate creates the hierarchy and optionally attaches it to a parent
 * before delegating to bind. bind looks up the RecyclerView and throws a NullPointerException
 * naming its id if it is absent. Otherwise it returns the wrapper through the private constructor.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.gbs.ResourceIds;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class TransactionBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final FTSDSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static TransactionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater generate layout parameters for that
    // parent while still returning the root itself.
    View root = inflater.inflate(ResourceIds.layout.transaction_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FTSDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  private TransactionBottomSheetLayoutBinding(@NonNull FTSDSwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TransactionBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id = ResourceIds.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to FTSDSwipeRefreshLayout happens after the lookup, so ClassCastException arises
    // only for a root of another type that does contain the RecyclerView.
    return new TransactionBottomSheetLayoutBinding((FTSDSwipeRefreshLayout) rootView, recyclerView);
  }
}
