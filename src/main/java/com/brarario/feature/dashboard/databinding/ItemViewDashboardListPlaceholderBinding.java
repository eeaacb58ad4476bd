/*
 * Binds the dashboard list placeholder layout, whose root LinearLayout is also the only exposed
 * view. Besides direct inflation, ItemViewDashboardTransactionBinding calls this bind on a view
 * nested in its row, so that view must be a LinearLayout as well.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;

public final class ItemViewDashboardListPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout transactionPlaceholderLayout;

  private ItemViewDashboardListPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transactionPlaceholderLayout) {
    this.rootView = rootView;
    this.transactionPlaceholderLayout = transactionPlaceholderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDashboardListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDashboardListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_dashboard_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDashboardListPlaceholderBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name before any cast, since no child lookup happens
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // transactionPlaceholderLayout is the root itself, not a child; a root of any other type
    // throws ClassCastException here.
    LinearLayout transactionPlaceholderLayout = (LinearLayout) rootView;

    return new ItemViewDashboardListPlaceholderBinding((LinearLayout) rootView,
        transactionPlaceholderLayout);
  }
}
