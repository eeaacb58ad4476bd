/*
 * Inflates the overdraft terms and conditions sheet and binds its download button, first cost
 * bullet, lower drawer and scrolling root into final fields. bind checks the three children in
 * order and throws on the first one that is absent, so a partly bound object is never built. Every
 * inflate path ends in bind, so the same checks run whether the caller inflates or binds an
 * existing view.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.common.views.BulletedTextItem;
import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class OverdraftCoverageTermsAndConditionsSheetContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button downloadTermsAndConditions;

  @NonNull
  public final BulletedTextItem overdraftCostBullet1TextView;

  @NonNull
  public final NestedScrollView overdraftHowItWorksScrollView;

  @NonNull
  public final FTDSLowerDrawer termsAndConditionsLowerDrawer;

  @NonNull
  public static OverdraftCoverageTermsAndConditionsSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftCoverageTermsAndConditionsSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The optional addView afterwards needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(ProfileResources.layout.overdraft_coverage_terms_and_conditions_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftCoverageTermsAndConditionsSheetContentBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so the failure message always names the view
    // that was being sought when the check failed.
    int id = ProfileResources.id.downloadTermsAndConditions;
    Button downloadTermsAndConditions = (Button) ViewBindings.findChildViewById(rootView, id);
    if (downloadTermsAndConditions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.overdraftCostBullet1TextView;
    // The cast assumes the layout declares a BulletedTextItem at this id. A view of another type
    // throws ClassCastException here rather than a NullPointerException.
    BulletedTextItem overdraftCostBullet1TextView = (BulletedTextItem) ViewBindings.findChildViewById(rootView, id);
    if (overdraftCostBullet1TextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The root doubles as overdraftHowItWorksScrollView, so that field and getRoot alias one
    // object.
    NestedScrollView view = (NestedScrollView) rootView;

    id = ProfileResources.id.termsAndConditionsLowerDrawer;
    FTDSLowerDrawer termsAndConditionsLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
    // If the drawer is missing, the button and bullet already found are dropped and the exception
    // propagates to the caller of bind or inflate.
    if (termsAndConditionsLowerDrawer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The argument order follows the constructor: root, button, bullet, scroll view, drawer.
    // Swapping the two NestedScrollView arguments would still compile.
    return new OverdraftCoverageTermsAndConditionsSheetContentBinding((NestedScrollView) rootView,
        downloadTermsAndConditions, overdraftCostBullet1TextView, view, termsAndConditionsLowerDrawer);
  }

  private OverdraftCoverageTermsAndConditionsSheetContentBinding(
      @NonNull NestedScrollView rootView, @NonNull Button downloadTermsAndConditions,
      @NonNull BulletedTextItem overdraftCostBullet1TextView,
      @NonNull NestedScrollView overdraftHowItWorksScrollView,
      @NonNull FTDSLowerDrawer termsAndConditionsLowerDrawer) {
    this.rootView = rootView;
    this.downloadTermsAndConditions = downloadTermsAndConditions;
    this.overdraftCostBullet1TextView = overdraftCostBullet1TextView;
    this.overdraftHowItWorksScrollView = overdraftHowItWorksScrollView;
    this.termsAndConditionsLowerDrawer = termsAndConditionsLowerDrawer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
