/*
 * Turns the transaction header layout into a holder of typed view references. Either inflate
 * overload builds the view tree and passes its root to bind, and bind can also be called directly
 * on a view inflated elsewhere. bind looks up the one required text view, throws a named exception
 * if it is absent, and stores root and child in final fields, so a holder is never built with a
 * missing view.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView transactionHeaderTextView;

  private ItemViewTransactionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView transactionHeaderTextView) {
    this.rootView = rootView;
    this.transactionHeaderTextView = transactionHeaderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only to build layout params and
    // returns the layout's own root. Attaching is done by hand below, so bind gets that root and
    // not the parent.
    View root = inflater.inflate(DashboardResources.layout.item_view_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTransactionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.transactionHeaderTextView;
      TextView transactionHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionHeaderTextView == null) {
        break missingId;
      }

      return new ItemViewTransactionHeaderBinding((FrameLayout) rootView, transactionHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
