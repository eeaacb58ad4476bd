/*
 * Binds a small LinearLayout with two text views, one read through subtitle and one through title.
 * Both inflate overloads pass the inflated root to bind. bind resolves subtitle and then title,
 * and builds the binding only when both exist; otherwise it throws a NullPointerException naming
 * the missing ID.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemViewInformationalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView subtitle;

  /**
   * The review binding also reads the title ID constant. The lookup here is scoped to this root,
   * so the two do not collide.
   */
  public final TextView title;

  private ItemViewInformationalBinding(LinearLayout rootView, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewInformationalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It supplies layout params during
   * inflation, and attaching is done by addView.
   */
  public static ItemViewInformationalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.item_view_informational, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * subtitle is resolved before title, so a layout missing both reports the subtitle ID. If only
   * title is absent, id is left at title when the break fires.
   */
  public static ItemViewInformationalBinding bind(View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both text views are found.
      return new ItemViewInformationalBinding((LinearLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
