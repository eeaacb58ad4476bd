/*
 * Turns the goals item layout into a holder of typed view references. Both inflate overloads
 * create the view tree from the layout resource and pass its root to bind. bind looks up the
 * create-goal text, the header text and the goals RecyclerView by id and keeps them with the root.
 * A layout missing any of the three fails in bind with an exception naming the first id not found.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewGoalsRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSummaryCreateGoalTextView;

  @NonNull
  public final TextView accountSummaryGoalsHeaderTextView;

  @NonNull
  public final RecyclerView goalsRecyclerView;

  private ItemViewGoalsRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSummaryCreateGoalTextView,
      @NonNull TextView accountSummaryGoalsHeaderTextView,
      @NonNull RecyclerView goalsRecyclerView) {
    this.rootView = rootView;
    this.accountSummaryCreateGoalTextView = accountSummaryCreateGoalTextView;
    this.accountSummaryGoalsHeaderTextView = accountSummaryGoalsHeaderTextView;
    this.goalsRecyclerView = goalsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGoalsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGoalsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params, but attach is false, so it returns the layout's
    // own root rather than parent, and that root is what bind must receive; when attachToParent is
    // true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(DashboardResources.layout.item_view_goals_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGoalsRecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup sets id before searching and breaks out of this block on null, so the
    // statements after the block run only when a view is missing; id then names the first absent
    // one in the order create-goal text, header text, RecyclerView.
    missingId: {
      id = DashboardResources.id.accountSummaryCreateGoalTextView;
      TextView accountSummaryCreateGoalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryCreateGoalTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.accountSummaryGoalsHeaderTextView;
      TextView accountSummaryGoalsHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSummaryGoalsHeaderTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.goalsRecyclerView;
      RecyclerView goalsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goalsRecyclerView == null) {
        break missingId;
      }

      return new ItemViewGoalsRecyclerViewBinding((ConstraintLayout) rootView,
          accountSummaryCreateGoalTextView, accountSummaryGoalsHeaderTextView, goalsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
