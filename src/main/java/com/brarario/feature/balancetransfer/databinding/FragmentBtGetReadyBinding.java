/*
 * Binds the two views of the balance transfer get-ready screen, a continue button and an icon,
 * below a LinearLayout root. Inflation goes through bind, which throws with the first missing
 * view's resource name rather than return a partial binding.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentBtGetReadyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button continueButton;

  public final ImageView mailboxIconImageView;

  /**
   * Only bind calls this, after both lookups have returned views.
   */
  private FragmentBtGetReadyBinding(LinearLayout rootView,
      Button continueButton, ImageView mailboxIconImageView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mailboxIconImageView = mailboxIconImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBtGetReadyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBtGetReadyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result. The parent only supplies layout params
    // and is attached to below.
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_get_ready, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If continueButton is missing, id keeps its value and the icon lookup is skipped.
   */
  public static FragmentBtGetReadyBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = BalanceTransferResources.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.mailboxIconImageView;
      ImageView mailboxIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (mailboxIconImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentBtGetReadyBinding((LinearLayout) rootView, continueButton,
          mailboxIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
