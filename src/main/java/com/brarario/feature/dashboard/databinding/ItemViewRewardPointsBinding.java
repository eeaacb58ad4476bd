/*
 * Binds the reward points card layout, rooted in an FTDSCardView, to typed references for its
 * alert area, info button, inner containers, maintenance message, title texts and points texts.
 * inflate builds the layout and hands its root to bind. bind looks up nine child views by id in a
 * fixed order and reuses the root as rewardsPointsCard. All of them are kept in one immutable
 * holder, and the first id that cannot be found is reported in the thrown exception.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import inlinemessage.FTDSInlineMessage;

public final class ItemViewRewardPointsBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final LinearLayout alertView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ConstraintLayout rewardsConstraint;

  @NonNull
  public final FTDSInlineMessage rewardsMaintenanceMessage;

  @NonNull
  public final ConstraintLayout rewardsPointErrorContainer;

  /**
   * Same object as rootView; bind fills it from the root without a lookup.
   */
  @NonNull
  public final FTDSCardView rewardsPointsCard;

  @NonNull
  public final TextView rewardsPointsTitleLabel;

  @NonNull
  public final TextView rewardsPointsTitleText;

  @NonNull
  public final TextView textPointsValue;

  @NonNull
  public final TextView totalPointsLabelTextview;

  private ItemViewRewardPointsBinding(@NonNull FTDSCardView rootView,
      @NonNull LinearLayout alertView, @NonNull ImageButton infoButton,
      @NonNull ConstraintLayout rewardsConstraint,
      @NonNull FTDSInlineMessage rewardsMaintenanceMessage,
      @NonNull ConstraintLayout rewardsPointErrorContainer,
      @NonNull FTDSCardView rewardsPointsCard, @NonNull TextView rewardsPointsTitleLabel,
      @NonNull TextView rewardsPointsTitleText, @NonNull TextView textPointsValue,
      @NonNull TextView totalPointsLabelTextview) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.infoButton = infoButton;
    this.rewardsConstraint = rewardsConstraint;
    this.rewardsMaintenanceMessage = rewardsMaintenanceMessage;
    this.rewardsPointErrorContainer = rewardsPointErrorContainer;
    this.rewardsPointsCard = rewardsPointsCard;
    this.rewardsPointsTitleLabel = rewardsPointsTitleLabel;
    this.rewardsPointsTitleText = rewardsPointsTitleText;
    this.textPointsValue = textPointsValue;
    this.totalPointsLabelTextview = totalPointsLabelTextview;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRewardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRewardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card root itself rather than parent, which is
    // what bind needs; parent contributes layout params and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(DashboardResources.layout.item_view_reward_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRewardPointsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go alertView, infoButton, rewardsConstraint, rewardsMaintenanceMessage, the error
    // container, the two title texts, the points value, then the total label; for example, a
    // layout lacking both infoButton and text_points_value reports infoButton.
    missingId: {
      id = DashboardResources.id.alertView;
      LinearLayout alertView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = DashboardResources.id.infoButton;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = DashboardResources.id.rewardsConstraint;
      ConstraintLayout rewardsConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsConstraint == null) {
        break missingId;
      }

      id = DashboardResources.id.rewardsMaintenanceMessage;
      FTDSInlineMessage rewardsMaintenanceMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(rootView, id);
      if (rewardsMaintenanceMessage == null) {
        break missingId;
      }

      // From here on most ids are snake_case resource names, mapped onto camelCase fields.
      id = DashboardResources.id.rewards_point_error_container;
      ConstraintLayout rewardsPointErrorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointErrorContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup or null check, so id still holds the error-container
      // id here, but no break can happen before id is reassigned; a root that is not an
      // FTDSCardView fails at this cast.
      FTDSCardView rewardsPointsCard = (FTDSCardView) rootView;

      id = DashboardResources.id.rewards_points_title_label;
      TextView rewardsPointsTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointsTitleLabel == null) {
        break missingId;
      }

      id = DashboardResources.id.rewards_points_title_text;
      TextView rewardsPointsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointsTitleText == null) {
        break missingId;
      }

      id = DashboardResources.id.text_points_value;
      TextView textPointsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPointsValue == null) {
        break missingId;
      }

      id = DashboardResources.id.total_points_label_textview;
      TextView totalPointsLabelTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPointsLabelTextview == null) {
        break missingId;
      }

      return new ItemViewRewardPointsBinding((FTDSCardView) rootView, alertView, infoButton,
          rewardsConstraint, rewardsMaintenanceMessage, rewardsPointErrorContainer,
          rewardsPointsCard, rewardsPointsTitleLabel, rewardsPointsTitleText, textPointsValue,
          totalPointsLabelTextview);
    }
    // Runs only after a break, when id holds the failing lookup; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
