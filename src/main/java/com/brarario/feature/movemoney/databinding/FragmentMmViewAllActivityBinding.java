/*
 * Binds the views of the fragment_mm_view_all_activity layout to typed final fields: a tab toggle,
 * two alert views, a clear icon, a search input, a swipe-refresh layout, a recycler view and a
 * nested scroll view. inflate builds the tree and passes it to bind; bind finds eight children by
 * ID in a fixed order, takes the root itself as moveMoneyViewAllActivity, and throws with the
 * first missing ID's resource name if any lookup returns null. Instances come only from bind, so
 * every field of a built instance refers to a view.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import tabtoggle.FTDSTabToggle;

import textfield.FTDSTextInputLayout;

/**
 * A view binding representing a FragmentMmViewAllActivity layout.
 */
public final class FragmentMmViewAllActivityBinding implements ViewBinding {

  /**
   * Holds the same object as moveMoneyViewAllActivity, since both are set from the root handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSTabToggle activityGroup;

  @NonNull
  public final FTDSAlertView alertApFeatureMessage;

  @NonNull
  public final AppCompatImageView clearPayeeSearchText;

  @NonNull
  public final ConstraintLayout moveMoneyViewAllActivity;

  @NonNull
  public final FTDSTextInputLayout searchTransactionActivities;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FTDSAlertView viewActivityBanner;

  @NonNull
  public final RecyclerView viewAllActivityRecyclerView;

  @NonNull
  public final NestedScrollView viewAllActivityScrollView;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentMmViewAllActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSTabToggle activityGroup, @NonNull FTDSAlertView alertApFeatureMessage,
      @NonNull AppCompatImageView clearPayeeSearchText,
      @NonNull ConstraintLayout moveMoneyViewAllActivity,
      @NonNull FTDSTextInputLayout searchTransactionActivities,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FTDSAlertView viewActivityBanner,
      @NonNull RecyclerView viewAllActivityRecyclerView,
      @NonNull NestedScrollView viewAllActivityScrollView) {
    this.rootView = rootView;
    this.activityGroup = activityGroup;
    this.alertApFeatureMessage = alertApFeatureMessage;
    this.clearPayeeSearchText = clearPayeeSearchText;
    this.moveMoneyViewAllActivity = moveMoneyViewAllActivity;
    this.searchTransactionActivities = searchTransactionActivities;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewActivityBanner = viewActivityBanner;
    this.viewAllActivityRecyclerView = viewAllActivityRecyclerView;
    this.viewAllActivityScrollView = viewAllActivityScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters and stays
   * unattached.
   */
  @NonNull
  public static FragmentMmViewAllActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmViewAllActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when a parent is
    // given; the parent still shapes the layout parameters, and attaching happens only when
    // attachToParent is true.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_view_all_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in declaration order; a null result breaks to the code after the
   * labelled block with id naming the view that was not found.
   */
  @NonNull
  public static FragmentMmViewAllActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MoveMoneyResources.id.activityGroup;
      FTDSTabToggle activityGroup = (FTDSTabToggle) ViewBindings.findChildViewById(rootView, id);
      if (activityGroup == null) {
        break missingId;
      }

      // The resource ID is written with underscores while the field is camel case, so a failure at
      // this step is reported under the underscored name.
      id = MoveMoneyResources.id.alert_ap_feature_message;
      FTDSAlertView alertApFeatureMessage = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (alertApFeatureMessage == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.clearPayeeSearchText;
      AppCompatImageView clearPayeeSearchText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearPayeeSearchText == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because findChildViewById searches only
      // below the root; this step leaves id unchanged and has no null check, and a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout moveMoneyViewAllActivity = (ConstraintLayout) rootView;

      id = MoveMoneyResources.id.searchTransactionActivities;
      FTDSTextInputLayout searchTransactionActivities = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTransactionActivities == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.viewActivityBanner;
      FTDSAlertView viewActivityBanner = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (viewActivityBanner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.viewAllActivityRecyclerView;
      RecyclerView viewAllActivityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewAllActivityRecyclerView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.viewAllActivityScrollView;
      NestedScrollView viewAllActivityScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (viewAllActivityScrollView == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as moveMoneyViewAllActivity.
      return new FragmentMmViewAllActivityBinding((ConstraintLayout) rootView, activityGroup,
          alertApFeatureMessage, clearPayeeSearchText, moveMoneyViewAllActivity,
          searchTransactionActivities, swipeRefreshLayout, viewActivityBanner,
          viewAllActivityRecyclerView, viewAllActivityScrollView);
    }
    // Example: if activityGroup and the feature alert are found but clearPayeeSearchText is not,
    // id still holds MoveMoneyResources.id.clearPayeeSearchText, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
