/*
 * Binds a layout whose root is a NestedScrollView and which exposes no child references, so the
 * binding carries only the root. Both inflate overloads end in bind. bind rejects a null root with
 * a NullPointerException naming the argument and otherwise casts it.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.brarario.feature.balancetransfer.BalanceTransferResources;

import viewbinding.ViewBinding;

public final class FragmentBtTermsAndConditionsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  private FragmentBtTermsAndConditionsBinding(NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentBtTermsAndConditionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBtTermsAndConditionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of any type other than NestedScrollView makes the cast below throw ClassCastException.
   * No child IDs are checked.
   */
  public static FragmentBtTermsAndConditionsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBtTermsAndConditionsBinding((NestedScrollView) rootView);
  }
}
