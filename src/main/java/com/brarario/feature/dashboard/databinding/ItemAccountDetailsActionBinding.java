/*
 * Binds a one-view item layout: a ConstraintLayout root holding the required TextView actionText,
 * which bind finds after either inflate overload creates the tree.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemAccountDetailsActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionText;

  private ItemAccountDetailsActionBinding(ConstraintLayout rootView,
      TextView actionText) {
    this.rootView = rootView;
    this.actionText = actionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAccountDetailsActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is appended to it after inflation
   * returns the unattached root.
   */
  public static ItemAccountDetailsActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_account_details_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view there is no labeled block. The id check and the throw sit inline
   * and give the same message form as the larger bindings.
   */
  public static ItemAccountDetailsActionBinding bind(View rootView) {
    int id = DashboardResources.id.actionText;
    TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (actionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the child check, so a missing actionText is reported before a
    // wrong root type would be.
    return new ItemAccountDetailsActionBinding((ConstraintLayout) rootView, actionText);
  }
}
