/*
 * Holds typed references to a layout whose root is a FrameLayout containing a single RecyclerView
 * grid, so callers never repeat the id lookup. Both inflate overloads funnel into bind, which
 * finds the grid once, throws if it is absent and otherwise stores root and grid in final fields
 * that stay fixed for the binding's life.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecentRecipientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recipientGrid;

  private FragmentRecentRecipientsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recipientGrid) {
    this.rootView = rootView;
    this.recipientGrid = recipientGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout parameters while the call still
    // returns the layout's own root; with true it would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(ZelleResources.layout.fragment_recent_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentRecipientsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ZelleResources.id.recipient_grid;
      RecyclerView recipientGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recipientGrid == null) {
        break missingId;
      }

      return new FragmentRecentRecipientsBinding((FrameLayout) rootView, recipientGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
