/*
 * Provides typed access to the quick-actions row layout: a ConstraintLayout root holding a nested
 * RecyclerView and an inline message view. inflate builds the layout and passes its root to bind,
 * which finds the RecyclerView and then the message by id and keeps both with the root. The first
 * one missing stops binding with an exception naming its id.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import inlinemessage.FTDSInlineMessage;

public final class ItemViewQuickActionsRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nestedQuickActionsRecyclerView;

  @NonNull
  public final FTDSInlineMessage paymentInlineMessage;

  private ItemViewQuickActionsRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nestedQuickActionsRecyclerView,
      @NonNull FTDSInlineMessage paymentInlineMessage) {
    this.rootView = rootView;
    this.nestedQuickActionsRecyclerView = nestedQuickActionsRecyclerView;
    this.paymentInlineMessage = paymentInlineMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewQuickActionsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewQuickActionsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the call returns this layout's root instead of parent; that root is what
    // bind casts and searches, while parent only shapes its layout params.
    View root = inflater.inflate(DashboardResources.layout.item_view_quick_actions_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewQuickActionsRecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.nestedQuickActionsRecyclerView;
      RecyclerView nestedQuickActionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (nestedQuickActionsRecyclerView == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found, so a missing message is reported only after
      // that check passes.
      id = DashboardResources.id.paymentInlineMessage;
      FTDSInlineMessage paymentInlineMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(rootView, id);
      if (paymentInlineMessage == null) {
        break missingId;
      }

      return new ItemViewQuickActionsRecyclerViewBinding((ConstraintLayout) rootView,
          nestedQuickActionsRecyclerView, paymentInlineMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
