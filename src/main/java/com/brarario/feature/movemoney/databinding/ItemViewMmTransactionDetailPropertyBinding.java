/*
 * Binds one title/value row of a transaction detail list: a LinearLayout root with two TextViews.
 * bind takes the root as the detail layout, then looks up the title and the value in that order.
 * It either builds the binding or throws with the first missing id. inflate creates the row and
 * delegates to bind.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmTransactionDetailPropertyBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills both fields from the single root view.
   */
  public final LinearLayout layoutTransactionDetail;

  public final TextView textViewTransferTitle;

  public final TextView textViewTransferValue;

  private ItemViewMmTransactionDetailPropertyBinding(LinearLayout rootView,
      LinearLayout layoutTransactionDetail, TextView textViewTransferTitle,
      TextView textViewTransferValue) {
    this.rootView = rootView;
    this.layoutTransactionDetail = layoutTransactionDetail;
    this.textViewTransferTitle = textViewTransferTitle;
    this.textViewTransferValue = textViewTransferValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmTransactionDetailPropertyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmTransactionDetailPropertyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the only attachment. parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_transaction_detail_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmTransactionDetailPropertyBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      // Taken from the root rather than searched for, so it cannot be missing and no id is set for
      // it. Every break below follows an assignment to id, so id is always defined when the block
      // is left early.
      LinearLayout layoutTransactionDetail = (LinearLayout) rootView;

      id = MoveMoneyResources.id.textViewTransferTitle;
      TextView textViewTransferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTransferTitle == null) {
        break missingId;
      }

      // If only the value view is missing, id now holds textViewTransferValue, and the exception
      // names that id rather than the title's.
      id = MoveMoneyResources.id.textViewTransferValue;
      TextView textViewTransferValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTransferValue == null) {
        break missingId;
      }

      return new ItemViewMmTransactionDetailPropertyBinding((LinearLayout) rootView,
          layoutTransactionDetail, textViewTransferTitle, textViewTransferValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
