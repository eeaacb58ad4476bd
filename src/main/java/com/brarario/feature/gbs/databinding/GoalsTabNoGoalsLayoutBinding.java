/*
 * Binds the goals tab layout used when there are no goals: a create button, an icon, four
 * guidelines and three text views. bind looks up each child in a fixed order and constructs the
 * binding only after all nine are found. Any absent child throws a NullPointerException with that
 * child's resource name. Both inflate overloads lead to bind, so the same checks apply whether the
 * view is freshly inflated or was inflated elsewhere.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class GoalsTabNoGoalsLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton createGoalBtn;

  public final AppCompatImageView goalsIcon;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final TextView introText;

  public final TextView savingMadeSimpleText;

  /**
   * bind sets no text on this view, so its content comes from the layout or from the caller.
   */
  public final TextView totalSavingsBalance;

  private GoalsTabNoGoalsLayoutBinding(ConstraintLayout rootView,
      AppCompatButton createGoalBtn, AppCompatImageView goalsIcon,
      Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, TextView introText,
      TextView savingMadeSimpleText, TextView totalSavingsBalance) {
    this.rootView = rootView;
    this.createGoalBtn = createGoalBtn;
    this.goalsIcon = goalsIcon;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.introText = introText;
    this.savingMadeSimpleText = savingMadeSimpleText;
    this.totalSavingsBalance = totalSavingsBalance;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GoalsTabNoGoalsLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent with false leaves attachment, and the layout params that come with it, to the
    // caller.
    return inflate(inflater, null, false);
  }

  public static GoalsTabNoGoalsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies params during inflation. addView runs only when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.goals_tab_no_goals_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoalsTabNoGoalsLayoutBinding bind(View rootView) {
    // id is declared before the labeled block, so after any break it still identifies the child
    // whose lookup returned null.
    int id;
    missingId: {
      id = ResourceIds.id.createGoalBtn;
      AppCompatButton createGoalBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (createGoalBtn == null) {
        break missingId;
      }

      // This resource id is goals_icon while the field is goalsIcon, so a search by one name will
      // not find the other, and a rename in the layout must be matched here.
      id = ResourceIds.id.goals_icon;
      AppCompatImageView goalsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (goalsIcon == null) {
        break missingId;
      }

      // These guideline ids share names with those in GoalsTabHasGoalsLayoutBinding. Each lookup
      // is confined to this rootView, so the same names in another layout do not interfere.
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

      id = ResourceIds.id.introText;
      TextView introText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = ResourceIds.id.savingMadeSimpleText;
      TextView savingMadeSimpleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingMadeSimpleText == null) {
        break missingId;
      }

      id = ResourceIds.id.total_savings_balance;
      TextView totalSavingsBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSavingsBalance == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so the layout's root type must
      // match.
      return new GoalsTabNoGoalsLayoutBinding((ConstraintLayout) rootView, createGoalBtn, goalsIcon,
          guideline2, guideline3, guideline4, guideline5, introText, savingMadeSimpleText,
          totalSavingsBalance);
    }
    // Example: if createGoalBtn is missing, the very first lookup breaks out with id set to
    // ResourceIds.id.createGoalBtn, and no later child is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
