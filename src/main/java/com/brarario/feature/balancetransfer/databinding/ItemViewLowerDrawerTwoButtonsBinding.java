/*
 * Binds a LinearLayout holding two buttons, exposed as leftButton and rightButton. Both inflate
 * overloads end in bind. bind looks up the left button first and then the right one, and returns a
 * binding only when both exist. A missing button ends in a NullPointerException whose message
 * carries the resource name of the absent ID.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemViewLowerDrawerTwoButtonsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Final and set once by the private constructor. It stays bound to the view found at bind time.
   */
  public final Button leftButton;

  public final Button rightButton;

  private ItemViewLowerDrawerTwoButtonsBinding(LinearLayout rootView,
      Button leftButton, Button rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewLowerDrawerTwoButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Passing it with attach set to false gives
   * the root parent-specific layout params, and addView then attaches it.
   */
  public static ItemViewLowerDrawerTwoButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.item_view_lower_drawer_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if rightButton is absent, leftButton is found, id becomes rightButton, and the
   * break leads to a message naming rightButton. If both are absent, only leftButton is reported.
   */
  public static ItemViewLowerDrawerTwoButtonsBinding bind(View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.leftButton;
      // A view under this ID that is not a Button throws ClassCastException rather than the
      // missing-ID exception.
      Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.rightButton;
      Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both buttons are resolved.
      return new ItemViewLowerDrawerTwoButtonsBinding((LinearLayout) rootView, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
