/*
 * Wraps the transactions header list item layout, whose ConstraintLayout root holds one required
 * TextView found by ID. Both inflate methods end in bind, which returns a binding when that view
 * exists and otherwise throws NullPointerException naming the missing ID.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * A view binding for the transactions header list item.
 */
public final class ItemViewSummaryListHeaderBinding implements ViewBinding {
 private final ConstraintLayout rootView;

 /**
  * Never null in a constructed instance, because bind throws before construction when the lookup
  * fails.
  */
 public final TextView transactionsHeaderTextView;

 private ItemViewSummaryListHeaderBinding(ConstraintLayout rootView,
     TextView transactionsHeaderTextView) {
  this.rootView = rootView;
  this.transactionsHeaderTextView = transactionsHeaderTextView;
 }

 @Override
 public ConstraintLayout getRoot() {
  return rootView;
 }

 public static ItemViewSummaryListHeaderBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 public static ItemViewSummaryListHeaderBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
  // The parent is passed only for layout parameters; addView attaches next, and it needs a
  // non-null parent when attachToParent is true.
  View root = inflater.inflate(DashboardResources.layout.item_view_summary_list_header, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ItemViewSummaryListHeaderBinding bind(View rootView) {
  int id;
  // With a single lookup, a break here always means the header text view's ID was missing, and id
  // already holds it for the message.
  missingId: {
   id = DashboardResources.id.transactionsHeaderTextView;
   TextView transactionsHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (transactionsHeaderTextView == null) {
    break missingId;
   }

   return new ItemViewSummaryListHeaderBinding((ConstraintLayout) rootView,
       transactionsHeaderTextView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
