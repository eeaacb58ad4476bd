/*
 * Wraps an inflated disclaimer layout whose root is a RelativeLayout and exposes its three
 * TextView children as final fields. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or hand an already inflated view to bind directly. bind
 * looks up each required child by resource id and builds the object only when all three are
 * present; otherwise it throws, naming the first absent id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMmDisclaimerExternalTransferBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView expressSpeedCutoffBody;

  public final TextView externalTransferNotation;

  public final TextView standardSpeedCutoffBody;

  private FragmentMmDisclaimerExternalTransferBinding(RelativeLayout rootView,
      TextView expressSpeedCutoffBody, TextView externalTransferNotation,
      TextView standardSpeedCutoffBody) {
    this.rootView = rootView;
    this.expressSpeedCutoffBody = expressSpeedCutoffBody;
    this.externalTransferNotation = externalTransferNotation;
    this.standardSpeedCutoffBody = standardSpeedCutoffBody;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMmDisclaimerExternalTransferBinding inflate(
      LayoutInflater inflater) {
    // Passing a null parent means no container layout params are applied to the returned root.
    return inflate(inflater, null, false);
  }

  public static FragmentMmDisclaimerExternalTransferBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params and attaching is
    // done separately by addView when asked. A true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_disclaimer_external_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmDisclaimerExternalTransferBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's id.
    // This skips the return, so control reaches the throw below.
    missingId: {
      id = MoveMoneyResources.id.expressSpeedCutoffBody;
      TextView expressSpeedCutoffBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expressSpeedCutoffBody == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.externalTransferNotation;
      TextView externalTransferNotation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (externalTransferNotation == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.standardSpeedCutoffBody;
      TextView standardSpeedCutoffBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (standardSpeedCutoffBody == null) {
        break missingId;
      }

      return new FragmentMmDisclaimerExternalTransferBinding((RelativeLayout) rootView,
          expressSpeedCutoffBody, externalTransferNotation, standardSpeedCutoffBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
