/*
 * Binds the balance widget layout: account title, balance, balance label, last update time and
 * logo, all inside a LinearLayout root that also serves as the balance container. bind looks up
 * five children by id in a fixed order and returns a binding only when all are present. The first
 * one missing ends the search and is named in the NullPointerException. Both inflate overloads go
 * through bind, so every binding has passed the same checks.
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

public final class BalanceWidgetLayoutBinding implements ViewBinding {

  /**
   * Same object as widgetBalanceContainer.
   */
  private final LinearLayout rootView;

  public final TextView widgetAccountBalance;

  public final TextView widgetAccountBalanceLabel;

  public final TextView widgetAccountTitle;

  public final LinearLayout widgetBalanceContainer;

  public final TextView widgetLastUpdateDateTime;

  public final ImageView widgetLogo;

  public static BalanceWidgetLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BalanceWidgetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching, when requested, happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(WidgetResources.layout.balance_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private BalanceWidgetLayoutBinding(LinearLayout rootView, TextView widgetAccountBalance,
      TextView widgetAccountBalanceLabel, TextView widgetAccountTitle,
      LinearLayout widgetBalanceContainer, TextView widgetLastUpdateDateTime,
      ImageView widgetLogo) {
    this.rootView = rootView;
    this.widgetAccountBalance = widgetAccountBalance;
    this.widgetAccountBalanceLabel = widgetAccountBalanceLabel;
    this.widgetAccountTitle = widgetAccountTitle;
    this.widgetBalanceContainer = widgetBalanceContainer;
    this.widgetLastUpdateDateTime = widgetLastUpdateDateTime;
    this.widgetLogo = widgetLogo;
  }

  public static BalanceWidgetLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = WidgetResources.id.widget_account_balance;
      TextView widgetAccountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAccountBalance == null) {
        break missingId;
      }

      id = WidgetResources.id.widget_account_balance_label;
      TextView widgetAccountBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAccountBalanceLabel == null) {
        break missingId;
      }

      id = WidgetResources.id.widget_account_title;
      TextView widgetAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAccountTitle == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no id and cannot fail here. id still holds
      // widget_account_title's value, but the next lookup overwrites it before it can be reported.
      LinearLayout widgetBalanceContainer = (LinearLayout) rootView;

      id = WidgetResources.id.widget_last_update_date_time;
      TextView widgetLastUpdateDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetLastUpdateDateTime == null) {
        break missingId;
      }

      id = WidgetResources.id.widget_logo;
      ImageView widgetLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      return new BalanceWidgetLayoutBinding((LinearLayout) rootView, widgetAccountBalance,
          widgetAccountBalanceLabel, widgetAccountTitle, widgetBalanceContainer,
          widgetLastUpdateDateTime, widgetLogo);
    }
    // Example: a layout with every view but the logo passes four checks and breaks on the fifth
    // with id equal to WidgetResources.id.widget_logo. The message then ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
