/*
 * Binds the amount account button layout to typed fields: a ConstraintLayout with a CardView and
 * five TextViews for title, account name, number, subtitle and balance. The inflate overloads
 * create the tree and hand it to bind. bind looks the six children up one after another in a fixed
 * order, stopping at the first that is absent. If all are found, they go into the private
 * constructor with the cast root. Otherwise the id of the absent child is turned into its resource
 * name and thrown in the exception message.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmAmountAccountButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView accountDetailHeaderCard;

  @NonNull
  public final TextView textAccountBalance;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textAccountNumber;

  @NonNull
  public final TextView textAccountSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static ItemViewMmAmountAccountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAmountAccountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only at inflate time. Adding to parent happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_amount_account_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemViewMmAmountAccountButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountDetailHeaderCard, @NonNull TextView textAccountBalance,
      @NonNull TextView textAccountName, @NonNull TextView textAccountNumber,
      @NonNull TextView textAccountSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.accountDetailHeaderCard = accountDetailHeaderCard;
    this.textAccountBalance = textAccountBalance;
    this.textAccountName = textAccountName;
    this.textAccountNumber = textAccountNumber;
    this.textAccountSubtitle = textAccountSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemViewMmAmountAccountButtonBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The lookups run in the order below and the first null breaks out, so later children are
    // never checked. Example: the card, balance and name are present but the number is missing.
    // Then id is left as textAccountNumber, subtitle and title are not looked up, and the message
    // names the textAccountNumber entry.
    missingId: {
      id = MoveMoneyResources.id.accountDetailHeaderCard;
      CardView accountDetailHeaderCard = (CardView) ViewBindings.findChildViewById(view, id);
      if (accountDetailHeaderCard == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textAccountBalance;
      TextView textAccountBalance = (TextView) ViewBindings.findChildViewById(view, id);
      if (textAccountBalance == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textAccountName;
      TextView textAccountName = (TextView) ViewBindings.findChildViewById(view, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textAccountNumber;
      TextView textAccountNumber = (TextView) ViewBindings.findChildViewById(view, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textAccountSubtitle;
      TextView textAccountSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (textAccountSubtitle == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (textTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Five of the six children share
      // the TextView type, so a swap would still compile.
      return new ItemViewMmAmountAccountButtonBinding((ConstraintLayout) view,
          accountDetailHeaderCard, textAccountBalance, textAccountName, textAccountNumber,
          textAccountSubtitle, textTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
