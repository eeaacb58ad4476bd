/*
 * Binds the balance widget configuration screen: a LinearLayout root with one RecyclerView for the
 * accounts list. Both inflate overloads pass the root to bind. bind returns a binding only when
 * the list is found, and otherwise throws naming its id.
 */
package com.brarario.feature.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.widget.WidgetResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BalanceWidgetConfigActivityLayoutBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final RecyclerView widgetConfigAccountsList;

  public static BalanceWidgetConfigActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BalanceWidgetConfigActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning the parent, so bind always gets the layout root;
    // attaching is done by hand afterwards.
    View root = inflater.inflate(WidgetResources.layout.balance_widget_config_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private BalanceWidgetConfigActivityLayoutBinding(LinearLayout rootView,
      RecyclerView widgetConfigAccountsList) {
    this.rootView = rootView;
    this.widgetConfigAccountsList = widgetConfigAccountsList;
  }

  public static BalanceWidgetConfigActivityLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single lookup, this is the only way to reach the throw below, so the message always
      // names widget_config_accounts_list.
      id = WidgetResources.id.widget_config_accounts_list;
      RecyclerView widgetConfigAccountsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigAccountsList == null) {
        break missingId;
      }

      return new BalanceWidgetConfigActivityLayoutBinding((LinearLayout) rootView,
          widgetConfigAccountsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
