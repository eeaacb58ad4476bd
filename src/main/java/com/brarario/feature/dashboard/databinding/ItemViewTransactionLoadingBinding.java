/*
 * Binds the transaction loading layout, a FrameLayout holding one FTDSSpinner, to a typed holder.
 * inflate builds the tree and passes its root to bind. bind finds and casts the spinner, and
 * throws with the resource name if it cannot be found.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class ItemViewTransactionLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSSpinner demoSpinner;

  private ItemViewTransactionLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSSpinner demoSpinner) {
    this.rootView = rootView;
    this.demoSpinner = demoSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTransactionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTransactionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, as the one-argument overload passes. In that case the root gets no
    // layout params from a parent, and attachToParent must stay false or addView below fails on
    // null.
    View root = inflater.inflate(DashboardResources.layout.item_view_transaction_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTransactionLoadingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.demoSpinner;
      FTDSSpinner demoSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (demoSpinner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root has another class throws
      // ClassCastException rather than the named exception.
      return new ItemViewTransactionLoadingBinding((FrameLayout) rootView, demoSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
