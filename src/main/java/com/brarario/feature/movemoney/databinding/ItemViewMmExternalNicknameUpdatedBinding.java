/*
 * Wraps the item_view_mm_external_nickname_updated layout, whose root is a LinearLayout with no
 * child fields, so bind performs no id lookups and only checks and casts the root.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;

public final class ItemViewMmExternalNicknameUpdatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmExternalNicknameUpdatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_external_nickname_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmExternalNicknameUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmExternalNicknameUpdatedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmExternalNicknameUpdatedBinding bind(@NonNull View rootView) {
    // With no child lookups this check is the only guard on the argument: casting null does not
    // throw, so a null root would otherwise pass into the holder and be returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Requires a LinearLayout root; any other view type throws ClassCastException.
    return new ItemViewMmExternalNicknameUpdatedBinding((LinearLayout) rootView);
  }
}
