/*
 * Wraps the bottom_sheet_phone_number_usage layout, and its only view is the root LinearLayout.
 * bind therefore does no child lookups and never fails because of a missing id.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.preconditionsui.AppResources;

import androidx.viewbinding.ViewBinding;

public final class BottomSheetPhoneNumberUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSheetPhoneNumberUsageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPhoneNumberUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhoneNumberUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.bottom_sheet_phone_number_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPhoneNumberUsageBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else dereferences rootView before the cast, and casting null
    // does not throw, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any type other than LinearLayout.
    return new BottomSheetPhoneNumberUsageBinding((LinearLayout) rootView);
  }
}
