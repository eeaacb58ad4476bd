/*
 * Wraps the inflated landing layout so callers reach its root and twelve child views through typed
 * final fields instead of repeated id lookups. Both inflate methods end in bind, and a caller can
 * also pass an already inflated root to bind directly. bind resolves every required child by id in
 * a fixed order. It then either builds the binding through the private constructor or throws on
 * the first child it cannot find. Once built, the binding holds no state of its own; its fields
 * point into the single view tree returned by getRoot.
 */
package com.brarario.feature.checkdeposit.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import carousel.CarouselPagingIndicator;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind because the constructor is private, so every field is non-null
 * by the time a caller sees it.
 */
public final class FragmentRcdLandingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselPagingIndicator carouselPagingIndicator;

  @NonNull
  public final LinearLayoutCompat depositLimitContainer;

  @NonNull
  public final RecyclerView depositLimitRecyclerView;

  @NonNull
  public final FTDSAlertView landingRcdAlert;

  @NonNull
  public final ImageView rcdLandingCardImageView;

  @NonNull
  public final TextView rcdLandingDisclosureTV;

  @NonNull
  public final TextView rcdLandingHeadingTV;

  @NonNull
  public final ConstraintLayout rcdLandingLoadingStatusContainer;

  @NonNull
  public final Button rcdLandingNewDepositButton;

  @NonNull
  public final TextView rcdLandingRemainingLimitTV;

  @NonNull
  public final TextView rcdLandingSubTitleTV;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View toAccountDivider;

  /**
   * Only stores its arguments; every null check has already happened in bind before this runs.
   */
  private FragmentRcdLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselPagingIndicator carouselPagingIndicator,
      @NonNull LinearLayoutCompat depositLimitContainer,
      @NonNull RecyclerView depositLimitRecyclerView, @NonNull FTDSAlertView landingRcdAlert,
      @NonNull ImageView rcdLandingCardImageView, @NonNull TextView rcdLandingDisclosureTV,
      @NonNull TextView rcdLandingHeadingTV,
      @NonNull ConstraintLayout rcdLandingLoadingStatusContainer,
      @NonNull Button rcdLandingNewDepositButton, @NonNull TextView rcdLandingRemainingLimitTV,
      @NonNull TextView rcdLandingSubTitleTV, @NonNull View toAccountDivider) {
    this.rootView = rootView;
    this.carouselPagingIndicator = carouselPagingIndicator;
    this.depositLimitContainer = depositLimitContainer;
    this.depositLimitRecyclerView = depositLimitRecyclerView;
    this.landingRcdAlert = landingRcdAlert;
    this.rcdLandingCardImageView = rcdLandingCardImageView;
    this.rcdLandingDisclosureTV = rcdLandingDisclosureTV;
    this.rcdLandingHeadingTV = rcdLandingHeadingTV;
    this.rcdLandingLoadingStatusContainer = rcdLandingLoadingStatusContainer;
    this.rcdLandingNewDepositButton = rcdLandingNewDepositButton;
    this.rcdLandingRemainingLimitTV = rcdLandingRemainingLimitTV;
    this.rcdLandingSubTitleTV = rcdLandingSubTitleTV;
    this.toAccountDivider = toAccountDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout parameters for the root and nothing is
   * attached; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentRcdLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRcdLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater uses
    // parent only for layout parameters and returns the layout's own root. Passing true would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(CheckDepositResources.layout.fragment_rcd_landing, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing the exception is thrown while root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView and never matches the root itself, which instead must be
   * a ConstraintLayout for the final cast to pass.
   */
  @NonNull
  public static FragmentRcdLandingBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks out of this labeled block, skipping every later lookup and the
    // constructor, and reaches the throw below with id still set to the missing view.
    missingId: {
      id = CheckDepositResources.id.carouselPagingIndicator;
      // Each cast assumes the view under this id has the declared class; a view of another class
      // fails here with ClassCastException rather than the missing-view error.
      CarouselPagingIndicator carouselPagingIndicator = (CarouselPagingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (carouselPagingIndicator == null) {
        break missingId;
      }

      id = CheckDepositResources.id.depositLimitContainer;
      LinearLayoutCompat depositLimitContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (depositLimitContainer == null) {
        break missingId;
      }

      id = CheckDepositResources.id.depositLimitRecyclerView;
      RecyclerView depositLimitRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (depositLimitRecyclerView == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both this alert and rcdLandingHeadingTV are missing,
      // the lookups stop here and the error names only landing_rcd_alert.
      id = CheckDepositResources.id.landing_rcd_alert;
      FTDSAlertView landingRcdAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (landingRcdAlert == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingCardImageView;
      ImageView rcdLandingCardImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingCardImageView == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingDisclosureTV;
      TextView rcdLandingDisclosureTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingDisclosureTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingHeadingTV;
      TextView rcdLandingHeadingTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingHeadingTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingLoadingStatusContainer;
      ConstraintLayout rcdLandingLoadingStatusContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingLoadingStatusContainer == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingNewDepositButton;
      Button rcdLandingNewDepositButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingNewDepositButton == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingRemainingLimitTV;
      TextView rcdLandingRemainingLimitTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingRemainingLimitTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdLandingSubTitleTV;
      TextView rcdLandingSubTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdLandingSubTitleTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.toAccountDivider;
      View toAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (toAccountDivider == null) {
        break missingId;
      }

      // The rootView cast runs only after all twelve lookups pass; a layout whose top element is
      // not a ConstraintLayout fails here with ClassCastException.
      return new FragmentRcdLandingBinding((ConstraintLayout) rootView, carouselPagingIndicator,
          depositLimitContainer, depositLimitRecyclerView, landingRcdAlert,
          rcdLandingCardImageView, rcdLandingDisclosureTV, rcdLandingHeadingTV,
          rcdLandingLoadingStatusContainer, rcdLandingNewDepositButton, rcdLandingRemainingLimitTV,
          rcdLandingSubTitleTV, toAccountDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // carousel indicator is reported as an id/carouselPagingIndicator entry instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException carrying that name, instead of
    // as a null field dereferenced later; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
