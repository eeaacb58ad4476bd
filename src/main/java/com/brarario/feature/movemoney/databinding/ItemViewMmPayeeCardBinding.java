/*
 * Binds the payee card row: a FrameLayout root containing a search card, a header row, an icon, a
 * second LinearLayout, and name and address text views. bind checks six children in a fixed order
 * and stops at the first one it cannot find, reporting it through the shared id variable. If all
 * six are found, it passes them, together with the root under two names, to the private
 * constructor. inflate only creates the tree and delegates to bind.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import card.FTDSCardView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmPayeeCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView payeeAddressTextView;

  public final LinearLayout payeeHeaderView;

  public final AppCompatImageView payeeIcon;

  public final LinearLayout payeeLinearLayout2;

  public final TextView payeeNameTextView;

  /**
   * The same FrameLayout as rootView. bind fills both fields from the single root view.
   */
  public final FrameLayout payeeRootView;

  public final FTDSCardView payeeSearchCard;

  private ItemViewMmPayeeCardBinding(FrameLayout rootView, TextView payeeAddressTextView,
      LinearLayout payeeHeaderView, AppCompatImageView payeeIcon, LinearLayout payeeLinearLayout2,
      TextView payeeNameTextView, FrameLayout payeeRootView, FTDSCardView payeeSearchCard) {
    this.rootView = rootView;
    this.payeeAddressTextView = payeeAddressTextView;
    this.payeeHeaderView = payeeHeaderView;
    this.payeeIcon = payeeIcon;
    this.payeeLinearLayout2 = payeeLinearLayout2;
    this.payeeNameTextView = payeeNameTextView;
    this.payeeRootView = payeeRootView;
    this.payeeSearchCard = payeeSearchCard;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmPayeeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmPayeeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unless attachToParent is set, the returned root is detached and the caller must add
    // getRoot() to a container. With a null parent, the root gets no layout params from a parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_payee_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmPayeeCardBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    // The order of the checks decides what gets reported. If both payeeHeaderView and payeeIcon
    // are absent, the break happens at the header check while id holds payeeHeaderView, so only
    // that name appears in the exception.
    missingId: {
      id = MoveMoneyResources.id.payeeAddressTextView;
      TextView payeeAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payeeAddressTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeHeaderView;
      LinearLayout payeeHeaderView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payeeHeaderView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeIcon;
      AppCompatImageView payeeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (payeeIcon == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeLinearLayout2;
      LinearLayout payeeLinearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payeeLinearLayout2 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeNameTextView;
      TextView payeeNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payeeNameTextView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout payeeRootView = (FrameLayout) rootView;

      id = MoveMoneyResources.id.payeeSearchCard;
      FTDSCardView payeeSearchCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (payeeSearchCard == null) {
        break missingId;
      }

      // Reached only when all six lookups above returned non-null, so no field of the new binding
      // is null.
      return new ItemViewMmPayeeCardBinding((FrameLayout) rootView, payeeAddressTextView,
          payeeHeaderView, payeeIcon, payeeLinearLayout2, payeeNameTextView, payeeRootView,
          payeeSearchCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
