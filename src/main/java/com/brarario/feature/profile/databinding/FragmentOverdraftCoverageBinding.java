/*
 * Turns the fragment_overdraft_coverage layout into typed view references. inflate builds the tree
 * and passes its root to bind. bind resolves two FTDSAlertView instances, a RecyclerView, two
 * texts, an FTDSCardViewSmall, a Button and a NestedScrollView, then hands all eight to the
 * private constructor. The root is a LinearLayout; the NestedScrollView is found beneath it and
 * exposed as scrollView, so it is not the root.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import card.FTDSCardViewSmall;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentOverdraftCoverageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * intermittentOutageAlert and loadingAlert share the FTDSAlertView type, so they are told apart
   * only by their ids, intermittent_outage_alert and loading_alert.
   */
  @NonNull
  public final FTDSAlertView intermittentOutageAlert;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final RecyclerView overdraftAccountsRecyclerView;

  @NonNull
  public final TextView overdraftCoverageEditChoicesNote;

  @NonNull
  public final TextView overdraftCoverageTerms;

  @NonNull
  public final FTDSCardViewSmall overdraftHowItWorksCard;

  @NonNull
  public final Button overdraftSaveChangesButton;

  /**
   * A NestedScrollView beneath the root, looked up by scroll_view. The root itself stays the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private so that bind is the only caller. Each of its eight view arguments has passed a null
   * check there.
   */
  private FragmentOverdraftCoverageBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSAlertView intermittentOutageAlert, @NonNull FTDSAlertView loadingAlert,
      @NonNull RecyclerView overdraftAccountsRecyclerView,
      @NonNull TextView overdraftCoverageEditChoicesNote, @NonNull TextView overdraftCoverageTerms,
      @NonNull FTDSCardViewSmall overdraftHowItWorksCard, @NonNull Button overdraftSaveChangesButton,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.intermittentOutageAlert = intermittentOutageAlert;
    this.loadingAlert = loadingAlert;
    this.overdraftAccountsRecyclerView = overdraftAccountsRecyclerView;
    this.overdraftCoverageEditChoicesNote = overdraftCoverageEditChoicesNote;
    this.overdraftCoverageTerms = overdraftCoverageTerms;
    this.overdraftHowItWorksCard = overdraftHowItWorksCard;
    this.overdraftSaveChangesButton = overdraftSaveChangesButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverdraftCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters. addView below
    // attaches the root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ProfileResources.layout.fragment_overdraft_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverdraftCoverageBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the failing lookup. For example, if overdraftHowItWorksCard is
    // absent, the five earlier lookups succeed and the sixth breaks. The message below then names
    // overdraftHowItWorksCard, and the Button and scroll view are never looked up.
    missingId: {
      id = ProfileResources.id.intermittent_outage_alert;
      FTDSAlertView intermittentOutageAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (intermittentOutageAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.loading_alert;
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.overdraftAccountsRecyclerView;
      RecyclerView overdraftAccountsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (overdraftAccountsRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.overdraft_coverage_edit_choices_note;
      TextView overdraftCoverageEditChoicesNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overdraftCoverageEditChoicesNote == null) {
        break missingId;
      }

      id = ProfileResources.id.overdraft_coverage_terms;
      TextView overdraftCoverageTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overdraftCoverageTerms == null) {
        break missingId;
      }

      id = ProfileResources.id.overdraftHowItWorksCard;
      FTDSCardViewSmall overdraftHowItWorksCard = (FTDSCardViewSmall) ViewBindings.findChildViewById(rootView, id);
      if (overdraftHowItWorksCard == null) {
        break missingId;
      }

      id = ProfileResources.id.overdraftSaveChangesButton;
      // A view with this id that is not a Button fails the cast with ClassCastException rather
      // than the missing-view error.
      Button overdraftSaveChangesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (overdraftSaveChangesButton == null) {
        break missingId;
      }

      id = ProfileResources.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentOverdraftCoverageBinding((LinearLayout) rootView, intermittentOutageAlert,
          loadingAlert, overdraftAccountsRecyclerView, overdraftCoverageEditChoicesNote,
          overdraftCoverageTerms, overdraftHowItWorksCard, overdraftSaveChangesButton, scrollView);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException instead if the
    // id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
