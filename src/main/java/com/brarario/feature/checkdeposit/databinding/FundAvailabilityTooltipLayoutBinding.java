/*
 * Gives typed access to the fund availability tooltip layout: a ScrollView root holding a
 * guideline, two dividers and two text rows. inflate creates the tree and passes it to bind. bind
 * looks up the five children in order and fails on the first missing one. Otherwise the private
 * constructor stores them in final fields that point into the tree returned by getRoot.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

/**
 * Of the five child fields, only row1col1 and row2col1 are TextViews; the guideline and both
 * dividers are typed to their own classes.
 */
public final class FundAvailabilityTooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up under the id fundAvailability_guideline, which is spelled differently from this
   * field, so searching the layout by the field name will not find it.
   */
  @NonNull
  public final Guideline fundAvailabilityGuideline;

  @NonNull
  public final FTDSDivider middleDivider;

  @NonNull
  public final TextView row1col1;

  @NonNull
  public final TextView row2col1;

  @NonNull
  public final FTDSDivider topDivider;

  private FundAvailabilityTooltipLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Guideline fundAvailabilityGuideline, @NonNull FTDSDivider middleDivider,
      @NonNull TextView row1col1, @NonNull TextView row2col1, @NonNull FTDSDivider topDivider) {
    this.rootView = rootView;
    this.fundAvailabilityGuideline = fundAvailabilityGuideline;
    this.middleDivider = middleDivider;
    this.row1col1 = row1col1;
    this.row2col1 = row2col1;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundAvailabilityTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundAvailabilityTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ScrollView itself, which bind needs; parent,
    // if given, only supplies layout parameters, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(CheckDepositResources.layout.fund_availability_tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order guideline, middleDivider, row1col1, row2col1, topDivider. If
   * both dividers are missing, the error names middleDivider because it is checked first.
   */
  @NonNull
  public static FundAvailabilityTooltipLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing one can be named in the error.
    int id;
    missingId: {
      id = CheckDepositResources.id.fundAvailability_guideline;
      Guideline fundAvailabilityGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (fundAvailabilityGuideline == null) {
        break missingId;
      }

      id = CheckDepositResources.id.middleDivider;
      FTDSDivider middleDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = CheckDepositResources.id.row1col1;
      TextView row1col1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row1col1 == null) {
        break missingId;
      }

      id = CheckDepositResources.id.row2col1;
      TextView row2col1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row2col1 == null) {
        break missingId;
      }

      id = CheckDepositResources.id.topDivider;
      FTDSDivider topDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails with ClassCastException if the
      // top element is not a ScrollView.
      return new FundAvailabilityTooltipLayoutBinding((ScrollView) rootView,
          fundAvailabilityGuideline, middleDivider, row1col1, row2col1, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
