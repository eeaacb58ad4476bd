/*
 * Holds typed references for the nested list item layout: a FrameLayout root containing an inline
 * message view and a RecyclerView. inflate creates the layout and hands its root to bind. bind
 * finds the error message by the id error_message, then the RecyclerView by id, and throws with
 * the id name when either lookup returns null.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import inlinemessage.FTDSInlineMessage;

public final class ItemViewNestedRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the id error_message, whose name differs from this field's.
   */
  @NonNull
  public final FTDSInlineMessage errorMessage;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  private ItemViewNestedRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSInlineMessage errorMessage, @NonNull RecyclerView nestedRecyclerView) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.nestedRecyclerView = nestedRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNestedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNestedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_nested_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNestedRecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The error message is looked up first, so a layout lacking both views reports
      // error_message.
      id = DashboardResources.id.error_message;
      FTDSInlineMessage errorMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = DashboardResources.id.nestedRecyclerView;
      RecyclerView nestedRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new ItemViewNestedRecyclerViewBinding((FrameLayout) rootView, errorMessage,
          nestedRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
