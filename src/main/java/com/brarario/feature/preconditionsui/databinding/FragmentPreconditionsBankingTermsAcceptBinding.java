/*
 * Binds the fragment_preconditions_banking_terms_accept layout, whose ConstraintLayout root holds
 * a lower drawer and a WebView. inflate builds the view tree from the layout resource, and bind
 * looks up both children in order. bind returns a binding only when both are present and throws a
 * NullPointerException that names the first missing id.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class FragmentPreconditionsBankingTermsAcceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * This view is typed as a WebView and is looked up under termsAndConditionsText.
   */
  @NonNull
  public final WebView termsAndConditionsText;

  private FragmentPreconditionsBankingTermsAcceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull WebView termsAndConditionsText) {
    this.rootView = rootView;
    this.lowerDrawer = lowerDrawer;
    this.termsAndConditionsText = termsAndConditionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsBankingTermsAcceptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsBankingTermsAcceptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and addView needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_banking_terms_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsBankingTermsAcceptBinding bind(@NonNull View rootView) {
    int id;
    // The drawer is checked before the WebView, so when both are missing the error names
    // lower_drawer.
    missingId: {
      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.termsAndConditionsText;
      WebView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPreconditionsBankingTermsAcceptBinding((ConstraintLayout) rootView,
          lowerDrawer, termsAndConditionsText);
    }
    // id holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
