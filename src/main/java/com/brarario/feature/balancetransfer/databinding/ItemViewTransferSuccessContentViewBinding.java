/*
 * Wraps the transfer success content layout, rooted in a LinearLayout, and exposes its
 * back-to-account button, transfer status control, confirmation number, amount and fee views.
 * inflate builds the tree without attaching, optionally adds it to a parent, and hands the root to
 * bind; bind is also the entry point for a view that is already inflated. bind resolves the five
 * children in declaration order and either returns a complete binding or throws
 * NullPointerException naming the first missing id, so a binding never holds a null field.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewTransferSuccessContentViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button buttonSuccessDrawerBackToAccount;

  /**
   * Held as a TextView, so the cast in bind accepts a plain TextView or any subclass of it that
   * carries this id.
   */
  public final TextView checkTransferStatusButton;

  public final TextView textViewConfirmationNumber;

  public final TextView textViewTransferAmount;

  public final TextView textViewTransferFee;

  private ItemViewTransferSuccessContentViewBinding(LinearLayout rootView,
      Button buttonSuccessDrawerBackToAccount,
      TextView checkTransferStatusButton, TextView textViewConfirmationNumber,
      TextView textViewTransferAmount, TextView textViewTransferFee) {
    this.rootView = rootView;
    this.buttonSuccessDrawerBackToAccount = buttonSuccessDrawerBackToAccount;
    this.checkTransferStatusButton = checkTransferStatusButton;
    this.textViewConfirmationNumber = textViewConfirmationNumber;
    this.textViewTransferAmount = textViewTransferAmount;
    this.textViewTransferFee = textViewTransferFee;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewTransferSuccessContentViewBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached view tree.
    return inflate(inflater, null, false);
  }

  public static ItemViewTransferSuccessContentViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // False is passed so inflation never attaches; attaching happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(BalanceTransferResources.layout.item_view_transfer_success_content_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewTransferSuccessContentViewBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.buttonSuccessDrawerBackToAccount;
      Button buttonSuccessDrawerBackToAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSuccessDrawerBackToAccount == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.checkTransferStatusButton;
      TextView checkTransferStatusButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkTransferStatusButton == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewConfirmationNumber;
      TextView textViewConfirmationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmationNumber == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewTransferAmount;
      TextView textViewTransferAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTransferAmount == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.textViewTransferFee;
      TextView textViewTransferFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTransferFee == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemViewTransferSuccessContentViewBinding((LinearLayout) rootView,
          buttonSuccessDrawerBackToAccount, checkTransferStatusButton, textViewConfirmationNumber,
          textViewTransferAmount, textViewTransferFee);
    }
    // getResourceName turns the failed id into its resource name; for example, if only
    // textViewTransferFee is absent, the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
