/*
 * Binds the smart-savings review fragment layout: a ConstraintLayout root with a helper text, a
 * lower drawer and three included rows for source account, threshold and weekly limit, each
 * wrapped in its own ListItemViewBinding. inflate produces the hierarchy and calls bind. bind
 * resolves the children by id in order, binds each included row as it is found, and throws naming
 * the first id that is missing.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentSmartSavingsReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * The three row fields share one binding type, but each is bound to its own included view.
   */
  @NonNull
  public final ListItemViewBinding sourceAccountItem;

  @NonNull
  public final ListItemViewBinding thresholdItem;

  @NonNull
  public final ListItemViewBinding weeklyLimitItem;

  private FragmentSmartSavingsReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helperText, @NonNull FTDSLowerDrawer lowerDrawer,
      @NonNull ListItemViewBinding sourceAccountItem, @NonNull ListItemViewBinding thresholdItem,
      @NonNull ListItemViewBinding weeklyLimitItem) {
    this.rootView = rootView;
    this.helperText = helperText;
    this.lowerDrawer = lowerDrawer;
    this.sourceAccountItem = sourceAccountItem;
    this.thresholdItem = thresholdItem;
    this.weeklyLimitItem = weeklyLimitItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSavingsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSavingsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_smart_savings_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSavingsReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the view being searched, so on a break it names the missing one. For example, a
    // missing thresholdItem stops the search before weeklyLimitItem and is the id reported.
    missingId: {
      id = ResourceIds.id.helperText;
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = ResourceIds.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ResourceIds.id.sourceAccountItem;
      // Looked up as a plain View, then handed to ListItemViewBinding to resolve the row's own
      // children.
      View sourceAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccountItem == null) {
        break missingId;
      }
      ListItemViewBinding binding_sourceAccountItem = ListItemViewBinding.bind(sourceAccountItem);

      id = ResourceIds.id.thresholdItem;
      View thresholdItem = ViewBindings.findChildViewById(rootView, id);
      if (thresholdItem == null) {
        break missingId;
      }
      ListItemViewBinding binding_thresholdItem = ListItemViewBinding.bind(thresholdItem);

      id = ResourceIds.id.weeklyLimitItem;
      View weeklyLimitItem = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLimitItem == null) {
        break missingId;
      }
      ListItemViewBinding binding_weeklyLimitItem = ListItemViewBinding.bind(weeklyLimitItem);

      // Reached only when all five children were found; the root cast requires a ConstraintLayout
      // as the top element.
      return new FragmentSmartSavingsReviewBinding((ConstraintLayout) rootView, helperText,
          lowerDrawer, binding_sourceAccountItem, binding_thresholdItem, binding_weeklyLimitItem);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
