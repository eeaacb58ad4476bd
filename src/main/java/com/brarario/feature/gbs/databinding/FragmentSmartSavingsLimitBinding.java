/*
 * Gives typed access to the smart-savings limit fragment layout: a ConstraintLayout root with
 * helper and info texts, an info icon, a lower drawer and two text-input views. inflate builds the
 * layout and delegates to bind, which resolves the six children by id in order and throws naming
 * the first one missing. All references are final and fixed at construction.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentSmartSavingsLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * The input layout and the edit text have separate ids, and bind finds each one directly from
   * the root rather than one through the other.
   */
  @NonNull
  public final FTDSTextInputLayout weeklyLimitTextInput;

  @NonNull
  public final FTDSTextInputEditText weeklyLimitTextInputEdit;

  private FragmentSmartSavingsLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helperText, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull FTDSLowerDrawer lowerDrawer,
      @NonNull FTDSTextInputLayout weeklyLimitTextInput,
      @NonNull FTDSTextInputEditText weeklyLimitTextInputEdit) {
    this.rootView = rootView;
    this.helperText = helperText;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.lowerDrawer = lowerDrawer;
    this.weeklyLimitTextInput = weeklyLimitTextInput;
    this.weeklyLimitTextInputEdit = weeklyLimitTextInputEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSavingsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSavingsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root for bind's
    // ConstraintLayout cast; when attaching is requested, it happens through addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_smart_savings_limit, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSavingsLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves it on the failing view. If infoText is
    // missing, the message names infoText, and lowerDrawer and both text-input views are never
    // looked up.
    missingId: {
      id = ResourceIds.id.helperText;
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = ResourceIds.id.infoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The same lowerDrawer id is used in the checking and review layouts, but lookups run only
      // under this rootView, so the shared name does not clash.
      id = ResourceIds.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ResourceIds.id.weeklyLimitTextInput;
      FTDSTextInputLayout weeklyLimitTextInput = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (weeklyLimitTextInput == null) {
        break missingId;
      }

      id = ResourceIds.id.weeklyLimitTextInputEdit;
      FTDSTextInputEditText weeklyLimitTextInputEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (weeklyLimitTextInputEdit == null) {
        break missingId;
      }

      // Built only after all six views are found; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentSmartSavingsLimitBinding((ConstraintLayout) rootView, helperText, infoIcon,
          infoText, lowerDrawer, weeklyLimitTextInput, weeklyLimitTextInputEdit);
    }
    // Reached only through a break; converts the stored id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
