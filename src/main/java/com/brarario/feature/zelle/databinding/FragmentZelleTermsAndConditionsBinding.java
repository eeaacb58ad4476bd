/*
 * Wraps the terms and conditions layout with typed fields for a WebView, an FTDSLowerDrawer and an
 * FTDSSpinner. Both inflate methods pass the new root to bind. bind looks the three views up in
 * field order and throws a NullPointerException naming the first missing id. If all are found, the
 * private constructor stores them.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentZelleTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSLowerDrawer acceptancePanel;

  @NonNull
  public final FTDSSpinner partialSpinner;

  @NonNull
  public final WebView termsAndConditionsContent;

  private FragmentZelleTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSLowerDrawer acceptancePanel, @NonNull FTDSSpinner partialSpinner,
      @NonNull WebView termsAndConditionsContent) {
    this.rootView = rootView;
    this.acceptancePanel = acceptancePanel;
    this.partialSpinner = partialSpinner;
    this.termsAndConditionsContent = termsAndConditionsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZelleTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; the view is added on the next line only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZelleTermsAndConditionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the three lookups, so a break from this block leaves the
    // code below with the exact id that was missing.
    missingId: {
      id = ZelleResources.id.acceptance_panel;
      FTDSLowerDrawer acceptancePanel = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (acceptancePanel == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      id = ZelleResources.id.terms_and_conditions_content;
      // The cast needs this id on a WebView in the layout; this class only stores the reference
      // and loads nothing into it.
      WebView termsAndConditionsContent = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsContent == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind accepts only a view whose top level
      // is that type.
      return new FragmentZelleTermsAndConditionsBinding((ConstraintLayout) rootView,
          acceptancePanel, partialSpinner, termsAndConditionsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
