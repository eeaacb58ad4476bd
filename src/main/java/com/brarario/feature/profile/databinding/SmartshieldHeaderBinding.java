/*
 * Binds the views of the smartshield_header layout to typed fields, so callers can reach the
 * meter, its two containers, the suggestion text, the toolbar spacer and the task card without
 * looking them up. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind checks six children in a fixed order and builds the binding only when all are
 * present. Otherwise it throws, naming the first id it could not find. The fields are final and
 * set only by the private constructor.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardViewSmall;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SmartshieldHeaderBinding implements ViewBinding {

  /**
   * Same object as smartShieldHeader; getRoot hands it out.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout smartShieldHeader;

  public final ComposeView smartShieldMeter;

  public final LinearLayout smartShieldMeterContainer;

  public final LinearLayout smartShieldMeterContainerBackground;

  public final TextView smartShieldSuggestion;

  public final Space smartShieldToolbarBottomSpace;

  public final FTDSCardViewSmall taskCardContainer;

  public static SmartshieldHeaderBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static SmartshieldHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops LayoutInflater from returning the parent instead of the inflated root,
    // so bind always receives the root. The parent, if given, only supplies layout params. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(ProfileResources.layout.smartshield_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SmartshieldHeaderBinding(ConstraintLayout rootView, ConstraintLayout smartShieldHeader,
      ComposeView smartShieldMeter, LinearLayout smartShieldMeterContainer,
      LinearLayout smartShieldMeterContainerBackground, TextView smartShieldSuggestion,
      Space smartShieldToolbarBottomSpace, FTDSCardViewSmall taskCardContainer) {
    this.rootView = rootView;
    this.smartShieldHeader = smartShieldHeader;
    this.smartShieldMeter = smartShieldMeter;
    this.smartShieldMeterContainer = smartShieldMeterContainer;
    this.smartShieldMeterContainerBackground = smartShieldMeterContainerBackground;
    this.smartShieldSuggestion = smartShieldSuggestion;
    this.smartShieldToolbarBottomSpace = smartShieldToolbarBottomSpace;
    this.taskCardContainer = taskCardContainer;
  }

  public static SmartshieldHeaderBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing. When several are absent, the lookup order decides which one is reported.
    missingId: {
      // The root itself serves as smartShieldHeader, so it needs no lookup or null check. A root
      // of another type throws ClassCastException here.
      ConstraintLayout smartShieldHeader = (ConstraintLayout) rootView;
      id = ProfileResources.id.smartShieldMeter;
      // findChildViewById returns null when no child has the id. A child found with the wrong type
      // throws at the cast.
      ComposeView smartShieldMeter = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldMeter == null) {
        break missingId;
      }

      id = ProfileResources.id.smartShieldMeterContainer;
      LinearLayout smartShieldMeterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldMeterContainer == null) {
        break missingId;
      }

      id = ProfileResources.id.smartShieldMeterContainerBackground;
      LinearLayout smartShieldMeterContainerBackground = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldMeterContainerBackground == null) {
        break missingId;
      }

      id = ProfileResources.id.smartShieldSuggestion;
      TextView smartShieldSuggestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldSuggestion == null) {
        break missingId;
      }

      id = ProfileResources.id.smartShieldToolbarBottomSpace;
      Space smartShieldToolbarBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (smartShieldToolbarBottomSpace == null) {
        break missingId;
      }

      id = ProfileResources.id.taskCardContainer;
      FTDSCardViewSmall taskCardContainer = (FTDSCardViewSmall) ViewBindings.findChildViewById(rootView, id);
      if (taskCardContainer == null) {
        break missingId;
      }

      return new SmartshieldHeaderBinding((ConstraintLayout) rootView, smartShieldHeader,
          smartShieldMeter, smartShieldMeterContainer, smartShieldMeterContainerBackground,
          smartShieldSuggestion, smartShieldToolbarBottomSpace, taskCardContainer);
    }
    // Example: if only the task card is missing, the first five checks pass and id still holds
    // ProfileResources.id.taskCardContainer. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
