/*
 * Binds the transfer-complete screen: a LinearLayout root with a return-to-dashboard button, a
 * message TextView and a success image. inflate produces the tree and delegates to bind. bind
 * resolves the three children in order and builds the binding, or throws a NullPointerException
 * that names the first missing id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmTransferCompleteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button buttonReturnToDashboard;

  public final TextView transferCompleteTextView;

  public final AppCompatImageView transferSuccessImage;

  private ItemViewMmTransferCompleteBinding(LinearLayout rootView,
      Button buttonReturnToDashboard, TextView transferCompleteTextView,
      AppCompatImageView transferSuccessImage) {
    this.rootView = rootView;
    this.buttonReturnToDashboard = buttonReturnToDashboard;
    this.transferCompleteTextView = transferCompleteTextView;
    this.transferSuccessImage = transferSuccessImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmTransferCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmTransferCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. Whether the root joins parent is decided by
    // attachToParent in the next step, and a true value needs a non-null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_transfer_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmTransferCompleteBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    // id is overwritten before each lookup, so on a break it holds the id of the view just found
    // missing. For example, a layout lacking only the success image yields a message naming
    // transfer_success_image.
    missingId: {
      id = MoveMoneyResources.id.buttonReturnToDashboard;
      Button buttonReturnToDashboard = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnToDashboard == null) {
        break missingId;
      }

      // The ids here are snake_case while the fields are camelCase, so a search for a field name
      // will not find its id.
      id = MoveMoneyResources.id.transfer_complete_text_view;
      TextView transferCompleteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferCompleteTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.transfer_success_image;
      AppCompatImageView transferSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (transferSuccessImage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemViewMmTransferCompleteBinding((LinearLayout) rootView,
          buttonReturnToDashboard, transferCompleteTextView, transferSuccessImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
