/*
 * Binds the failover tutorial layout to typed fields. inflate builds the view tree from the layout
 * resource and passes it to bind. bind can also be called on its own with a tree inflated
 * elsewhere. bind finds the two buttons and the help image under the root and stores them, with
 * the root, in one holder whose fields never change afterwards.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

public final class MisnapFailoverTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button failoverCancelBtn;

  @NonNull
  public final Button failoverContinueBtn;

  @NonNull
  public final ImageView failoverHelpScr;

  private MisnapFailoverTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button failoverCancelBtn, @NonNull Button failoverContinueBtn,
      @NonNull ImageView failoverHelpScr) {
    this.rootView = rootView;
    this.failoverCancelBtn = failoverCancelBtn;
    this.failoverContinueBtn = failoverContinueBtn;
    this.failoverHelpScr = failoverHelpScr;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapFailoverTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapFailoverTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is done separately with addView, because inflating with attach set to true would return the
    // parent rather than the new root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_failover_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapFailoverTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = CheckDepositResources.id.failover_cancel_btn;
      Button failoverCancelBtn = (Button) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.failover_cancel_btn);
      if (failoverCancelBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.failover_continue_btn;
      Button failoverContinueBtn = (Button) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.failover_continue_btn);
      if (failoverContinueBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.failoverHelpScr;
      ImageView failoverHelpScr = (ImageView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.failoverHelpScr);
      if (failoverHelpScr == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A root that is not a RelativeLayout therefore
      // fails with ClassCastException only once every child has been found.
      return new MisnapFailoverTutorialBinding((RelativeLayout) rootView, failoverCancelBtn,
          failoverContinueBtn, failoverHelpScr);
    }
    // id still holds the lookup that failed. If the cancel button exists but the continue button
    // does not, the message ends with the full name of failover_continue_btn, in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
