/*
 * Binds the alert layout, a FrameLayout around one FTDSAlertView, to typed fields. inflate creates
 * the tree and bind finds the alert view by id, returning the holder or throwing with the id's
 * resource name.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSAlertView alertView;

  @NonNull
  public static ItemViewMmAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps inflate returning this layout's root while
    // still taking layout params from parent. Attaching follows below on request and needs a
    // non-null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_alert, parent, false);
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

  private ItemViewMmAlertBinding(@NonNull FrameLayout rootView, @NonNull FTDSAlertView alertView) {
    this.rootView = rootView;
    this.alertView = alertView;
  }

  @NonNull
  public static ItemViewMmAlertBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.alertView;
      // Only a null lookup takes the break. A view under this id of another class fails the cast
      // with ClassCastException.
      FTDSAlertView alertView = (FTDSAlertView) ViewBindings.findChildViewById(view, id);
      if (alertView == null) {
        break missingId;
      }

      return new ItemViewMmAlertBinding((FrameLayout) view, alertView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
