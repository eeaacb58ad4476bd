/*
 * Binds the load-more item layout, whose root is a FrameLayout holding a single button, to a typed
 * holder. inflate creates the layout and passes its root to bind, which finds the button by id and
 * throws naming the id if it is absent.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMoreTransactionsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; getRoot returns it with that type, and the cast in bind requires the
   * layout root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button loadMoreTransactionsButton;

  private ItemViewMoreTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull Button loadMoreTransactionsButton) {
    this.rootView = rootView;
    this.loadMoreTransactionsButton = loadMoreTransactionsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMoreTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMoreTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own FrameLayout root, not parent, because attach is false; parent only
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(DashboardResources.layout.item_view_more_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMoreTransactionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.loadMoreTransactionsButton;
      Button loadMoreTransactionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTransactionsButton == null) {
        break missingId;
      }

      return new ItemViewMoreTransactionsBinding((FrameLayout) rootView,
          loadMoreTransactionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
