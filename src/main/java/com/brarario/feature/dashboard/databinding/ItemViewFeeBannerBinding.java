/*
 * Binds the fee banner layout, whose LinearLayout root doubles as the exposed
 * overdraftBannerContainer. bind checks for null, casts once and stores the same view in both
 * fields, so getRoot() and overdraftBannerContainer are one object.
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

public final class ItemViewFeeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout overdraftBannerContainer;

  private ItemViewFeeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout overdraftBannerContainer) {
    this.rootView = rootView;
    this.overdraftBannerContainer = overdraftBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFeeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFeeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, and parent must then
    // be non-null. With false, the root stays detached but keeps parent's layout params.
    View root = inflater.inflate(DashboardResources.layout.item_view_fee_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFeeBannerBinding bind(@NonNull View rootView) {
    // This check is the only null guard, as no child lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout overdraftBannerContainer = (LinearLayout) rootView;

    return new ItemViewFeeBannerBinding((LinearLayout) rootView, overdraftBannerContainer);
  }
}
