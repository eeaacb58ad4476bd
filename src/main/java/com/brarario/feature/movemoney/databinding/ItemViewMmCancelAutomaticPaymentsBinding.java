/*
 * Binds the cancel automatic payments layout, a LinearLayout with a divider view and a TextView,
 * to typed fields. bind looks up the divider, takes the root itself as listItemRootView, then
 * looks up the text. It throws with the resource name of the first id not found. Otherwise the
 * private constructor stores all four references, with rootView and listItemRootView as the same
 * object.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmCancelAutomaticPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View listItemDivider;

  @NonNull
  public final LinearLayout listItemRootView;

  @NonNull
  public final TextView textCancelAutomaticPayment;

  @NonNull
  public static ItemViewMmCancelAutomaticPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmCancelAutomaticPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-based layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_cancel_automatic_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmCancelAutomaticPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull View listItemDivider, @NonNull LinearLayout listItemRootView,
      @NonNull TextView textCancelAutomaticPayment) {
    this.rootView = rootView;
    this.listItemDivider = listItemDivider;
    this.listItemRootView = listItemRootView;
    this.textCancelAutomaticPayment = textCancelAutomaticPayment;
  }

  @NonNull
  public static ItemViewMmCancelAutomaticPaymentsBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.listItemDivider;
      // The divider is kept as a plain View with no cast, so any view type under this id is
      // accepted.
      View listItemDivider = ViewBindings.findChildViewById(view, id);
      if (listItemDivider == null) {
        break missingId;
      }

      // This is taken from the root, not by lookup, so id is untouched. If the text lookup below
      // then fails, id names textCancelAutomaticPayment, not the divider.
      LinearLayout listItemRootView = (LinearLayout) view;

      id = MoveMoneyResources.id.textCancelAutomaticPayment;
      TextView textCancelAutomaticPayment = (TextView) ViewBindings.findChildViewById(view, id);
      if (textCancelAutomaticPayment == null) {
        break missingId;
      }

      return new ItemViewMmCancelAutomaticPaymentsBinding((LinearLayout) view, listItemDivider,
          listItemRootView, textCancelAutomaticPayment);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
