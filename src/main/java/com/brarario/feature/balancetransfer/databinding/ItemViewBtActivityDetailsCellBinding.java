/*
 * Binds one activity details cell, a LinearLayout root holding a cancel button, a divider, two
 * layouts and four text views. inflate creates the cell from its layout and can attach it to a
 * parent. bind then resolves the eight children in a fixed order. Any absent child aborts with a
 * NullPointerException naming it, so code holding the binding can use every field without null
 * checks.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class ItemViewBtActivityDetailsCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor. Each keeps pointing at the view
   * found at bind time.
   */
  public final Button buttonCancel;

  public final FTDSDivider dividerForCancel;

  public final RelativeLayout layoutCancelButton;

  public final LinearLayout layoutCancelDisclaimer;

  public final TextView textViewAmountRequested;

  public final TextView textViewDateRequested;

  public final TextView textViewToAccountName;

  public final TextView textViewToAccountNumber;

  /**
   * Private, so only bind creates instances, after confirming that each of the eight views is
   * non-null.
   */
  private ItemViewBtActivityDetailsCellBinding(LinearLayout rootView,
      Button buttonCancel, FTDSDivider dividerForCancel,
      RelativeLayout layoutCancelButton, LinearLayout layoutCancelDisclaimer,
      TextView textViewAmountRequested, TextView textViewDateRequested,
      TextView textViewToAccountName, TextView textViewToAccountNumber) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.dividerForCancel = dividerForCancel;
    this.layoutCancelButton = layoutCancelButton;
    this.layoutCancelDisclaimer = layoutCancelDisclaimer;
    this.textViewAmountRequested = textViewAmountRequested;
    this.textViewDateRequested = textViewDateRequested;
    this.textViewToAccountName = textViewToAccountName;
    this.textViewToAccountNumber = textViewToAccountNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewBtActivityDetailsCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attach set to false still
   * applies parent's layout params, and addView attaches the cell.
   */
  public static ItemViewBtActivityDetailsCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.item_view_bt_activity_details_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if the cell layout lacks layoutCancelDisclaimer, the button, divider and wrapper
   * are found, id becomes layoutCancelDisclaimer, and the break produces a message naming that ID.
   * The four text views after it are never looked up.
   */
  public static ItemViewBtActivityDetailsCellBinding bind(View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.buttonCancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.dividerForCancel;
      // A view under this ID that is not an FTDSDivider throws ClassCastException here instead of
      // reaching the missing-ID message.
      FTDSDivider dividerForCancel = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (dividerForCancel == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.layoutCancelButton;
      RelativeLayout layoutCancelButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelButton == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.layoutCancelDisclaimer;
      LinearLayout layoutCancelDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelDisclaimer == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewAmountRequested;
      TextView textViewAmountRequested = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountRequested == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewDateRequested;
      TextView textViewDateRequested = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDateRequested == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewToAccountName;
      TextView textViewToAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewToAccountName == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewToAccountNumber;
      TextView textViewToAccountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewToAccountNumber == null) {
        break missingId;
      }

      // The root is cast only once every child is found. A non-LinearLayout root passes all eight
      // lookups and then fails with ClassCastException.
      return new ItemViewBtActivityDetailsCellBinding((LinearLayout) rootView, buttonCancel,
          dividerForCancel, layoutCancelButton, layoutCancelDisclaimer, textViewAmountRequested,
          textViewDateRequested, textViewToAccountName, textViewToAccountNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
