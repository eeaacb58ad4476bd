/*
 * Turns a ConstraintLayout holding two FTDSCardView cards and four TextViews into one object with
 * a typed field for each child. Both inflate overloads end in bind. A caller can also pass an
 * already inflated view straight to bind. bind looks up the six children in a fixed order and
 * builds the object only when every lookup succeeds. Otherwise it throws and names the first id it
 * could not find. All fields are final, so an instance stays tied to the views it was built from.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemRcdFundsAvailabilityCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSCardView rcdEligibleAccountFeeCard;

  @NonNull
  public final FTDSCardView rcdEligibleAccountFreeCard;

  @NonNull
  public final TextView rcdFundsAvailabilityFeeCardDateText;

  @NonNull
  public final TextView rcdFundsAvailabilityFeeCardFeeText;

  @NonNull
  public final TextView rcdFundsAvailabilityFreeCardDateText;

  @NonNull
  public final TextView rcdFundsAvailabilityFreeCardFeeText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemRcdFundsAvailabilityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSCardView rcdEligibleAccountFeeCard,
      @NonNull FTDSCardView rcdEligibleAccountFreeCard,
      @NonNull TextView rcdFundsAvailabilityFeeCardDateText,
      @NonNull TextView rcdFundsAvailabilityFeeCardFeeText,
      @NonNull TextView rcdFundsAvailabilityFreeCardDateText,
      @NonNull TextView rcdFundsAvailabilityFreeCardFeeText) {
    this.rootView = rootView;
    this.rcdEligibleAccountFeeCard = rcdEligibleAccountFeeCard;
    this.rcdEligibleAccountFreeCard = rcdEligibleAccountFreeCard;
    this.rcdFundsAvailabilityFeeCardDateText = rcdFundsAvailabilityFeeCardDateText;
    this.rcdFundsAvailabilityFeeCardFeeText = rcdFundsAvailabilityFeeCardFeeText;
    this.rcdFundsAvailabilityFreeCardDateText = rcdFundsAvailabilityFreeCardDateText;
    this.rcdFundsAvailabilityFreeCardFeeText = rcdFundsAvailabilityFreeCardFeeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcdFundsAvailabilityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcdFundsAvailabilityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build the root's layout
    // params from it while attachment is left to the step below.
    View root = inflater.inflate(CheckDepositResources.layout.item_rcd_funds_availability_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so a bind failure leaves the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemRcdFundsAvailabilityCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view's
    // id, which skips the return. The code after the block runs only in that case.
    missingId: {
      id = CheckDepositResources.id.rcdEligibleAccountFeeCard;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // FTDSCardView, which is a different failure from the missing-view path.
      FTDSCardView rcdEligibleAccountFeeCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (rcdEligibleAccountFeeCard == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdEligibleAccountFreeCard;
      FTDSCardView rcdEligibleAccountFreeCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (rcdEligibleAccountFreeCard == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityFeeCardDateText;
      TextView rcdFundsAvailabilityFeeCardDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityFeeCardDateText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityFeeCardFeeText;
      TextView rcdFundsAvailabilityFeeCardFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityFeeCardFeeText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityFreeCardDateText;
      TextView rcdFundsAvailabilityFreeCardDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityFreeCardDateText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityFreeCardFeeText;
      TextView rcdFundsAvailabilityFreeCardFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityFreeCardFeeText == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed, so the constructor never receives
      // null.
      return new ItemRcdFundsAvailabilityCardBinding((ConstraintLayout) rootView,
          rcdEligibleAccountFeeCard, rcdEligibleAccountFreeCard,
          rcdFundsAvailabilityFeeCardDateText, rcdFundsAvailabilityFeeCardFeeText,
          rcdFundsAvailabilityFreeCardDateText, rcdFundsAvailabilityFreeCardFeeText);
    }
    // For example, if the fee card is found but the free card is not, id holds
    // rcdEligibleAccountFreeCard here and its resource name goes into the message. Only the first
    // missing view in lookup order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so callers of bind and both inflate overloads need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
