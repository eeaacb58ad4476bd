/*
 * Binds a layout whose root is a LinearLayout and which exposes no child references, so the
 * binding holds only the root. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming the argument for a null root and otherwise casts it.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;

import viewbinding.ViewBinding;

public final class FragmentWhatIsABalanceTransferBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FragmentWhatIsABalanceTransferBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWhatIsABalanceTransferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWhatIsABalanceTransferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_what_is_a_balance_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child IDs are verified. The only checks are the null test and the cast, which throws
   * ClassCastException if the root is not a LinearLayout.
   */
  public static FragmentWhatIsABalanceTransferBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentWhatIsABalanceTransferBinding((LinearLayout) rootView);
  }
}
