/*
 * Gives typed access to the celebration bottom-sheet layout: a Lottie animation, two buttons, two
 * guidelines and a message text under a ConstraintLayout root. Either inflate overload inflates
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each of the six required children by id in a fixed order and builds an instance only when all of
 * them are found. A missing child stops binding with a NullPointerException naming that id, so a
 * partly filled binding is never returned.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class BottomSheetCelebrationBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied root to ConstraintLayout, so any other root
   * type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView celebrationAnimView;

  public final Button createGoalBtn;

  public final Button dismissBtn;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final TextView message;

  private BottomSheetCelebrationBinding(ConstraintLayout rootView,
      LottieAnimationView celebrationAnimView, Button createGoalBtn, Button dismissBtn,
      Guideline guideline7, Guideline guideline8, TextView message) {
    this.rootView = rootView;
    this.celebrationAnimView = celebrationAnimView;
    this.createGoalBtn = createGoalBtn;
    this.dismissBtn = dismissBtn;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.message = message;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  public static BottomSheetCelebrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetCelebrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches the view itself; the parent only supplies
    // layout parameters, and attaching happens explicitly below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetCelebrationBinding bind(View rootView) {
    // Leaves the block at the first missing required child; its id is reported below.
    int id;
    missingId: {
      id = ResourceIds.id.celebrationAnimView;
      LottieAnimationView celebrationAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (celebrationAnimView == null) {
        break missingId;
      }

      id = ResourceIds.id.createGoalBtn;
      Button createGoalBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createGoalBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.dismissBtn;
      Button dismissBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline8;
      Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = ResourceIds.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BottomSheetCelebrationBinding((ConstraintLayout) rootView, celebrationAnimView,
          createGoalBtn, dismissBtn, guideline7, guideline8, message);
    }
    // This is reached only through a break, so id holds the first absent child. For example, if
    // the animation view and createGoalBtn are found but dismissBtn is not, the message names the
    // dismissBtn resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
