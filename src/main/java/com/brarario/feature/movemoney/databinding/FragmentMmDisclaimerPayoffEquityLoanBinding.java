/*
 * Binds a single-field disclaimer layout made of a LinearLayout root and one TextView,
 * mailPaymentBody. Inflation through either inflate overload goes through bind. bind fails with
 * NullPointerException naming the id when that TextView cannot be found under the root.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMmDisclaimerPayoffEquityLoanBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mailPaymentBody;

  private FragmentMmDisclaimerPayoffEquityLoanBinding(LinearLayout rootView,
      TextView mailPaymentBody) {
    this.rootView = rootView;
    this.mailPaymentBody = mailPaymentBody;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMmDisclaimerPayoffEquityLoanBinding inflate(
      LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // container layout params yet.
    return inflate(inflater, null, false);
  }

  public static FragmentMmDisclaimerPayoffEquityLoanBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_disclaimer_payoff_equity_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmDisclaimerPayoffEquityLoanBinding bind(View rootView) {
    int id;
    // With only one lookup, a break here always reports mailPaymentBody in the exception message.
    missingId: {
      id = MoveMoneyResources.id.mailPaymentBody;
      TextView mailPaymentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailPaymentBody == null) {
        break missingId;
      }

      return new FragmentMmDisclaimerPayoffEquityLoanBinding((LinearLayout) rootView,
          mailPaymentBody);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
