/*
 * Gives typed access to the views of a savings-goal card: four text views, a nested card, an inner
 * container and a radial progress indicator, all under a ConstraintLayout root. Both inflate
 * overloads produce the root view and pass it to bind. bind resolves the seven children by id in
 * declaration order and casts the root last. A missing child stops the lookups at once and raises
 * a NullPointerException naming that child's resource. The private constructor makes bind the
 * single path to an instance, so every field is set and non-null once one exists.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSRadialProgressIndicator;

public final class ItemGoalCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSummaryGoalCardSavedAmount;

  @NonNull
  public final TextView accountSummaryGoalCardTargetAmount;

  @NonNull
  public final TextView accountSummaryGoalCardTitle;

  @NonNull
  public final TextView accountSummaryGoalTimeLeftTextView;

  /**
   * A card nested below the root, located by id, so it is a separate view from the
   * ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final FTDSCardView accountSummarySavingsGoalCardView;

  /**
   * container is a ConstraintLayout found by id under the root, so it is a different object from
   * rootView even though both share a type.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as FTDSRadialProgressIndicator, so the view with this id must be that class or a
   * subclass, or bind's cast throws ClassCastException.
   */
  @NonNull
  public final FTDSRadialProgressIndicator radialProgressIndicator;

  private ItemGoalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSummaryGoalCardSavedAmount,
      @NonNull TextView accountSummaryGoalCardTargetAmount,
      @NonNull TextView accountSummaryGoalCardTitle,
      @NonNull TextView accountSummaryGoalTimeLeftTextView,
      @NonNull FTDSCardView accountSummarySavingsGoalCardView,
      @NonNull ConstraintLayout container,
      @NonNull FTDSRadialProgressIndicator radialProgressIndicator) {
    this.rootView = rootView;
    this.accountSummaryGoalCardSavedAmount = accountSummaryGoalCardSavedAmount;
    this.accountSummaryGoalCardTargetAmount = accountSummaryGoalCardTargetAmount;
    this.accountSummaryGoalCardTitle = accountSummaryGoalCardTitle;
    this.accountSummaryGoalTimeLeftTextView = accountSummaryGoalTimeLeftTextView;
    this.accountSummarySavingsGoalCardView = accountSummarySavingsGoalCardView;
    this.container = container;
    this.radialProgressIndicator = radialProgressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, and attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with
    // attachToRoot false. The addView below attaches it, and calling with attachToParent true and
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(ResourceIds.layout.item_goal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalCardBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be reported by name.
    int id;
    // Seven lookups share one id variable. Each assignment comes right before its search, so a
    // break leaves id naming the view that failed. For instance, if the first five children exist
    // and container is absent, the radial indicator is never looked up and the error names
    // container.
    missingId: {
      id = ResourceIds.id.accountSummaryGoalCardSavedAmount;
      TextView accountSummaryGoalCardSavedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryGoalCardSavedAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.accountSummaryGoalCardTargetAmount;
      TextView accountSummaryGoalCardTargetAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryGoalCardTargetAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.accountSummaryGoalCardTitle;
      TextView accountSummaryGoalCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryGoalCardTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.accountSummaryGoalTimeLeftTextView;
      TextView accountSummaryGoalTimeLeftTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryGoalTimeLeftTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.accountSummarySavingsGoalCardView;
      FTDSCardView accountSummarySavingsGoalCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummarySavingsGoalCardView == null) {
        break missingId;
      }

      id = ResourceIds.id.container;
      // The lookup searches below rootView, and the root's own id plays no part in it, which keeps
      // this container distinct from the root.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.id.radialProgressIndicator;
      FTDSRadialProgressIndicator radialProgressIndicator = (FTDSRadialProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (radialProgressIndicator == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view message.
      return new ItemGoalCardBinding((ConstraintLayout) rootView, accountSummaryGoalCardSavedAmount,
          accountSummaryGoalCardTargetAmount, accountSummaryGoalCardTitle,
          accountSummaryGoalTimeLeftTextView, accountSummarySavingsGoalCardView, container,
          radialProgressIndicator);
    }
    // getResourceName turns the saved integer id into its full resource name, so the exception
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
