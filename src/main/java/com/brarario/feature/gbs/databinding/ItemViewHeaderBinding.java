/*
 * Wraps a header layout that consists of a single TextView. bind checks the root for null and
 * casts it, and the same TextView fills both the root and headerTextView. No child lookups take
 * place, so the only failures are a null root or a root that is not a TextView.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.gbs.ResourceIds;

import viewbinding.ViewBinding;

public final class ItemViewHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as the root, because bind casts rootView, not a found child.
   */
  @NonNull
  public final TextView headerTextView;

  private ItemViewHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(ResourceIds.layout.item_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class throws ClassCastException here, before the binding exists.
    TextView headerTextView = (TextView) rootView;

    return new ItemViewHeaderBinding((TextView) rootView, headerTextView);
  }
}
