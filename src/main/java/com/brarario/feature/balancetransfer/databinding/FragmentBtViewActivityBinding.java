/*
 * Binds the activity list layout, a FrameLayout root holding a loading indicator, a message text
 * view, a SwipeRefreshLayout, a LinearLayout, a title text view and a RecyclerView. Both inflate
 * overloads pass through bind, which resolves the six children in order and stops at the first
 * absent one. Callers get either a fully populated binding or a NullPointerException naming the
 * missing ID, never a binding with null fields.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentBtViewActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The review binding casts a view with this same ID constant to FrameLayout, while this one
   * casts it to RelativeLayout. The expected type follows each layout, not the shared name.
   */
  public final RelativeLayout layoutLoadingIndicator;

  public final TextView noActivityMessage;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final LinearLayout topAlertView;

  /**
   * The same ID constant is also read by the review binding. Each lookup searches only under its
   * own root, so the two bindings do not interfere.
   */
  public final TextView transferAmountTitleTextView;

  public final RecyclerView viewActivityRecyclerView;

  private FragmentBtViewActivityBinding(FrameLayout rootView,
      RelativeLayout layoutLoadingIndicator, TextView noActivityMessage,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout topAlertView,
      TextView transferAmountTitleTextView,
      RecyclerView viewActivityRecyclerView) {
    this.rootView = rootView;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.noActivityMessage = noActivityMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topAlertView = topAlertView;
    this.transferAmountTitleTextView = transferAmountTitleTextView;
    this.viewActivityRecyclerView = viewActivityRecyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBtViewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is passed with attach set to false so
   * that layout params come from it, and attaching happens in the addView call.
   */
  public static FragmentBtViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if the RecyclerView ID is absent but the other five are present, all five earlier
   * lookups succeed, id is left at viewActivityRecyclerView, and the break sends control to the
   * message below.
   */
  public static FragmentBtViewActivityBinding bind(View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.noActivityMessage;
      TextView noActivityMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noActivityMessage == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.topAlertView;
      LinearLayout topAlertView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topAlertView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.transferAmountTitleTextView;
      TextView transferAmountTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferAmountTitleTextView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.viewActivityRecyclerView;
      RecyclerView viewActivityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewActivityRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are resolved. A root of
      // another type fails here with ClassCastException.
      return new FragmentBtViewActivityBinding((FrameLayout) rootView, layoutLoadingIndicator,
          noActivityMessage, swipeRefreshLayout, topAlertView, transferAmountTitleTextView,
          viewActivityRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
