/*
 * Binds the card-management landing layout to five typed child references under a ConstraintLayout
 * root. Inflate creates the tree and hands the root to bind. Bind checks each required id in
 * alphabetical field order and casts it to its class. The first missing one throws a
 * NullPointerException with its resource name; otherwise the private constructor stores the views.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentCardManagementLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  /**
   * A FragmentContainerView, typed as such so callers can reach it directly.
   */
  @NonNull
  public final FragmentContainerView cardManagementNavHost;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView textFeatureName;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private FragmentCardManagementLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer,
      @NonNull FragmentContainerView cardManagementNavHost, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView textFeatureName) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.cardManagementNavHost = cardManagementNavHost;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.textFeatureName = textFeatureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no container layout params and is left detached.
   */
  @NonNull
  public static FragmentCardManagementLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent affects only the layout params, because inflation never attaches. Attaching happens
   * by hand afterwards, so bind always sees the layout root.
   */
  @NonNull
  public static FragmentCardManagementLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_management_landing, parent, false);
    // If this is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardManagementLandingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Because id is updated before each lookup, the error names the first absent view. For
    // example, if alertsContainer exists but card_management_nav_host does not, the message names
    // card_management_nav_host.
    missingId: {
      id = AppResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = AppResources.id.card_management_nav_host;
      FragmentContainerView cardManagementNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (cardManagementNavHost == null) {
        break missingId;
      }

      id = AppResources.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.id.text_feature_name;
      TextView textFeatureName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFeatureName == null) {
        break missingId;
      }

      return new FragmentCardManagementLandingBinding((ConstraintLayout) rootView, alertsContainer,
          cardManagementNavHost, guidelineEnd, guidelineStart, textFeatureName);
    }
    // Only a break reaches here; the id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
