/*
 * Wraps the transaction info row in a holder of typed references: a ConstraintLayout with a
 * divider and a pair of text views. Both inflate overloads lead into bind. bind looks up the three
 * children in a fixed order and builds the holder only once all three are found. The first missing
 * child stops the lookup with an exception that names its resource ID.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewTransactionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind does no cast on it and any view class under this ID is accepted.
   */
  @NonNull
  public final View listItemDivider;

  @NonNull
  public final TextView propertyNameTextView;

  @NonNull
  public final TextView propertyValueTextView;

  private ItemViewTransactionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View listItemDivider, @NonNull TextView propertyNameTextView,
      @NonNull TextView propertyValueTextView) {
    this.rootView = rootView;
    this.listItemDivider = listItemDivider;
    this.propertyNameTextView = propertyNameTextView;
    this.propertyValueTextView = propertyValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because passing true would make the inflater return
    // parent instead of the layout's root, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(DashboardResources.layout.item_view_transaction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTransactionInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.listItemDivider;
      View listItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemDivider == null) {
        break missingId;
      }

      id = DashboardResources.id.propertyNameTextView;
      TextView propertyNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyNameTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.propertyValueTextView;
      TextView propertyValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyValueTextView == null) {
        break missingId;
      }

      return new ItemViewTransactionInfoBinding((ConstraintLayout) rootView, listItemDivider,
          propertyNameTextView, propertyValueTextView);
    }
    // This point is reached only through a break, so id holds the ID of the first lookup that
    // returned null. For example, if the divider is found but propertyNameTextView is not, the
    // message names propertyNameTextView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
