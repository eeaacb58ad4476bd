/*
 * Wraps the item_view_mm_account_type_header_top_margin layout, whose binding exposes only its
 * FrameLayout root. inflate builds the view and passes it to bind, which looks up no children; it
 * only rejects a null root and casts it.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;

import viewbinding.ViewBinding;

/**
 * A view binding representing a ItemViewMmAccountTypeHeaderTopMargin layout.
 */
public final class ItemViewMmAccountTypeHeaderTopMarginBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  private ItemViewMmAccountTypeHeaderTopMarginBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMmAccountTypeHeaderTopMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAccountTypeHeaderTopMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_account_type_header_top_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmAccountTypeHeaderTopMarginBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labelled block, so a null root is checked directly and
    // reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemViewMmAccountTypeHeaderTopMarginBinding((FrameLayout) rootView);
  }
}
