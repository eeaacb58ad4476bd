/*
 * Binds the goal summary layout, rooted in a ConstraintLayout, to typed references. Six of its
 * sections are included layouts, so bind wraps each found view in the nested binding for that
 * layout, while the item container and the lower drawer stay plain views. inflate produces the
 * root and hands it to bind, which either returns a binding holding every reference or throws,
 * naming the first id it could not find.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentGoalSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The account, amount, category, date and name sections share one list item binding type, so
   * each field is a separate ListItemViewBinding over its own included root.
   */
  @NonNull
  public final ListItemViewBinding accountSection;

  @NonNull
  public final ListItemViewBinding amountSection;

  @NonNull
  public final ListItemViewBinding categorySection;

  @NonNull
  public final ListItemViewBinding dateSection;

  /**
   * Wraps the included photo layout. Its resource id is goal_image_layout, in snake case unlike
   * the other ids looked up here.
   */
  @NonNull
  public final GoalPhotoWithEditOverlayBinding goalImageLayout;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final ListItemViewBinding nameSection;

  private FragmentGoalSummaryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ListItemViewBinding accountSection,
      @NonNull final ListItemViewBinding amountSection,
      @NonNull final ListItemViewBinding categorySection,
      @NonNull final ListItemViewBinding dateSection,
      @NonNull final GoalPhotoWithEditOverlayBinding goalImageLayout,
      @NonNull final LinearLayoutCompat itemLayout, @NonNull final FTDSLowerDrawer lowerDrawer,
      @NonNull final ListItemViewBinding nameSection) {
    this.rootView = rootView;
    this.accountSection = accountSection;
    this.amountSection = amountSection;
    this.categorySection = categorySection;
    this.dateSection = dateSection;
    this.goalImageLayout = goalImageLayout;
    this.itemLayout = itemLayout;
    this.lowerDrawer = lowerDrawer;
    this.nameSection = nameSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalSummaryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflated root. Attaching happens through addView
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentGoalSummaryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.layout.fragment_goal_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A nested bind runs as soon as its view is found, before the later lookups. So the sections are
   * wrapped one at a time in the order below, not after all ids have been checked.
   */
  @NonNull
  public static FragmentGoalSummaryBinding bind(@NonNull final View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    missingId: {
      id = ResourceIds.id.accountSection;
      final View accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }
      final ListItemViewBinding binding_accountSection = ListItemViewBinding.bind(accountSection);

      id = ResourceIds.id.amountSection;
      final View amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }
      final ListItemViewBinding binding_amountSection = ListItemViewBinding.bind(amountSection);

      id = ResourceIds.id.categorySection;
      final View categorySection = ViewBindings.findChildViewById(rootView, id);
      if (categorySection == null) {
        break missingId;
      }
      final ListItemViewBinding binding_categorySection = ListItemViewBinding.bind(categorySection);

      id = ResourceIds.id.dateSection;
      final View dateSection = ViewBindings.findChildViewById(rootView, id);
      if (dateSection == null) {
        break missingId;
      }
      final ListItemViewBinding binding_dateSection = ListItemViewBinding.bind(dateSection);

      // The field is goalImageLayout but the lookup uses goal_image_layout, and a failure message
      // shows the resource's own name.
      id = ResourceIds.id.goal_image_layout;
      final View goalImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalImageLayout == null) {
        break missingId;
      }
      final GoalPhotoWithEditOverlayBinding binding_goalImageLayout = GoalPhotoWithEditOverlayBinding.bind(goalImageLayout);

      id = ResourceIds.id.itemLayout;
      final LinearLayoutCompat itemLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.lowerDrawer;
      final FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ResourceIds.id.nameSection;
      final View nameSection = ViewBindings.findChildViewById(rootView, id);
      if (nameSection == null) {
        break missingId;
      }
      final ListItemViewBinding binding_nameSection = ListItemViewBinding.bind(nameSection);

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout root is
      // of any other type.
      return new FragmentGoalSummaryBinding((ConstraintLayout) rootView, binding_accountSection,
          binding_amountSection, binding_categorySection, binding_dateSection,
          binding_goalImageLayout, itemLayout, lowerDrawer, binding_nameSection);
    }
    // Only reached by a break. id then holds the last id assigned, which is the one whose lookup
    // returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
