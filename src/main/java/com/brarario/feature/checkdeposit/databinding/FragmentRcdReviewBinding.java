/*
 * Binds the review layout, a ScrollView root with thirteen required children, to typed final
 * fields. Both inflate overloads lead into bind. bind walks the children by id from
 * depositAmountDivider to toAccountDivider and stops at the first one that is absent. When none is
 * absent, it passes all of them to the private constructor. The resulting object only mirrors the
 * view tree and keeps no data beyond these references.
 */
package com.brarario.feature.checkdeposit.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once, and the only path to an instance runs through the null checks
 * in bind.
 */
public final class FragmentRcdReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, so callers can use scrolling methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as View, like fundsAvailabilityDivider and toAccountDivider, so bind takes whatever
   * view class the layout uses under these ids.
   */
  @NonNull
  public final View depositAmountDivider;

  @NonNull
  public final FTDSAlertView depositHoldWarning;

  @NonNull
  public final View fundsAvailabilityDivider;

  @NonNull
  public final ConstraintLayout rcdFundsAvailabilityContainer;

  @NonNull
  public final TextView rcdReviewDepositAmountTV;

  @NonNull
  public final TextView rcdReviewDepositAmountTitleTV;

  @NonNull
  public final Button rcdReviewDepositButton;

  @NonNull
  public final TextView rcdReviewFundsAvailabilityTV;

  @NonNull
  public final TextView rcdReviewFundsAvailabilityTitleTV;

  @NonNull
  public final TextView rcdReviewTitleTV;

  @NonNull
  public final TextView rcdReviewToAccountTV;

  @NonNull
  public final TextView rcdReviewToAccountTitleTV;

  @NonNull
  public final View toAccountDivider;

  /**
   * Receives views that bind has already checked as non-null; it performs no checks of its own.
   */
  private FragmentRcdReviewBinding(@NonNull ScrollView rootView, @NonNull View depositAmountDivider,
      @NonNull FTDSAlertView depositHoldWarning, @NonNull View fundsAvailabilityDivider,
      @NonNull ConstraintLayout rcdFundsAvailabilityContainer,
      @NonNull TextView rcdReviewDepositAmountTV,
      @NonNull TextView rcdReviewDepositAmountTitleTV, @NonNull Button rcdReviewDepositButton,
      @NonNull TextView rcdReviewFundsAvailabilityTV,
      @NonNull TextView rcdReviewFundsAvailabilityTitleTV, @NonNull TextView rcdReviewTitleTV,
      @NonNull TextView rcdReviewToAccountTV, @NonNull TextView rcdReviewToAccountTitleTV,
      @NonNull View toAccountDivider) {
    this.rootView = rootView;
    this.depositAmountDivider = depositAmountDivider;
    this.depositHoldWarning = depositHoldWarning;
    this.fundsAvailabilityDivider = fundsAvailabilityDivider;
    this.rcdFundsAvailabilityContainer = rcdFundsAvailabilityContainer;
    this.rcdReviewDepositAmountTV = rcdReviewDepositAmountTV;
    this.rcdReviewDepositAmountTitleTV = rcdReviewDepositAmountTitleTV;
    this.rcdReviewDepositButton = rcdReviewDepositButton;
    this.rcdReviewFundsAvailabilityTV = rcdReviewFundsAvailabilityTV;
    this.rcdReviewFundsAvailabilityTitleTV = rcdReviewFundsAvailabilityTitleTV;
    this.rcdReviewTitleTV = rcdReviewTitleTV;
    this.rcdReviewToAccountTV = rcdReviewToAccountTV;
    this.rcdReviewToAccountTitleTV = rcdReviewToAccountTitleTV;
    this.toAccountDivider = toAccountDivider;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView; the same object comes back on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the returned root is detached and
   * the caller must add it to a container.
   */
  @NonNull
  public static FragmentRcdReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRcdReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own ScrollView. Passing true would
    // return parent instead, and bind would then search and cast parent.
    View root = inflater.inflate(CheckDepositResources.layout.fragment_rcd_review, parent, false);
    // A true flag with a null parent throws from addView, so callers passing true must also pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing the exception comes while root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Each required child is fetched beneath rootView in declaration order, and each is checked for
   * null before the next one is looked up.
   */
  @NonNull
  public static FragmentRcdReviewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing one can be named in the error.
    int id;
    // Breaking out of this label is the only way to reach the throw below; the normal path returns
    // from inside the block.
    missingId: {
      id = CheckDepositResources.id.depositAmountDivider;
      View depositAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountDivider == null) {
        break missingId;
      }

      id = CheckDepositResources.id.depositHoldWarning;
      // An FTDSAlertView is expected under depositHoldWarning; any other view class there raises
      // ClassCastException, not the missing-view error.
      FTDSAlertView depositHoldWarning = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (depositHoldWarning == null) {
        break missingId;
      }

      id = CheckDepositResources.id.fundsAvailabilityDivider;
      View fundsAvailabilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (fundsAvailabilityDivider == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityContainer;
      ConstraintLayout rcdFundsAvailabilityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityContainer == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewDepositAmountTV;
      TextView rcdReviewDepositAmountTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewDepositAmountTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewDepositAmountTitleTV;
      TextView rcdReviewDepositAmountTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewDepositAmountTitleTV == null) {
        break missingId;
      }

      // Example of the fixed order: if this button and rcdReviewTitleTV are both missing, the
      // lookups stop here and the message names only rcdReviewDepositButton.
      id = CheckDepositResources.id.rcdReviewDepositButton;
      Button rcdReviewDepositButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewDepositButton == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewFundsAvailabilityTV;
      TextView rcdReviewFundsAvailabilityTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewFundsAvailabilityTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewFundsAvailabilityTitleTV;
      TextView rcdReviewFundsAvailabilityTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewFundsAvailabilityTitleTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewTitleTV;
      TextView rcdReviewTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewTitleTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewToAccountTV;
      TextView rcdReviewToAccountTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewToAccountTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewToAccountTitleTV;
      TextView rcdReviewToAccountTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewToAccountTitleTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.toAccountDivider;
      View toAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (toAccountDivider == null) {
        break missingId;
      }

      // The ScrollView cast is the last check. A layout whose top element has another class passes
      // every lookup and then fails here with ClassCastException.
      return new FragmentRcdReviewBinding((ScrollView) rootView, depositAmountDivider,
          depositHoldWarning, fundsAvailabilityDivider, rcdFundsAvailabilityContainer,
          rcdReviewDepositAmountTV, rcdReviewDepositAmountTitleTV, rcdReviewDepositButton,
          rcdReviewFundsAvailabilityTV, rcdReviewFundsAvailabilityTitleTV, rcdReviewTitleTV,
          rcdReviewToAccountTV, rcdReviewToAccountTitleTV, toAccountDivider);
    }
    // The numeric id is turned back into its resource name, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
