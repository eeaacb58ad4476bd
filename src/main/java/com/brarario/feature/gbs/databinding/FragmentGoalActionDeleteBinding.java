/*
 * Gives typed access to the delete-goal action layout: delete and nevermind buttons, three text
 * views and a radial progress indicator under a LinearLayoutCompat root. Either inflate overload
 * inflates the layout, optionally attaches it to a parent, and calls bind. bind resolves all six
 * children by id in a fixed order and returns a binding whose public fields are final references
 * to them. The first absent child aborts binding with a NullPointerException naming its resource
 * id.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSRadialProgressIndicator;

public final class FragmentGoalActionDeleteBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatButton deleteButton;

  public final TextView goalNameText;

  public final TextView helperText;

  public final TextView holdMoneyHelperText;

  public final AppCompatButton nevermindBtn;

  /**
   * Declared with the FTDSRadialProgressIndicator type, so the view under this id must be that
   * class or a subclass for the cast in bind to succeed.
   */
  public final FTDSRadialProgressIndicator radialProgressIndicator;

  private FragmentGoalActionDeleteBinding(LinearLayoutCompat rootView, AppCompatButton deleteButton,
      TextView goalNameText, TextView helperText, TextView holdMoneyHelperText,
      AppCompatButton nevermindBtn, FTDSRadialProgressIndicator radialProgressIndicator) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.goalNameText = goalNameText;
    this.helperText = helperText;
    this.holdMoneyHelperText = holdMoneyHelperText;
    this.nevermindBtn = nevermindBtn;
    this.radialProgressIndicator = radialProgressIndicator;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FragmentGoalActionDeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGoalActionDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so it happens only on request. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_goal_action_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGoalActionDeleteBinding bind(View rootView) {
    // Leaves the block at the first missing required child; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds.id.deleteButton;
      AppCompatButton deleteButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.id.goalNameText;
      TextView goalNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalNameText == null) {
        break missingId;
      }

      id = ResourceIds.id.helperText;
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = ResourceIds.id.holdMoneyHelperText;
      TextView holdMoneyHelperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (holdMoneyHelperText == null) {
        break missingId;
      }

      id = ResourceIds.id.nevermindBtn;
      AppCompatButton nevermindBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (nevermindBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.radialProgressIndicator;
      // This lookup runs last. Because lookups stop at the first null, a layout missing both
      // nevermindBtn and this view reports only nevermindBtn.
      FTDSRadialProgressIndicator radialProgressIndicator =
          (FTDSRadialProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (radialProgressIndicator == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayoutCompat top element; the child lookups were already
      // cast to their field types above.
      return new FragmentGoalActionDeleteBinding((LinearLayoutCompat) rootView, deleteButton,
          goalNameText, helperText, holdMoneyHelperText, nevermindBtn, radialProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
