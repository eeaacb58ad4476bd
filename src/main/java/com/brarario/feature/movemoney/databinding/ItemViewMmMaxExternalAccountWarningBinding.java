/*
 * Binds a disclaimer layout whose ConstraintLayout root holds an info icon and a disclaimer
 * TextView. inflate builds the view tree and hands it to bind. bind resolves each required child
 * in turn and builds the binding, or throws as soon as a lookup returns null. getRoot and
 * layoutMaxAccountsDisclaimer both end up referring to the same root object.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmMaxExternalAccountWarningBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageInfoIcon;

  /**
   * Holds the root ConstraintLayout itself, the same object that getRoot returns.
   */
  public final ConstraintLayout layoutMaxAccountsDisclaimer;

  public final TextView textViewMaxTransferAccountsDisclaimer;

  private ItemViewMmMaxExternalAccountWarningBinding(ConstraintLayout rootView,
      ImageView imageInfoIcon, ConstraintLayout layoutMaxAccountsDisclaimer,
      TextView textViewMaxTransferAccountsDisclaimer) {
    this.rootView = rootView;
    this.imageInfoIcon = imageInfoIcon;
    this.layoutMaxAccountsDisclaimer = layoutMaxAccountsDisclaimer;
    this.textViewMaxTransferAccountsDisclaimer = textViewMaxTransferAccountsDisclaimer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmMaxExternalAccountWarningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmMaxExternalAccountWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the root is added below only on request. A null parent
    // with attachToParent set to true therefore throws NullPointerException at addView.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_max_external_account_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmMaxExternalAccountWarningBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = MoveMoneyResources.id.imageInfoIcon;
      ImageView imageInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfoIcon == null) {
        break missingId;
      }

      // The root is reused here rather than searched for, so no null check is needed. id keeps the
      // icon's value at this point, which does no harm because it is reassigned before the next
      // possible break.
      ConstraintLayout layoutMaxAccountsDisclaimer = (ConstraintLayout) rootView;

      id = MoveMoneyResources.id.textViewMaxTransferAccountsDisclaimer;
      TextView textViewMaxTransferAccountsDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMaxTransferAccountsDisclaimer == null) {
        break missingId;
      }

      return new ItemViewMmMaxExternalAccountWarningBinding((ConstraintLayout) rootView,
          imageInfoIcon, layoutMaxAccountsDisclaimer, textViewMaxTransferAccountsDisclaimer);
    }
    // getResourceName turns the int id into the resource's full name (package, type and entry), so
    // the message names the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
