/*
 * Binds the account list item of the balance widget configuration: a LinearLayout root holding a
 * selected-state icon and an account name. inflate always ends in bind. bind returns a binding
 * only when both children are found, and otherwise throws with the name of the first missing id.
 */
package com.brarario.feature.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.widget.WidgetResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BalanceWidgetConfigAccountListItemBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView widgetAccountItemSelectedIcon;

  public final TextView widgetConfigAccountName;

  public static BalanceWidgetConfigAccountListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BalanceWidgetConfigAccountListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root, not the parent. When attaching,
    // parent must be non-null.
    View root = inflater.inflate(WidgetResources.layout.balance_widget_config_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private BalanceWidgetConfigAccountListItemBinding(LinearLayout rootView,
      ImageView widgetAccountItemSelectedIcon, TextView widgetConfigAccountName) {
    this.rootView = rootView;
    this.widgetAccountItemSelectedIcon = widgetAccountItemSelectedIcon;
    this.widgetConfigAccountName = widgetConfigAccountName;
  }

  public static BalanceWidgetConfigAccountListItemBinding bind(View rootView) {
    int id;
    // id is set before each search, so on a break it names the missing view. The icon is checked
    // first, so a layout lacking both children reports the icon.
    missingId: {
      id = WidgetResources.id.widget_account_item_selected_icon;
      ImageView widgetAccountItemSelectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAccountItemSelectedIcon == null) {
        break missingId;
      }

      id = WidgetResources.id.widget_config_account_name;
      TextView widgetConfigAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigAccountName == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A LinearLayout-incompatible root that
      // holds both children therefore fails with ClassCastException, not a missing-id message.
      return new BalanceWidgetConfigAccountListItemBinding((LinearLayout) rootView,
          widgetAccountItemSelectedIcon, widgetConfigAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
