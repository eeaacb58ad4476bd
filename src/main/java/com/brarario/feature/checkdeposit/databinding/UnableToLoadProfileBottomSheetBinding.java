/*
 * Binds the unable-to-load-profile bottom sheet layout: a LinearLayout root with one required text
 * view, limit_reached_text. inflate creates the layout and hands it to bind. bind looks up that
 * single child and throws a NullPointerException naming its resource when it is absent.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class UnableToLoadProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitReachedText;

  private UnableToLoadProfileBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView limitReachedText) {
    this.rootView = rootView;
    this.limitReachedText = limitReachedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnableToLoadProfileBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnableToLoadProfileBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(CheckDepositResources.layout.unable_to_load_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnableToLoadProfileBottomSheetBinding bind(@NonNull View rootView) {
    // With only one required child, the check and the error are written inline instead of in a
    // labelled block.
    int id = CheckDepositResources.id.limit_reached_text;
    TextView limitReachedText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (limitReachedText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout after the child check, so a wrong root type throws
    // ClassCastException only when limit_reached_text exists.
    return new UnableToLoadProfileBottomSheetBinding((LinearLayout) rootView, limitReachedText);
  }
}
