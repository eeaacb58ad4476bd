/*
 * Binds the paperless-acknowledge layout, whose root is a LinearLayout, to six required children:
 * a ComposeView, a text view, an FTDSAnimatedButton, an FTDSAlertView, a NestedScrollView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and delegate to bind. bind finds
 * each child by id in a fixed order and throws NullPointerException naming the first id it cannot
 * find. On success, it stores the views in final public fields for the caller to configure.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import button.FTDSAnimatedButton;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPreconditionsPaperlessAcknowledgeBinding implements ViewBinding {
  /**
   * Handed out by getRoot. bind casts the root to LinearLayout only after every child lookup has
   * passed.
   */
  private final LinearLayout rootView;

  public final ComposeView enrollmentsListComposeView;

  public final TextView paperlessDescriptionTextView;

  public final FTDSAnimatedButton paperlessEnrollmentButton;

  public final FTDSAlertView paperlessLoadingErrorBanner;

  public final NestedScrollView scrollView;

  public final SwipeRefreshLayout swiperefresh;

  private FragmentPreconditionsPaperlessAcknowledgeBinding(LinearLayout rootView,
      ComposeView enrollmentsListComposeView, TextView paperlessDescriptionTextView,
      FTDSAnimatedButton paperlessEnrollmentButton,
      FTDSAlertView paperlessLoadingErrorBanner, NestedScrollView scrollView,
      SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.enrollmentsListComposeView = enrollmentsListComposeView;
    this.paperlessDescriptionTextView = paperlessDescriptionTextView;
    this.paperlessEnrollmentButton = paperlessEnrollmentButton;
    this.paperlessLoadingErrorBanner = paperlessLoadingErrorBanner;
    this.scrollView = scrollView;
    this.swiperefresh = swiperefresh;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPreconditionsPaperlessAcknowledgeBinding inflate(
      LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentPreconditionsPaperlessAcknowledgeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(ProfileResources.layout.fragment_preconditions_paperless_acknowledge, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPreconditionsPaperlessAcknowledgeBinding bind(View rootView) {
    // Kept outside the labeled block so the failure path below can read which lookup broke out.
    int id;
    missingId: {
      // Assigned before each search so that a break leaves id at the failing view's id. If the
      // ComposeView is found but the description text is not, the message names
      // paperlessDescriptionTextView.
      id = ProfileResources.id.enrollmentsListComposeView;
      ComposeView enrollmentsListComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (enrollmentsListComposeView == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessDescriptionTextView;
      TextView paperlessDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paperlessDescriptionTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessEnrollmentButton;
      FTDSAnimatedButton paperlessEnrollmentButton = (FTDSAnimatedButton) ViewBindings.findChildViewById(rootView, id);
      if (paperlessEnrollmentButton == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessLoadingErrorBanner;
      FTDSAlertView paperlessLoadingErrorBanner = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (paperlessLoadingErrorBanner == null) {
        break missingId;
      }

      // The id is scroll_view, spelled differently from the scrollView field.
      id = ProfileResources.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ProfileResources.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Built only after all six lookups returned non-null views.
      return new FragmentPreconditionsPaperlessAcknowledgeBinding((LinearLayout) rootView,
          enrollmentsListComposeView, paperlessDescriptionTextView, paperlessEnrollmentButton,
          paperlessLoadingErrorBanner, scrollView, swiperefresh);
    }
    // Reached only via break. getResourceName converts the id held in id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
