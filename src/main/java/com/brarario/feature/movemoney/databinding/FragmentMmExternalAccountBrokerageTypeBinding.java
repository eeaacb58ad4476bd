/*
 * Binds the fragment_mm_external_account_brokerage_type layout, whose root is a LinearLayout, to
 * three typed references: a spinner, a RecyclerView and the loading-indicator container. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up the three IDs in
 * order and throws on the first one that is absent.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import progressindicator.FTDSSpinner;

public final class FragmentMmExternalAccountBrokerageTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FTDSSpinner brokerageLoadingSpinner;

  public final RecyclerView brokerageRecyclerView;

  public final RelativeLayout layoutLoadingIndicator;

  private FragmentMmExternalAccountBrokerageTypeBinding(LinearLayout rootView,
      FTDSSpinner brokerageLoadingSpinner,
      RecyclerView brokerageRecyclerView,
      RelativeLayout layoutLoadingIndicator) {
    this.rootView = rootView;
    this.brokerageLoadingSpinner = brokerageLoadingSpinner;
    this.brokerageRecyclerView = brokerageRecyclerView;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMmExternalAccountBrokerageTypeBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmExternalAccountBrokerageTypeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflate is never attached here; addView does the attaching when asked, so attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_brokerage_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This uses the same labelled-block pattern, with id set before each lookup so that a break
   * leaves it naming the missing view. For example, if only brokerageRecyclerView is absent, the
   * spinner lookup passes, the second lookup breaks, the message names brokerageRecyclerView, and
   * layoutLoadingIndicator is never looked up.
   */
  public static FragmentMmExternalAccountBrokerageTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = MoveMoneyResources.id.brokerageLoadingSpinner;
      FTDSSpinner brokerageLoadingSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (brokerageLoadingSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.brokerageRecyclerView;
      RecyclerView brokerageRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (brokerageRecyclerView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // class.
      return new FragmentMmExternalAccountBrokerageTypeBinding((LinearLayout) rootView,
          brokerageLoadingSpinner, brokerageRecyclerView, layoutLoadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
