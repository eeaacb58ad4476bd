/*
 * Binds the interest and fees section, a LinearLayout holding five InformationalItemView entries
 * for APR, fee, loss of promotional rate, paying interest and use-by date, plus a LinearLayout
 * disclaimer container. Inflation and binding follow one path: inflate produces a detached root,
 * optionally attaches it with addView, then calls bind, which can also wrap a view inflated
 * elsewhere. bind checks the six children in a fixed order and stops at the first one absent,
 * throwing NullPointerException with its resource name, so callers can rely on every field being
 * non-null.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import com.brarario.feature.balancetransfer.fragments.views.itemviews.InformationalItemView;
import androidx.viewbinding.ViewBindings;

public final class ViewBtInterestAndFeesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final InformationalItemView aprInformationItemView;

  /**
   * Typed as LinearLayout, unlike the five item views, so the lookup in bind accepts any
   * LinearLayout with this id.
   */
  public final LinearLayout btLandingBottomDisclaimer;

  public final InformationalItemView feeInformationItemView;

  public final InformationalItemView lossPromotionalRateItemView;

  public final InformationalItemView payingInterestInformationItemView;

  public final InformationalItemView useByDateInformationItemView;

  private ViewBtInterestAndFeesBinding(LinearLayout rootView,
      InformationalItemView aprInformationItemView,
      LinearLayout btLandingBottomDisclaimer,
      InformationalItemView feeInformationItemView,
      InformationalItemView lossPromotionalRateItemView,
      InformationalItemView payingInterestInformationItemView,
      InformationalItemView useByDateInformationItemView) {
    this.rootView = rootView;
    this.aprInformationItemView = aprInformationItemView;
    this.btLandingBottomDisclaimer = btLandingBottomDisclaimer;
    this.feeInformationItemView = feeInformationItemView;
    this.lossPromotionalRateItemView = lossPromotionalRateItemView;
    this.payingInterestInformationItemView = payingInterestInformationItemView;
    this.useByDateInformationItemView = useByDateInformationItemView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBtInterestAndFeesBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the result is a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ViewBtInterestAndFeesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps inflation from attaching; with attachToRoot true, the addView call below
    // needs a non-null parent.
    View root = inflater.inflate(BalanceTransferResources.layout.view_bt_interest_and_fees, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBtInterestAndFeesBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.aprInformationItemView;
      // The found view must be an InformationalItemView or a subclass; any other view with this id
      // makes the cast throw ClassCastException rather than the missing-view error.
      InformationalItemView aprInformationItemView = (InformationalItemView) ViewBindings.findChildViewById(rootView, id);
      if (aprInformationItemView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btLandingBottomDisclaimer;
      LinearLayout btLandingBottomDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btLandingBottomDisclaimer == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.feeInformationItemView;
      InformationalItemView feeInformationItemView = (InformationalItemView) ViewBindings.findChildViewById(rootView, id);
      if (feeInformationItemView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.lossPromotionalRateItemView;
      InformationalItemView lossPromotionalRateItemView = (InformationalItemView) ViewBindings.findChildViewById(rootView, id);
      if (lossPromotionalRateItemView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.payingInterestInformationItemView;
      InformationalItemView payingInterestInformationItemView = (InformationalItemView) ViewBindings.findChildViewById(rootView, id);
      if (payingInterestInformationItemView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.useByDateInformationItemView;
      InformationalItemView useByDateInformationItemView = (InformationalItemView) ViewBindings.findChildViewById(rootView, id);
      if (useByDateInformationItemView == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root itself must be a LinearLayout for the
      // cast to pass.
      return new ViewBtInterestAndFeesBinding((LinearLayout) rootView, aprInformationItemView,
          btLandingBottomDisclaimer, feeInformationItemView, lossPromotionalRateItemView,
          payingInterestInformationItemView, useByDateInformationItemView);
    }
    // id holds whichever lookup failed; for example, a layout lacking
    // payingInterestInformationItemView but having the three lookups before it yields that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
