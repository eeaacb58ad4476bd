/*
 * Gives typed access to the confirmation bottom-sheet layout: a confirm button, a description text
 * and an illustration image under a ConstraintLayout root. inflate inflates the resource,
 * optionally attaches it, and passes the root to bind. bind fetches the three children by id in
 * field order and builds a holder with final fields only when every child exists. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class BottomSheetConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button confirmBottomSheetButton;

  public final TextView contentDescription;

  public final AppCompatImageView illustrationImageView;

  private BottomSheetConfirmationBinding(ConstraintLayout rootView,
      Button confirmBottomSheetButton, TextView contentDescription,
      AppCompatImageView illustrationImageView) {
    this.rootView = rootView;
    this.confirmBottomSheetButton = confirmBottomSheetButton;
    this.contentDescription = contentDescription;
    this.illustrationImageView = illustrationImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetConfirmationBinding bind(View rootView) {
    // Leaves the block at the first missing required child; its id is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, which is what lets the code after the block
      // report the right resource name.
      id = ResourceIds.id.confirmBottomSheetButton;
      Button confirmBottomSheetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBottomSheetButton == null) {
        break missingId;
      }

      id = ResourceIds.id.contentDescription;
      TextView contentDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.illustrationImageView;
      AppCompatImageView illustrationImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; calling bind on
      // another view type throws ClassCastException.
      return new BottomSheetConfirmationBinding((ConstraintLayout) rootView,
          confirmBottomSheetButton, contentDescription, illustrationImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
