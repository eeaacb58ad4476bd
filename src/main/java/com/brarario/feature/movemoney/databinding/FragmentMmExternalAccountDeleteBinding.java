/*
 * Gives typed access to the fragment_mm_external_account_delete layout under a FrameLayout root: a
 * nickname text view, cancel and confirm-delete buttons, a loading container and its spinner. A
 * binding is made only through bind, called directly or through inflate, and it holds fixed
 * references afterwards. bind throws a NullPointerException naming the first of the five IDs it
 * cannot find.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import progressindicator.FTDSSpinner;

public final class FragmentMmExternalAccountDeleteBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView accountNickname;

  public final Button cancelButton;

  public final Button confirmDeleteAccount;

  public final RelativeLayout layoutLoadingIndicator;

  public final FTDSSpinner loadingIndicatorSpinner;

  /**
   * Takes the five views in the order bind passes them. cancelButton and confirmDeleteAccount are
   * both Button, so swapping them here or in bind would still compile and would silently point the
   * cancel reference at the confirm view.
   */
  private FragmentMmExternalAccountDeleteBinding(FrameLayout rootView,
      TextView accountNickname, Button cancelButton,
      Button confirmDeleteAccount, RelativeLayout layoutLoadingIndicator,
      FTDSSpinner loadingIndicatorSpinner) {
    this.rootView = rootView;
    this.accountNickname = accountNickname;
    this.cancelButton = cancelButton;
    this.confirmDeleteAccount = confirmDeleteAccount;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.loadingIndicatorSpinner = loadingIndicatorSpinner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMmExternalAccountDeleteBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmExternalAccountDeleteBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back detached, though a non-null parent still
    // shapes its layout params; with it true, parent must not be null.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from accountNickname first to loadingIndicatorSpinner last. id is overwritten just
   * before each lookup, so on a null result the code after the block reports exactly the view that
   * failed, and the later lookups are skipped.
   */
  public static FragmentMmExternalAccountDeleteBinding bind(View rootView) {
    int id;
    missingId: {
      id = MoveMoneyResources.id.accountNickname;
      TextView accountNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.confirmDeleteAccount;
      Button confirmDeleteAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteAccount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.loadingIndicatorSpinner;
      FTDSSpinner loadingIndicatorSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorSpinner == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the given root is some other class.
      return new FragmentMmExternalAccountDeleteBinding((FrameLayout) rootView, accountNickname,
          cancelButton, confirmDeleteAccount, layoutLoadingIndicator, loadingIndicatorSpinner);
    }
    // This is reached only by a break, since the block above ends in a return; getResourceName
    // turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
