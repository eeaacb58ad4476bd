/*
 * Binds the loading layout, a FrameLayout holding one FTDSSpinner, to typed fields. Inflation goes
 * through bind, which finds the spinner by id and casts it. It returns a holder over root and
 * spinner, or throws with the resource name of the id it failed to find.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class ItemViewMmActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSSpinner progressBarLoadingIndicator;

  @NonNull
  public static ItemViewMmActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller gets a detached root to add wherever
    // it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemViewMmActivityLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSSpinner progressBarLoadingIndicator) {
    this.rootView = rootView;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
  }

  @NonNull
  public static ItemViewMmActivityLoadingBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.progressBarLoadingIndicator;
      // A child found under this id that is not an FTDSSpinner fails the cast with
      // ClassCastException. Only a null result takes the break to the missing-view error.
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(view, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      return new ItemViewMmActivityLoadingBinding((FrameLayout) view, progressBarLoadingIndicator);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
