/*
 * Binds a disclaimer layout rooted in a LinearLayout and holds a title TextView and a body
 * TextView as final fields. Both inflate overloads inflate the layout and hand the result to bind,
 * and bind can also be called on a view inflated elsewhere. bind checks the body id first, then
 * the title id, and throws NullPointerException naming the first one not found.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMmDisclaimerGenericBlockBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView disclaimerBody;

  public final TextView disclaimerTitle;

  private FragmentMmDisclaimerGenericBlockBinding(LinearLayout rootView,
      TextView disclaimerBody, TextView disclaimerTitle) {
    this.rootView = rootView;
    this.disclaimerBody = disclaimerBody;
    this.disclaimerTitle = disclaimerTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMmDisclaimerGenericBlockBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmDisclaimerGenericBlockBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater size the root from the parent's
    // layout params without attaching it.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_disclaimer_generic_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmDisclaimerGenericBlockBinding bind(View rootView) {
    int id;
    // Body is checked before title, so when both are absent the exception names disclaimerBody.
    missingId: {
      id = MoveMoneyResources.id.disclaimerBody;
      TextView disclaimerBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBody == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.disclaimerTitle;
      TextView disclaimerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new FragmentMmDisclaimerGenericBlockBinding((LinearLayout) rootView, disclaimerBody,
          disclaimerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
