/*
 * Gives typed access to the single continue button in the lower_drawer_add layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and hands it to bind, which finds
 * the button and builds the instance. A layout without the button makes bind throw instead of
 * returning.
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

public final class LowerDrawerAddBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button continueButton;

  private LowerDrawerAddBinding(ConstraintLayout rootView, Button continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LowerDrawerAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LowerDrawerAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The inflated view is attached below, and
    // only when asked, so a parent is required just in that case.
    View root = inflater.inflate(AppResources.layout.lower_drawer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LowerDrawerAddBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in "id".
    int id;
    missingId: {
      id = AppResources.id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new LowerDrawerAddBinding((ConstraintLayout) rootView, continueButton);
    }
    // Converts the numeric id into its full resource name, so the message shows which view is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
