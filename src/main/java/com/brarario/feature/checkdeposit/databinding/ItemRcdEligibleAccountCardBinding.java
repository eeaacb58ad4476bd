/*
 * Binds one eligible-account card item, whose root view is itself the FTDSCardView, to typed
 * fields. bind looks up the balance and name TextViews beneath the card and reuses the root as the
 * card field, so rootView and rcdEligibleAccountCard are the same object. A missing TextView
 * throws an error naming its id, while a root of another class fails the cast instead.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike the two TextView fields, rcdEligibleAccountCard can never trigger the missing-view error,
 * because it is never searched for by id.
 */
public final class ItemRcdEligibleAccountCardBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final TextView rcdEligibleAccountBalance;

  @NonNull
  public final FTDSCardView rcdEligibleAccountCard;

  @NonNull
  public final TextView rcdEligibleAccountName;

  private ItemRcdEligibleAccountCardBinding(@NonNull FTDSCardView rootView,
      @NonNull TextView rcdEligibleAccountBalance, @NonNull FTDSCardView rcdEligibleAccountCard,
      @NonNull TextView rcdEligibleAccountName) {
    this.rootView = rootView;
    this.rcdEligibleAccountBalance = rcdEligibleAccountBalance;
    this.rcdEligibleAccountCard = rcdEligibleAccountCard;
    this.rcdEligibleAccountName = rcdEligibleAccountName;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcdEligibleAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcdEligibleAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself comes back for bind. With attachToParent true,
    // the card is then added to parent, which must be non-null.
    View root = inflater.inflate(CheckDepositResources.layout.item_rcd_eligible_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the balance first and the name second, so with both missing the error reports
   * rcdEligibleAccountBalance.
   */
  @NonNull
  public static ItemRcdEligibleAccountCardBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing one can be named in the error.
    int id;
    missingId: {
      id = CheckDepositResources.id.rcdEligibleAccountBalance;
      TextView rcdEligibleAccountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdEligibleAccountBalance == null) {
        break missingId;
      }

      // The root view itself is the card.
      FTDSCardView rcdEligibleAccountCard = (FTDSCardView) rootView;

      // This lookup runs after the card cast, so a root that is not an FTDSCardView throws
      // ClassCastException before reaching here, even when the name view is present.
      id = CheckDepositResources.id.rcdEligibleAccountName;
      TextView rcdEligibleAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdEligibleAccountName == null) {
        break missingId;
      }

      // rootView is cast again here; the same cast already passed above, so this one cannot fail.
      return new ItemRcdEligibleAccountCardBinding((FTDSCardView) rootView,
          rcdEligibleAccountBalance, rcdEligibleAccountCard, rcdEligibleAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
