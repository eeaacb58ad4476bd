/*
 * Gives typed access to the nine required child views of the fragment_paperless_statements layout,
 * whose root must be a LinearLayout: two alert views, three text views, a small card, a
 * RecyclerView, a button and a NestedScrollView. Both inflate overloads end in bind. bind checks
 * the children in a fixed order and throws at the first one that is absent, so a returned instance
 * has no null fields. getRoot returns the same root every time, for the caller to install.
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

public final class FragmentPaperlessStatementsBinding implements ViewBinding {
  /**
   * The root the layout was inflated into, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSAlertView intermittentOutageAlert;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final TextView paperlessDescriptionContTextView;

  @NonNull
  public final FTDSCardViewSmall paperlessDescriptionDocsAvailableLink;

  @NonNull
  public final TextView paperlessDescriptionEditEmailLink;

  @NonNull
  public final TextView paperlessDescriptionTextView;

  @NonNull
  public final RecyclerView paperlessRecyclerView;

  @NonNull
  public final Button saveChangesButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentPaperlessStatementsBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSAlertView intermittentOutageAlert, @NonNull FTDSAlertView loadingAlert,
      @NonNull TextView paperlessDescriptionContTextView,
      @NonNull FTDSCardViewSmall paperlessDescriptionDocsAvailableLink,
      @NonNull TextView paperlessDescriptionEditEmailLink,
      @NonNull TextView paperlessDescriptionTextView, @NonNull RecyclerView paperlessRecyclerView,
      @NonNull Button saveChangesButton, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.intermittentOutageAlert = intermittentOutageAlert;
    this.loadingAlert = loadingAlert;
    this.paperlessDescriptionContTextView = paperlessDescriptionContTextView;
    this.paperlessDescriptionDocsAvailableLink = paperlessDescriptionDocsAvailableLink;
    this.paperlessDescriptionEditEmailLink = paperlessDescriptionEditEmailLink;
    this.paperlessDescriptionTextView = paperlessDescriptionTextView;
    this.paperlessRecyclerView = paperlessRecyclerView;
    this.saveChangesButton = saveChangesButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperlessStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperlessStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so the inflater returns the layout root rather than the
    // parent. When attachToParent is true the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(ProfileResources.layout.fragment_paperless_statements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperlessStatementsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in the order written. Reordering them changes which id the error names when
      // more than one view is missing, but not whether binding fails.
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

      id = ProfileResources.id.paperlessDescriptionContTextView;
      TextView paperlessDescriptionContTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paperlessDescriptionContTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessDescriptionDocsAvailableLink;
      // The cast relies on the layout. A view with this id but of another type raises
      // ClassCastException rather than the missing-view error below.
      FTDSCardViewSmall paperlessDescriptionDocsAvailableLink = (FTDSCardViewSmall) ViewBindings.findChildViewById(rootView, id);
      if (paperlessDescriptionDocsAvailableLink == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessDescriptionEditEmailLink;
      TextView paperlessDescriptionEditEmailLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paperlessDescriptionEditEmailLink == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessDescriptionTextView;
      TextView paperlessDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paperlessDescriptionTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessRecyclerView;
      RecyclerView paperlessRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paperlessRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.saveChangesButton;
      Button saveChangesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = ProfileResources.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout. Any other root type makes bind
      // throw ClassCastException, even though every child was found.
      return new FragmentPaperlessStatementsBinding((LinearLayout) rootView,
          intermittentOutageAlert, loadingAlert, paperlessDescriptionContTextView,
          paperlessDescriptionDocsAvailableLink, paperlessDescriptionEditEmailLink,
          paperlessDescriptionTextView, paperlessRecyclerView, saveChangesButton, scrollView);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/name form for the message; for example, an absent save button yields a message
    // ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
