/*
 * Wraps a layout whose root is a single TextView and exposes that same view through both getRoot
 * and misnapDetailedFailoverReasonText. bind only checks for null and casts, so there is no
 * missing-child path.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;

import androidx.viewbinding.ViewBinding;

public final class MisnapDetailedFailoverReasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView. It is not a separate child.
   */
  @NonNull
  public final TextView misnapDetailedFailoverReasonText;

  private MisnapDetailedFailoverReasonBinding(@NonNull TextView rootView,
      @NonNull TextView misnapDetailedFailoverReasonText) {
    this.rootView = rootView;
    this.misnapDetailedFailoverReasonText = misnapDetailedFailoverReasonText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapDetailedFailoverReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapDetailedFailoverReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CheckDepositResources.layout.misnap_detailed_failover_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapDetailedFailoverReasonBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" so a null argument does not surface later as a failed
    // cast or field access.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the reason text. A non-TextView root throws ClassCastException
    // here.
    TextView misnapDetailedFailoverReasonText = (TextView) rootView;

    // Both arguments are the same view, so changes through either field affect one widget.
    return new MisnapDetailedFailoverReasonBinding((TextView) rootView,
        misnapDetailedFailoverReasonText);
  }
}
