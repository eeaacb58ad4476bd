/*
 * Binds a layout whose root is a LinearLayout and which has no child references, so the binding
 * exposes only the root through getRoot. Both inflate overloads end in bind. bind rejects a null
 * root with a NullPointerException and otherwise casts it.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;

import viewbinding.ViewBinding;

public final class ItemViewCardEligibilityTooltipAlertBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemViewCardEligibilityTooltipAlertBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewCardEligibilityTooltipAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewCardEligibilityTooltipAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.item_view_card_eligibility_tooltip_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up. A non-null root of the wrong type fails at the cast below with
   * ClassCastException.
   */
  public static ItemViewCardEligibilityTooltipAlertBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewCardEligibilityTooltipAlertBinding((LinearLayout) rootView);
  }
}
