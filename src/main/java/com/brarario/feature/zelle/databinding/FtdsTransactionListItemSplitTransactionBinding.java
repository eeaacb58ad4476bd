/*
 * Holds references to the views of the split-transaction list item: the root layout, a message
 * row, a RecyclerView and a memo text. Each inflate overload builds the layout and forwards it to
 * bind. bind looks up the three children by id in order and throws with the first missing id's
 * name if any lookup fails.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * The constructor is private, so bind is the only way in and the fields are always populated.
 */
public final class FtdsTransactionListItemSplitTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets this to the root view, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout SplitTransactionLayout;

  @NonNull
  public final LinearLayout splitTransactionMessageRow;

  @NonNull
  public final RecyclerView splitTransactionRecyclerView;

  @NonNull
  public final TextView transactionMemoText;

  private FtdsTransactionListItemSplitTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout SplitTransactionLayout,
      @NonNull LinearLayout splitTransactionMessageRow,
      @NonNull RecyclerView splitTransactionRecyclerView,
      @NonNull TextView transactionMemoText) {
    this.rootView = rootView;
    this.SplitTransactionLayout = SplitTransactionLayout;
    this.splitTransactionMessageRow = splitTransactionMessageRow;
    this.splitTransactionRecyclerView = splitTransactionRecyclerView;
    this.transactionMemoText = transactionMemoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtdsTransactionListItemSplitTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtdsTransactionListItemSplitTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; parent only
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.ftds_transaction_list_item_split_transaction, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtdsTransactionListItemSplitTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken first by a cast, before any id lookup, so a root of another type fails with
      // ClassCastException before any missing child could be reported.
      LinearLayout SplitTransactionLayout = (LinearLayout) rootView;

      id = com.brarario.feature.zelle.ZelleResources.id.splitTransactionMessageRow;
      // Each lookup overwrites id first so the throw below reports exactly the child that was not
      // found.
      LinearLayout splitTransactionMessageRow = ViewBindings.findChildViewById(rootView, id);
      if (splitTransactionMessageRow == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.splitTransactionRecyclerView;
      RecyclerView splitTransactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (splitTransactionRecyclerView == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionMemoText;
      TextView transactionMemoText = ViewBindings.findChildViewById(rootView, id);
      if (transactionMemoText == null) {
        break missingId;
      }

      return new FtdsTransactionListItemSplitTransactionBinding((LinearLayout) rootView,
          SplitTransactionLayout, splitTransactionMessageRow, splitTransactionRecyclerView,
          transactionMemoText);
    }
    // Reached only through a break; for example, with the RecyclerView absent, id holds
    // splitTransactionRecyclerView and the memo text lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
