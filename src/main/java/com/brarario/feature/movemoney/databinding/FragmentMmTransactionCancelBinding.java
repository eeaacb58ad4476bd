/*
 * Binds the transaction cancel screen's layout. inflate builds the tree and passes the root to
 * bind. bind requires two children, the text and the button, and builds the binding only when both
 * are found. Otherwise it throws with the missing view's name.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmTransactionCancelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView confirmCancelTransactionText;

  public final Button confirmDeleteButton;

  private FragmentMmTransactionCancelBinding(LinearLayout rootView,
      TextView confirmCancelTransactionText, Button confirmDeleteButton) {
    this.rootView = rootView;
    this.confirmCancelTransactionText = confirmCancelTransactionText;
    this.confirmDeleteButton = confirmDeleteButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMmTransactionCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmTransactionCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the new root instead of the parent; adding
    // to the parent happens afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_transaction_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmTransactionCancelBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.confirmCancelTransactionText;
      TextView confirmCancelTransactionText = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelTransactionText == null) {
        break missingId;
      }

      // Only tried after the text view was found, so when both are missing,
      // confirmCancelTransactionText is the name reported.
      id = MoveMoneyResources.id.confirmDeleteButton;
      Button confirmDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass, so a root of another class
      // fails with ClassCastException and not the missing-view error.
      return new FragmentMmTransactionCancelBinding((LinearLayout) rootView,
          confirmCancelTransactionText, confirmDeleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
