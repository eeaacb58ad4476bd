/*
 * Binds the goals tab layout used when goals exist: two action buttons, the goal card list and
 * four guidelines. Callers either inflate or bind. bind resolves the seven children in order and
 * builds the binding only when all are present. The first missing child ends the call with a
 * NullPointerException naming its resource.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class GoalsTabHasGoalsLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton addMoneyToGoalBtn;

  public final AppCompatButton createNewGoalBtn;

  public final RecyclerView goalCardRecycler;

  /**
   * The guidelines are required like every other child, so removing one from the layout makes bind
   * throw even though a guideline only positions other views.
   */
  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  private GoalsTabHasGoalsLayoutBinding(ConstraintLayout rootView,
      AppCompatButton addMoneyToGoalBtn, AppCompatButton createNewGoalBtn,
      RecyclerView goalCardRecycler, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5) {
    this.rootView = rootView;
    this.addMoneyToGoalBtn = addMoneyToGoalBtn;
    this.createNewGoalBtn = createNewGoalBtn;
    this.goalCardRecycler = goalCardRecycler;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GoalsTabHasGoalsLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent with false means no parent params are applied, and the caller must attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  public static GoalsTabHasGoalsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only when attachToParent is true, and a null parent in that case
    // fails at addView.
    View root = inflater.inflate(ResourceIds.layout.goals_tab_has_goals_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoalsTabHasGoalsLayoutBinding bind(View rootView) {
    // id keeps the last attempted lookup, so the error path can name the view that was missing.
    int id;
    missingId: {
      id = ResourceIds.id.addMoneyToGoalBtn;
      AppCompatButton addMoneyToGoalBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (addMoneyToGoalBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.createNewGoalBtn;
      AppCompatButton createNewGoalBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (createNewGoalBtn == null) {
        break missingId;
      }

      // Only the presence and type of the list are checked here. No adapter or layout manager is
      // set, so the caller must configure the RecyclerView before it shows anything.
      id = ResourceIds.id.goalCardRecycler;
      RecyclerView goalCardRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goalCardRecycler == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline5;
      Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws
      // ClassCastException rather than the missing-view error.
      return new GoalsTabHasGoalsLayoutBinding((ConstraintLayout) rootView, addMoneyToGoalBtn,
          createNewGoalBtn, goalCardRecycler, guideline2, guideline3, guideline4, guideline5);
    }
    // Example: if guideline4 is absent, the earlier lookups succeed, the break leaves id at
    // ResourceIds.id.guideline4, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
