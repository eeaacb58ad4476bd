/*
 * Binds the item_view_mm_account_type_header layout, a LinearLayout root holding a header text
 * view and a tooltip, to typed final fields. inflate creates the tree and hands it to bind, which
 * finds the two children by ID, treats the root itself as linearLayoutHeader, and throws naming
 * the first ID it cannot find.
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

import viewbinding.ViewBinding;

import tooltip.FTDSTooltip;

/**
 * A view binding representing a ItemViewMmAccountTypeHeader layout.
 */
public final class ItemViewMmAccountTypeHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LinearLayout linearLayoutHeader;

  @NonNull
  public final FTDSTooltip tooltip;

  /**
   * Private; rootView and linearLayoutHeader receive the same object from bind.
   */
  private ItemViewMmAccountTypeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextView, @NonNull LinearLayout linearLayoutHeader,
      @NonNull FTDSTooltip tooltip) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.linearLayoutHeader = linearLayoutHeader;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMmAccountTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAccountTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned; attaching happens
    // separately when asked.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_account_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmAccountTypeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MoveMoneyResources.id.headerTextView;
      TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById looks only below it; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout linearLayoutHeader = (LinearLayout) rootView;

      id = MoveMoneyResources.id.tooltip;
      FTDSTooltip tooltip = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      return new ItemViewMmAccountTypeHeaderBinding((LinearLayout) rootView, headerTextView,
          linearLayoutHeader, tooltip);
    }
    // Example: if headerTextView is found but tooltip is not, id holds
    // MoveMoneyResources.id.tooltip and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
