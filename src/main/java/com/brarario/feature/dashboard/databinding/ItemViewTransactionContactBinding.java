/*
 * Wraps a transaction contact property row: a ConstraintLayout root with a divider view and two
 * text views. Both inflate methods delegate to bind, which finds the three children by ID in a
 * fixed order and either builds the binding or throws NullPointerException naming the first
 * missing ID.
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
 * A view binding for a transaction contact property item.
 */
public final class ItemViewTransactionContactBinding implements ViewBinding {
 private final ConstraintLayout rootView;

 /**
  * Typed as plain View, so bind applies no cast and accepts any view class carrying this ID.
  */
 public final View listItemDivider;

 public final TextView propertyNameTextView;

 public final TextView propertyValueTextView;

 private ItemViewTransactionContactBinding(ConstraintLayout rootView,
     View listItemDivider, TextView propertyNameTextView,
     TextView propertyValueTextView) {
  this.rootView = rootView;
  this.listItemDivider = listItemDivider;
  this.propertyNameTextView = propertyNameTextView;
  this.propertyValueTextView = propertyValueTextView;
 }

 @Override
 public ConstraintLayout getRoot() {
  return rootView;
 }

 public static ItemViewTransactionContactBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 public static ItemViewTransactionContactBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
  // The inflater never attaches; the parent only supplies layout parameters, and addView below
  // attaches when asked, which requires a non-null parent.
  View root = inflater.inflate(DashboardResources.layout.item_view_transaction_contact, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ItemViewTransactionContactBinding bind(View rootView) {
  int id;
  missingId: {
   // For example, if the divider exists but the name text view does not, id holds the name view's
   // ID at the break, and the value view is never searched.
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

   // The root is cast to ConstraintLayout only after all three lookups succeed, so a root of
   // another type fails here with ClassCastException.
   return new ItemViewTransactionContactBinding((ConstraintLayout) rootView, listItemDivider,
       propertyNameTextView, propertyValueTextView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
