/*
 * Binds the recipient-selection layout, whose root is a NestedScrollView holding a filter text
 * input, a spinner, a compat linear layout and a divider. bind looks up those four views beneath
 * the root in order and throws naming the first that is absent; the fifth field, selectRecipients,
 * is the root itself and needs no lookup. After construction all fields are final, and getRoot and
 * selectRecipients return the same object.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;

public final class FragmentSelectRecipientsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FTDSTextInputEditText filterInputText;

  @NonNull
  public final FTDSSpinner progressBarLoadingIndicator;

  @NonNull
  public final LinearLayoutCompat scanQRCodeContainer;

  @NonNull
  public final FTDSDivider scanQRCodeDivider;

  /**
   * Always the same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final NestedScrollView selectRecipients;

  private FragmentSelectRecipientsBinding(@NonNull NestedScrollView rootView,
      @NonNull FTDSTextInputEditText filterInputText,
      @NonNull FTDSSpinner progressBarLoadingIndicator,
      @NonNull LinearLayoutCompat scanQRCodeContainer,
      @NonNull FTDSDivider scanQRCodeDivider,
      @NonNull NestedScrollView selectRecipients) {
    this.rootView = rootView;
    this.filterInputText = filterInputText;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
    this.scanQRCodeContainer = scanQRCodeContainer;
    this.scanQRCodeDivider = scanQRCodeDivider;
    this.selectRecipients = selectRecipients;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root instead of the parent; the
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(ZelleResources.layout.fragment_select_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRecipientsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // id is declared outside the block so its value survives the break and can be turned into a
    // readable name below.
    missingId: {
      id = ZelleResources.id.filterInputText;
      // The first check runs on filterInputText, so a layout missing every one of these views
      // reports that id first.
      FTDSTextInputEditText filterInputText = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (filterInputText == null) {
        break missingId;
      }

      id = ZelleResources.id.progressBarLoadingIndicator;
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      id = ZelleResources.id.scanQRCodeContainer;
      LinearLayoutCompat scanQRCodeContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (scanQRCodeContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.scanQRCodeDivider;
      FTDSDivider scanQRCodeDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (scanQRCodeDivider == null) {
        break missingId;
      }

      // No lookup or null check: findChildViewById searches only beneath rootView, so the root
      // can't be found that way, and rootView is already non-null. This step cannot raise the
      // missing-view error, though the cast throws ClassCastException if the root is not a
      // NestedScrollView.
      NestedScrollView selectRecipients = (NestedScrollView) rootView;

      return new FragmentSelectRecipientsBinding((NestedScrollView) rootView, filterInputText,
          progressBarLoadingIndicator, scanQRCodeContainer, scanQRCodeDivider, selectRecipients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
