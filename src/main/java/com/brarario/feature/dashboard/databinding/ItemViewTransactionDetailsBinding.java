/*
 * Wraps the transaction details content layout under a ConstraintLayout root. It covers price,
 * status, merchant name and address labels, a left icon, a description section and a Google Maps
 * MapView. Callers either inflate through one of the two inflate methods or pass a root to bind.
 * bind finds each child by ID in a fixed order and builds the binding only when all are present;
 * otherwise it throws NullPointerException with the first missing ID. listItemRootView is not
 * looked up at all but taken from the root itself.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;

import viewbinding.ViewBinding;

/**
 * A view binding for transaction details content view.
 */
public final class ItemViewTransactionDetailsBinding implements ViewBinding {
 private final ConstraintLayout rootView;

 public final TextView descriptionContent;

 public final TextView descriptionHeader;

 /**
  * A container found by the same descendant search as descriptionContent and descriptionHeader,
  * which are looked up separately rather than through it.
  */
 public final ConstraintLayout descriptionView;

 public final TextView itemPriceLabel;

 public final TextView itemStatusLabel;

 public final ImageView listItemIconLeft;

 /**
  * Refers to the same object as rootView rather than a separate child, and has no missing-ID check
  * because bind takes it straight from the root.
  */
 public final ConstraintLayout listItemRootView;

 public final TextView merchantAddressLabel;

 /**
  * MapView expects its host to forward lifecycle calls such as onCreate and onResume; this binding
  * only finds and casts it and forwards none of them.
  */
 public final MapView merchantMapView;

 public final TextView merchantNameLabel;

 private ItemViewTransactionDetailsBinding(ConstraintLayout rootView,
     TextView descriptionContent, TextView descriptionHeader,
     ConstraintLayout descriptionView, TextView itemPriceLabel,
     TextView itemStatusLabel, ImageView listItemIconLeft,
     ConstraintLayout listItemRootView, TextView merchantAddressLabel,
     MapView merchantMapView, TextView merchantNameLabel) {
  this.rootView = rootView;
  this.descriptionContent = descriptionContent;
  this.descriptionHeader = descriptionHeader;
  this.descriptionView = descriptionView;
  this.itemPriceLabel = itemPriceLabel;
  this.itemStatusLabel = itemStatusLabel;
  this.listItemIconLeft = listItemIconLeft;
  this.listItemRootView = listItemRootView;
  this.merchantAddressLabel = merchantAddressLabel;
  this.merchantMapView = merchantMapView;
  this.merchantNameLabel = merchantNameLabel;
 }

 @Override
 public ConstraintLayout getRoot() {
  return rootView;
 }

 public static ItemViewTransactionDetailsBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 public static ItemViewTransactionDetailsBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches; the parent supplies layout parameters, and addView attaches
  // afterwards when attachToParent is true, which requires a non-null parent.
  View root = inflater.inflate(DashboardResources.layout.item_view_transaction_details, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 public static ItemViewTransactionDetailsBinding bind(View rootView) {
  int id;
  missingId: {
   id = DashboardResources.id.description_content;
   TextView descriptionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (descriptionContent == null) {
    break missingId;
   }

   id = DashboardResources.id.description_header;
   TextView descriptionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (descriptionHeader == null) {
    break missingId;
   }

   id = DashboardResources.id.description_view;
   ConstraintLayout descriptionView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
   if (descriptionView == null) {
    break missingId;
   }

   id = DashboardResources.id.itemPriceLabel;
   TextView itemPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (itemPriceLabel == null) {
    break missingId;
   }

   id = DashboardResources.id.itemStatusLabel;
   TextView itemStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (itemStatusLabel == null) {
    break missingId;
   }

   id = DashboardResources.id.listItemIconLeft;
   ImageView listItemIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
   if (listItemIconLeft == null) {
    break missingId;
   }

   // No lookup and no null check at this step: the root is cast directly, so id still holds the
   // listItemIconLeft ID, which cannot matter because nothing here can break. A root that is not a
   // ConstraintLayout throws ClassCastException here, before the merchant lookups run.
   ConstraintLayout listItemRootView = (ConstraintLayout) rootView;

   id = DashboardResources.id.merchantAddressLabel;
   TextView merchantAddressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (merchantAddressLabel == null) {
    break missingId;
   }

   id = DashboardResources.id.merchantMapView;
   MapView merchantMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
   if (merchantMapView == null) {
    break missingId;
   }

   id = DashboardResources.id.merchantNameLabel;
   TextView merchantNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (merchantNameLabel == null) {
    break missingId;
   }

   return new ItemViewTransactionDetailsBinding((ConstraintLayout) rootView, descriptionContent,
       descriptionHeader, descriptionView, itemPriceLabel, itemStatusLabel, listItemIconLeft,
       listItemRootView, merchantAddressLabel, merchantMapView, merchantNameLabel);
  }
  // Reached only by a break, so id names the first missing view; listItemRootView can never be the
  // view reported.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
