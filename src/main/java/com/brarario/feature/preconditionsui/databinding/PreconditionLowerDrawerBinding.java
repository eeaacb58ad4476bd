/*
 * Binds the two buttons of the precondition lower drawer, a continue button and a try_diff_way
 * button, under a ConstraintLayout root. The inflate overloads inflate the layout and delegate to
 * bind, which looks up each button and throws if one is absent. The buttons are public final
 * fields, and the root is reached through getRoot.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PreconditionLowerDrawerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button preconditionContinueButton;

  public final Button tryDiffWay;

  private PreconditionLowerDrawerBinding(ConstraintLayout rootView,
      Button preconditionContinueButton, Button tryDiffWay) {
    this.rootView = rootView;
    this.preconditionContinueButton = preconditionContinueButton;
    this.tryDiffWay = tryDiffWay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PreconditionLowerDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreconditionLowerDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives attachToRoot false so that it returns this layout's own root rather
    // than the parent. Attaching is then done by hand, so a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.precondition_lower_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreconditionLowerDrawerBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // The continue button is checked first; if both buttons are missing, the message names
      // precondition_continue_button.
      id = AppResources.id.precondition_continue_button;
      Button preconditionContinueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (preconditionContinueButton == null) {
        break missingId;
      }

      id = AppResources.id.try_diff_way;
      Button tryDiffWay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryDiffWay == null) {
        break missingId;
      }

      // Both found buttons go to the constructor together; the root must be a ConstraintLayout, or
      // the cast throws.
      return new PreconditionLowerDrawerBinding((ConstraintLayout) rootView,
          preconditionContinueButton, tryDiffWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
