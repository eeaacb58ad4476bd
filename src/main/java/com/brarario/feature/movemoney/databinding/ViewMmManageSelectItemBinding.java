/*
 * Wraps the view_mm_manage_select_item layout as a view binding exposing fifteen typed view fields
 * plus the root. Both inflate overloads inflate the layout unattached, add it to the parent only
 * when asked, and pass the root to bind. bind resolves fourteen children by ID in a fixed order
 * and reuses the root ConstraintLayout for the fifteenth field. The first child that is not found
 * aborts the whole binding with a NullPointerException naming its resource. A binding therefore
 * exists only when every field is non-null, which the @NonNull annotations on the fields rely on.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.R;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import inlinemessage.FTDSInlineMessage;

import progressindicator.FTDSSpinner;

public final class ViewMmManageSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mmManageSelectItemFragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ExternalAccountsDescription;

  @NonNull
  public final LinearLayout ManageExternalAccounts;

  @NonNull
  public final LinearLayout ManagePayees;

  @NonNull
  public final FTDSDivider ManagePayeesDivider;

  @NonNull
  public final TextView PayeesDescription;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FTDSInlineMessage externalAccountsInlineWarning;

  @NonNull
  public final ImageView imageInfoIcon;

  @NonNull
  public final ConstraintLayout layoutPendingAccountVerification;

  /**
   * Not looked up by ID: bind stores the cast root here, so this field always equals rootView.
   */
  @NonNull
  public final ConstraintLayout mmManageSelectItemFragment;

  @NonNull
  public final FTDSInlineMessage payeesInlineMessage;

  @NonNull
  public final FTDSSpinner progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewExternalAccountVerification;

  @NonNull
  public final FTDSAlertView topPageInlineAlert;

  /**
   * Private, so bind is the only way to create an instance; the constructor just stores the
   * references it is given, without checking them.
   */
  private ViewMmManageSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ExternalAccountsDescription, @NonNull LinearLayout ManageExternalAccounts,
      @NonNull LinearLayout ManagePayees, @NonNull FTDSDivider ManagePayeesDivider,
      @NonNull TextView PayeesDescription, @NonNull ConstraintLayout constraintLayout2,
      @NonNull FTDSInlineMessage externalAccountsInlineWarning, @NonNull ImageView imageInfoIcon,
      @NonNull ConstraintLayout layoutPendingAccountVerification,
      @NonNull ConstraintLayout mmManageSelectItemFragment,
      @NonNull FTDSInlineMessage payeesInlineMessage, @NonNull FTDSSpinner progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewExternalAccountVerification,
      @NonNull FTDSAlertView topPageInlineAlert) {
    this.rootView = rootView;
    this.ExternalAccountsDescription = ExternalAccountsDescription;
    this.ManageExternalAccounts = ManageExternalAccounts;
    this.ManagePayees = ManagePayees;
    this.ManagePayeesDivider = ManagePayeesDivider;
    this.PayeesDescription = PayeesDescription;
    this.constraintLayout2 = constraintLayout2;
    this.externalAccountsInlineWarning = externalAccountsInlineWarning;
    this.imageInfoIcon = imageInfoIcon;
    this.layoutPendingAccountVerification = layoutPendingAccountVerification;
    this.mmManageSelectItemFragment = mmManageSelectItemFragment;
    this.payeesInlineMessage = payeesInlineMessage;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewExternalAccountVerification = textViewExternalAccountVerification;
    this.topPageInlineAlert = topPageInlineAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMmManageSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created unattached and without layout params supplied by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMmManageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind expects;
    // passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.view_mm_manage_select_item, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMmManageSelectItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order and id is reassigned before each one, so at a break it
      // still holds the failing ID. For example, if ManagePayees is absent, the first two lookups
      // succeed, id equals R.id.ManagePayees, and no later view is searched.
      id = R.id.ExternalAccountsDescription;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID; a found view of another class fails the generic cast with ClassCastException instead.
      TextView ExternalAccountsDescription = ViewBindings.findChildViewById(rootView, id);
      if (ExternalAccountsDescription == null) {
        break missingId;
      }

      id = R.id.ManageExternalAccounts;
      LinearLayout ManageExternalAccounts = ViewBindings.findChildViewById(rootView, id);
      if (ManageExternalAccounts == null) {
        break missingId;
      }

      id = R.id.ManagePayees;
      LinearLayout ManagePayees = ViewBindings.findChildViewById(rootView, id);
      if (ManagePayees == null) {
        break missingId;
      }

      id = R.id.ManagePayeesDivider;
      FTDSDivider ManagePayeesDivider = ViewBindings.findChildViewById(rootView, id);
      if (ManagePayeesDivider == null) {
        break missingId;
      }

      id = R.id.PayeesDescription;
      TextView PayeesDescription = ViewBindings.findChildViewById(rootView, id);
      if (PayeesDescription == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.externalAccountsInlineWarning;
      FTDSInlineMessage externalAccountsInlineWarning = ViewBindings.findChildViewById(rootView, id);
      if (externalAccountsInlineWarning == null) {
        break missingId;
      }

      id = R.id.imageInfoIcon;
      ImageView imageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoIcon == null) {
        break missingId;
      }

      id = R.id.layoutPendingAccountVerification;
      ConstraintLayout layoutPendingAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingAccountVerification == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no ID check and can never trigger the
      // missing-view path; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mmManageSelectItemFragment = (ConstraintLayout) rootView;

      id = R.id.payeesInlineMessage;
      FTDSInlineMessage payeesInlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (payeesInlineMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FTDSSpinner progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewExternalAccountVerification;
      TextView textViewExternalAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (textViewExternalAccountVerification == null) {
        break missingId;
      }

      id = R.id.topPageInlineAlert;
      FTDSAlertView topPageInlineAlert = ViewBindings.findChildViewById(rootView, id);
      if (topPageInlineAlert == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ViewMmManageSelectItemBinding((ConstraintLayout) rootView,
          ExternalAccountsDescription, ManageExternalAccounts, ManagePayees, ManagePayeesDivider,
          PayeesDescription, constraintLayout2, externalAccountsInlineWarning, imageInfoIcon,
          layoutPendingAccountVerification, mmManageSelectItemFragment, payeesInlineMessage,
          progressBar, swipeRefreshLayout, textViewExternalAccountVerification,
          topPageInlineAlert);
    }
    // Runs only after a break; getResourceName turns the failing numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
