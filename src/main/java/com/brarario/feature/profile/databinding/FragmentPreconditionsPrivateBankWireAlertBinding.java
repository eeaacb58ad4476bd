/*
 * Binds the wire-alert layout's root LinearLayout to five required children: three text views and
 * two buttons. The inflate overloads inflate the layout and pass the root to bind. bind fetches
 * each child by id in order and builds the instance only if all five exist; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPreconditionsPrivateBankWireAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot after bind casts the incoming root to LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView wireAlertIntroText;

  public final TextView wireApprovalNoticeText;

  /**
   * Typed as Button, so the view found under this id must be a Button or a subclass, or the cast
   * in bind fails.
   */
  public final Button wireApproveButton;

  public final Button wireRejectButton;

  public final TextView wireTransactionDescriptionText;

  private FragmentPreconditionsPrivateBankWireAlertBinding(LinearLayout rootView,
      TextView wireAlertIntroText, TextView wireApprovalNoticeText,
      Button wireApproveButton, Button wireRejectButton,
      TextView wireTransactionDescriptionText) {
    this.rootView = rootView;
    this.wireAlertIntroText = wireAlertIntroText;
    this.wireApprovalNoticeText = wireApprovalNoticeText;
    this.wireApproveButton = wireApproveButton;
    this.wireRejectButton = wireRejectButton;
    this.wireTransactionDescriptionText = wireTransactionDescriptionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPreconditionsPrivateBankWireAlertBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPreconditionsPrivateBankWireAlertBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(ProfileResources.layout.fragment_preconditions_private_bank_wire_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPreconditionsPrivateBankWireAlertBinding bind(View rootView) {
    // Lives outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      // Each assignment comes before its search. If wireAlertIntroText is found but
      // wireApprovalNoticeText is not, id ends at wireApprovalNoticeText's id.
      id = ProfileResources.id.wireAlertIntroText;
      TextView wireAlertIntroText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wireAlertIntroText == null) {
        break missingId;
      }

      id = ProfileResources.id.wireApprovalNoticeText;
      TextView wireApprovalNoticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wireApprovalNoticeText == null) {
        break missingId;
      }

      id = ProfileResources.id.wireApproveButton;
      Button wireApproveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wireApproveButton == null) {
        break missingId;
      }

      id = ProfileResources.id.wireRejectButton;
      Button wireRejectButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wireRejectButton == null) {
        break missingId;
      }

      id = ProfileResources.id.wireTransactionDescriptionText;
      TextView wireTransactionDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wireTransactionDescriptionText == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every field of the result is non-null.
      return new FragmentPreconditionsPrivateBankWireAlertBinding((LinearLayout) rootView,
          wireAlertIntroText, wireApprovalNoticeText, wireApproveButton, wireRejectButton,
          wireTransactionDescriptionText);
    }
    // Only the break path gets here. getResourceName makes the missing id readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
