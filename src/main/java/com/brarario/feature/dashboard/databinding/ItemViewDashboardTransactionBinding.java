/*
 * Binds a transaction row whose FrameLayout root contains a ConstraintLayout with three text views
 * and a barrier, plus an included placeholder layout. bind looks up each child by id in order. For
 * the placeholder, it finds the included view and passes it to the placeholder binding's bind,
 * then keeps that nested binding instead of the raw view. Any id that resolves to null aborts the
 * lookup, and its resource name is reported in a NullPointerException. Callers reach the
 * placeholder's root through placeholderView.getRoot().
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewDashboardTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is typed as the nested binding rather than a View, so the placeholder's own fields
   * come with it.
   */
  @NonNull
  public final ItemViewDashboardListPlaceholderBinding placeholderView;

  @NonNull
  public final TextView transactionAccountTextView;

  @NonNull
  public final TextView transactionAmountTextView;

  @NonNull
  public final TextView transactionDescriptionTextView;

  @NonNull
  public final ConstraintLayout transactionLayout;

  @NonNull
  public final Barrier verticalBarrier;

  private ItemViewDashboardTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull ItemViewDashboardListPlaceholderBinding placeholderView,
      @NonNull TextView transactionAccountTextView, @NonNull TextView transactionAmountTextView,
      @NonNull TextView transactionDescriptionTextView,
      @NonNull ConstraintLayout transactionLayout, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.transactionAccountTextView = transactionAccountTextView;
    this.transactionAmountTextView = transactionAmountTextView;
    this.transactionDescriptionTextView = transactionDescriptionTextView;
    this.transactionLayout = transactionLayout;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDashboardTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDashboardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. The view is added only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(DashboardResources.layout.item_view_dashboard_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDashboardTransactionBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      id = DashboardResources.id.placeholderView;
      // This is looked up as a plain View because its type is checked inside the nested bind.
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a placeholder whose root is not a
      // LinearLayout throws ClassCastException even when a later id is also missing.
      ItemViewDashboardListPlaceholderBinding binding_placeholderView = ItemViewDashboardListPlaceholderBinding.bind(placeholderView);

      id = DashboardResources.id.transactionAccountTextView;
      TextView transactionAccountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionAccountTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.transactionAmountTextView;
      TextView transactionAmountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.transactionDescriptionTextView;
      TextView transactionDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDescriptionTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.transactionLayout;
      ConstraintLayout transactionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = DashboardResources.id.verticalBarrier;
      // Barrier is a ConstraintLayout helper view; it still has to exist under this id or binding
      // fails.
      Barrier verticalBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemViewDashboardTransactionBinding((FrameLayout) rootView,
          binding_placeholderView, transactionAccountTextView, transactionAmountTextView,
          transactionDescriptionTextView, transactionLayout, verticalBarrier);
    }
    // A missing verticalBarrier, for example, leaves id at that value, and the message reports its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
