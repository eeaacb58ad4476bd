/*
 * Wraps the tooltip bottom-sheet layout, whose root is itself a single TextView with no child
 * views to look up. inflate inflates and optionally attaches the layout, and bind only checks the
 * root for null and casts it.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarario.feature.gbs.ResourceIds;

import viewbinding.ViewBinding;

public final class BottomSheetTooltipBinding implements ViewBinding {
  private final TextView rootView;

  private BottomSheetTooltipBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BottomSheetTooltipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetTooltipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetTooltipBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    return new BottomSheetTooltipBinding((TextView) rootView);
  }
}
