/*
 * Binds a list item layout whose root is itself the checkbox. No children are looked up; bind only
 * checks for null and casts.
 */
package com.brarario.feature.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import checkbox.FTDSCheckBox;

import com.brarario.feature.widget.WidgetResources;

import androidx.viewbinding.ViewBinding;

public final class CheckboxPatternListItemBinding implements ViewBinding {

  private final FTDSCheckBox rootView;

  /**
   * Refers to the same object as rootView.
   */
  public final FTDSCheckBox listItemCheckbox;

  public static CheckboxPatternListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckboxPatternListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the cast in bind sees the checkbox, not the parent.
    View root = inflater.inflate(WidgetResources.layout.checkbox_pattern_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FTDSCheckBox getRoot() {
    return rootView;
  }

  private CheckboxPatternListItemBinding(FTDSCheckBox rootView, FTDSCheckBox listItemCheckbox) {
    this.rootView = rootView;
    this.listItemCheckbox = listItemCheckbox;
  }

  public static CheckboxPatternListItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this checkbox type throws ClassCastException here. The same reference
    // then fills both constructor arguments.
    FTDSCheckBox checkBox = (FTDSCheckBox) rootView;

    return new CheckboxPatternListItemBinding((FTDSCheckBox) rootView, checkBox);
  }
}
