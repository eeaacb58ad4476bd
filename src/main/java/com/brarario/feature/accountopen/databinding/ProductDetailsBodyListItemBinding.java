/*
 * Binds the product_details_body_list_item row layout, exposing its description TextView, while
 * getRoot returns the FrameLayout root. inflate creates the row and passes it to bind. bind
 * requires the text view to be present beneath the root and otherwise throws NullPointerException
 * naming descriptionText.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsBodyListItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView descriptionText;

  public static ProductDetailsBodyListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView is called only when attachToParent is true, which needs a
   * non-null parent.
   */
  public static ProductDetailsBodyListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_body_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ProductDetailsBodyListItemBinding(FrameLayout rootView,
      TextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  /**
   * Also accepts a view inflated elsewhere, as long as its root is a FrameLayout with a
   * descriptionText child; anything else throws.
   */
  public static ProductDetailsBodyListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new ProductDetailsBodyListItemBinding((FrameLayout) rootView, descriptionText);
    }
    // Reached only when descriptionText was not found; the message ends in id/descriptionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
