/*
 * Binds a FAQ body row: a LinearLayout root with a divider view and a body text view. bind finds
 * the divider first and then the text. It returns the binding when both exist and otherwise throws
 * with the resource name of whichever lookup failed first.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeFaqBodyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View bodyDivider;

  @NonNull
  public final TextView bodyTextView;

  private PoeFaqBodyItemBinding(@NonNull LinearLayout rootView, @NonNull View bodyDivider,
      @NonNull TextView bodyTextView) {
    this.rootView = rootView;
    this.bodyDivider = bodyDivider;
    this.bodyTextView = bodyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFaqBodyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFaqBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.poe_faq_body_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFaqBodyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the divider is absent the block is left before the text lookup, so only the divider's id
    // is reported even when both are missing.
    missingId: {
      id = AppResources.id.bodyDivider;
      View bodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyDivider == null) {
        break missingId;
      }

      id = AppResources.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      return new PoeFaqBodyItemBinding((LinearLayout) rootView, bodyDivider, bodyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
