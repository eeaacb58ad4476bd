/*
 * Wraps the fragment_smartshield_check_list layout, a ConstraintLayout root holding alert banners,
 * a tab toggle, a tooltip, a card, a swipe-refresh layout, three RecyclerViews and a paging
 * indicator, as nineteen typed view fields. Both inflate overloads create the tree from the layout
 * resource and pass it to bind, which looks up each required child by id in a fixed sequence. Only
 * when all nineteen are found does bind call the private constructor, so a binding never holds a
 * null field. A missing view stops the sequence and raises a NullPointerException naming that
 * view's resource entry.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import card.FTDSCardView;

import carousel.CarouselPagingIndicator;

import com.brarario.feature.profile.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import tabtoggle.FTDSTabToggle;

import tooltip.FTDSTooltip;

public final class FragmentSmartshieldCheckListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps the ConstraintLayout type for callers that need it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSecuritySoloTitle;

  @NonNull
  public final FTDSTabToggle completeIncompleteTab;

  @NonNull
  public final ImageView forwardChevron;

  @NonNull
  public final LinearLayout gotYouCoveredParentLayout;

  @NonNull
  public final FTDSTooltip gotYouCoveredToolTip;

  @NonNull
  public final TextView idAlertSubText;

  @NonNull
  public final FTDSCardView identityAlertCardContainer;

  @NonNull
  public final ImageView identityAlertCardIcon;

  @NonNull
  public final RecyclerView loginManagementRecyclerView;

  @NonNull
  public final TextView manageLoginTitle;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final FTDSAlertView smartShieldLoadingErrorBanner;

  @NonNull
  public final FTDSAlertView smartShieldMaintenanceWarningBanner;

  @NonNull
  public final SwipeRefreshLayout smartShieldRefreshLayout;

  @NonNull
  public final RecyclerView smartShieldTaskRecyclerView;

  @NonNull
  public final RecyclerView smartshieldCarousel;

  @NonNull
  public final LinearLayoutCompat smartshieldCarouselContainer;

  @NonNull
  public final CarouselPagingIndicator smartshieldCarouselInd;

  @NonNull
  public final TextView textFurtherEnhance;

  /**
   * Private, so code outside this class obtains instances only through bind or inflate; it just
   * stores references that bind has already checked for null.
   */
  private FragmentSmartshieldCheckListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSecuritySoloTitle, @NonNull FTDSTabToggle completeIncompleteTab,
      @NonNull ImageView forwardChevron, @NonNull LinearLayout gotYouCoveredParentLayout,
      @NonNull FTDSTooltip gotYouCoveredToolTip, @NonNull TextView idAlertSubText,
      @NonNull FTDSCardView identityAlertCardContainer, @NonNull ImageView identityAlertCardIcon,
      @NonNull RecyclerView loginManagementRecyclerView, @NonNull TextView manageLoginTitle,
      @NonNull TextView noItemsText,
      @NonNull FTDSAlertView smartShieldLoadingErrorBanner,
      @NonNull FTDSAlertView smartShieldMaintenanceWarningBanner,
      @NonNull SwipeRefreshLayout smartShieldRefreshLayout,
      @NonNull RecyclerView smartShieldTaskRecyclerView,
      @NonNull RecyclerView smartshieldCarousel,
      @NonNull LinearLayoutCompat smartshieldCarouselContainer,
      @NonNull CarouselPagingIndicator smartshieldCarouselInd,
      @NonNull TextView textFurtherEnhance) {
    this.rootView = rootView;
    this.accountSecuritySoloTitle = accountSecuritySoloTitle;
    this.completeIncompleteTab = completeIncompleteTab;
    this.forwardChevron = forwardChevron;
    this.gotYouCoveredParentLayout = gotYouCoveredParentLayout;
    this.gotYouCoveredToolTip = gotYouCoveredToolTip;
    this.idAlertSubText = idAlertSubText;
    this.identityAlertCardContainer = identityAlertCardContainer;
    this.identityAlertCardIcon = identityAlertCardIcon;
    this.loginManagementRecyclerView = loginManagementRecyclerView;
    this.manageLoginTitle = manageLoginTitle;
    this.noItemsText = noItemsText;
    this.smartShieldLoadingErrorBanner = smartShieldLoadingErrorBanner;
    this.smartShieldMaintenanceWarningBanner = smartShieldMaintenanceWarningBanner;
    this.smartShieldRefreshLayout = smartShieldRefreshLayout;
    this.smartShieldTaskRecyclerView = smartShieldTaskRecyclerView;
    this.smartshieldCarousel = smartshieldCarousel;
    this.smartshieldCarouselContainer = smartshieldCarouselContainer;
    this.smartshieldCarouselInd = smartshieldCarouselInd;
    this.textFurtherEnhance = textFurtherEnhance;
  }

  /**
   * Returns the same root bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false, for callers
   * that attach the returned root themselves.
   */
  @NonNull
  public static FragmentSmartshieldCheckListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartshieldCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout params here; the view is not yet in
    // parent's hierarchy.
    View root = inflater.inflate(R.layout.fragment_smartshield_check_list, parent, false);
    // With attachToParent true the parent must be given, as addView is called on it without a
    // check; the view is attached before bind runs, so if bind throws, the view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree, however inflated, provided it contains every id below with the expected
   * view types and its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentSmartshieldCheckListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and the first null one breaks out with id still set to it,
    // so only one missing view is reported per call even if several are absent. For example, if
    // both noItemsText and textFurtherEnhance are missing, the message names noItemsText because
    // its lookup comes first.
    missingId: {
      id = R.id.accountSecuritySoloTitle;
      // Each cast assumes the view under that id has the listed type; a view of another type
      // causes ClassCastException here, not the missing-view exception.
      TextView accountSecuritySoloTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSecuritySoloTitle == null) {
        break missingId;
      }

      id = R.id.completeIncompleteTab;
      FTDSTabToggle completeIncompleteTab = (FTDSTabToggle) ViewBindings.findChildViewById(rootView, id);
      if (completeIncompleteTab == null) {
        break missingId;
      }

      id = R.id.forwardChevron;
      ImageView forwardChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forwardChevron == null) {
        break missingId;
      }

      id = R.id.gotYouCoveredParentLayout;
      LinearLayout gotYouCoveredParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gotYouCoveredParentLayout == null) {
        break missingId;
      }

      id = R.id.gotYouCoveredToolTip;
      FTDSTooltip gotYouCoveredToolTip = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (gotYouCoveredToolTip == null) {
        break missingId;
      }

      id = R.id.idAlertSubText;
      TextView idAlertSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idAlertSubText == null) {
        break missingId;
      }

      id = R.id.identityAlertCardContainer;
      FTDSCardView identityAlertCardContainer = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (identityAlertCardContainer == null) {
        break missingId;
      }

      id = R.id.identityAlertCardIcon;
      ImageView identityAlertCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (identityAlertCardIcon == null) {
        break missingId;
      }

      id = R.id.loginManagementRecyclerView;
      RecyclerView loginManagementRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (loginManagementRecyclerView == null) {
        break missingId;
      }

      id = R.id.manageLoginTitle;
      TextView manageLoginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manageLoginTitle == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.smartShieldLoadingErrorBanner;
      FTDSAlertView smartShieldLoadingErrorBanner = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldLoadingErrorBanner == null) {
        break missingId;
      }

      id = R.id.smartShieldMaintenanceWarningBanner;
      FTDSAlertView smartShieldMaintenanceWarningBanner = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldMaintenanceWarningBanner == null) {
        break missingId;
      }

      id = R.id.smartShieldRefreshLayout;
      SwipeRefreshLayout smartShieldRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldRefreshLayout == null) {
        break missingId;
      }

      id = R.id.smartShieldTaskRecyclerView;
      RecyclerView smartShieldTaskRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldTaskRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartshieldCarousel;
      RecyclerView smartshieldCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (smartshieldCarousel == null) {
        break missingId;
      }

      id = R.id.smartshieldCarouselContainer;
      LinearLayoutCompat smartshieldCarouselContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (smartshieldCarouselContainer == null) {
        break missingId;
      }

      id = R.id.smartshieldCarouselInd;
      CarouselPagingIndicator smartshieldCarouselInd = (CarouselPagingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (smartshieldCarouselInd == null) {
        break missingId;
      }

      id = R.id.textFurtherEnhance;
      TextView textFurtherEnhance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFurtherEnhance == null) {
        break missingId;
      }

      // The root cast is reached only after all nineteen lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentSmartshieldCheckListBinding((ConstraintLayout) rootView,
          accountSecuritySoloTitle, completeIncompleteTab, forwardChevron,
          gotYouCoveredParentLayout, gotYouCoveredToolTip, idAlertSubText,
          identityAlertCardContainer, identityAlertCardIcon, loginManagementRecyclerView,
          manageLoginTitle, noItemsText, smartShieldLoadingErrorBanner,
          smartShieldMaintenanceWarningBanner, smartShieldRefreshLayout,
          smartShieldTaskRecyclerView, smartshieldCarousel, smartshieldCarouselContainer,
          smartshieldCarouselInd, textFurtherEnhance);
    }
    // getResourceName maps the saved numeric id to its package:type/entry name, which follows the
    // fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
