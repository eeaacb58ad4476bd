/*
 * Binds the loading sheet's content layout, exposing a confirmation text view and an FTDSSpinner
 * under a LinearLayout root. Inflation routes through bind. bind finds both children by id and
 * throws, naming whichever one is missing first.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class LoadingSheetContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationTextView;

  @NonNull
  public final FTDSSpinner partialSpinner;

  /**
   * Called only from bind, after both lookups succeed.
   */
  private LoadingSheetContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationTextView, @NonNull FTDSSpinner partialSpinner) {
    this.rootView = rootView;
    this.confirmationTextView = confirmationTextView;
    this.partialSpinner = partialSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingSheetContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingSheetContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own root; parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.loading_sheet_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSheetContentViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below names the view that was absent.
    int id;
    missingId: {
      id = com.brarario.feature.zelle.ZelleResources.id.confirmationTextView;
      TextView confirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without its own lookup; a different root type fails here
      // with ClassCastException.
      return new LoadingSheetContentViewBinding((LinearLayout) rootView, confirmationTextView,
          partialSpinner);
    }
    // Reached only through a break; with the text view absent, the spinner is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
