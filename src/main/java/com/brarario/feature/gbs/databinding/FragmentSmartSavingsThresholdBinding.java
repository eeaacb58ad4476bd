/*
 * Wraps the inflated smart-savings threshold screen so callers reach its seven child views through
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind checks each
 * required child in turn and calls the private constructor only when all are found, so every
 * instance holds non-null references. A missing child stops construction with a
 * NullPointerException that names that child's resource.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

public final class FragmentSmartSavingsThresholdBinding implements ViewBinding {
  /**
   * This is the cast layout root that getRoot returns, and it is the view that inflate adds to a
   * parent.
   */
  private final ConstraintLayout rootView;

  public final TextView editTextHint;

  public final TextView helperText;

  public final TextView infoText;

  public final FTDSLowerDrawer lowerDrawer;

  public final FTDSTextInputLayout thresholdLimitTextInput;

  public final FTDSTextInputEditText thresholdLimitTextInputEdit;

  public final FTDSTooltip tooltip;

  private FragmentSmartSavingsThresholdBinding(ConstraintLayout rootView,
      TextView editTextHint, TextView helperText, TextView infoText,
      FTDSLowerDrawer lowerDrawer, FTDSTextInputLayout thresholdLimitTextInput,
      FTDSTextInputEditText thresholdLimitTextInputEdit,
      FTDSTooltip tooltip) {
    this.rootView = rootView;
    this.editTextHint = editTextHint;
    this.helperText = helperText;
    this.infoText = infoText;
    this.lowerDrawer = lowerDrawer;
    this.thresholdLimitTextInput = thresholdLimitTextInput;
    this.thresholdLimitTextInputEdit = thresholdLimitTextInputEdit;
    this.tooltip = tooltip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout params are not resolved against any parent, so
   * the caller must attach the view and give it params itself.
   */
  public static FragmentSmartSavingsThresholdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSmartSavingsThresholdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets the parent supply layout
    // params while bind still receives the layout's own root rather than the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_smart_savings_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSmartSavingsThresholdBinding bind(View rootView) {
    // id lives outside the labeled block, so after a break it still holds the id whose lookup
    // failed, and the error message reports that id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the earliest missing
      // view is named even when several are absent.
      id = ResourceIds.id.edit_text_hint;
      TextView editTextHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTextHint == null) {
        break missingId;
      }

      id = ResourceIds.id.helperText;
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = ResourceIds.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ResourceIds.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ResourceIds.id.thresholdLimitTextInput;
      FTDSTextInputLayout thresholdLimitTextInput = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thresholdLimitTextInput == null) {
        break missingId;
      }

      id = ResourceIds.id.thresholdLimitTextInputEdit;
      FTDSTextInputEditText thresholdLimitTextInputEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (thresholdLimitTextInputEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.tooltip;
      FTDSTooltip tooltip = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentSmartSavingsThresholdBinding((ConstraintLayout) rootView, editTextHint,
          helperText, infoText, lowerDrawer, thresholdLimitTextInput, thresholdLimitTextInputEdit,
          tooltip);
    }
    // Example: if helperText is absent, id still equals ResourceIds.id.helperText, and the message
    // ends with that id's full resource name, of the form package:id/helperText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
