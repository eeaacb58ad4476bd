/*
 * Binds an empty item layout with a FrameLayout root and no child views. Both inflate overloads
 * end in bind, which only checks for null and casts the root.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;

public final class ItemViewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemViewEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(DashboardResources.layout.item_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEmptyBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so null is caught here and reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewEmptyBinding((FrameLayout) rootView);
  }
}
