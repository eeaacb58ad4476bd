/*
 * Binds the fragment_alert_details layout, whose root is a NestedScrollView, to typed references
 * for its description text, two action buttons, two RecyclerViews and a GridLayout of related
 * actions. inflate builds the tree and hands the root to bind, which finds each of the seven
 * children by ID in turn and passes them to the private constructor. The first child not found
 * stops binding with a NullPointerException that names its resource ID, so callers receive either
 * a complete binding or an exception.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * The public members of this class represent the View elements that are instantiated
 * in the corresponding XML located in this module's resources.layout folder.
 */
public final class FragmentAlertDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as NestedScrollView, so callers get the scroll container without a
   * cast; bind performs the cast once, and a root of any other type throws ClassCastException
   * there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alertDescriptionTextView;

  @NonNull
  public final Button alertDestructiveActionButton;

  @NonNull
  public final RecyclerView alertDetailsRecyclerView;

  @NonNull
  public final Button alertPrimaryActionButton;

  @NonNull
  public final TextView alertRelatedActions;

  @NonNull
  public final GridLayout alertRelatedActionsContainer;

  @NonNull
  public final RecyclerView alertTransactionsRecyclerView;

  /**
   * Form with no parent: the root stays detached and gets no parent layout parameters.
   */
  public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects; the parent
    // only supplies layout parameters.
    final View root = inflater.inflate(ProfileResources.layout.fragment_alert_details, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentAlertDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView alertDescriptionTextView, @NonNull Button alertDestructiveActionButton,
      @NonNull RecyclerView alertDetailsRecyclerView, @NonNull Button alertPrimaryActionButton,
      @NonNull TextView alertRelatedActions, @NonNull GridLayout alertRelatedActionsContainer,
      @NonNull RecyclerView alertTransactionsRecyclerView) {
    this.rootView = rootView;
    this.alertDescriptionTextView = alertDescriptionTextView;
    this.alertDestructiveActionButton = alertDestructiveActionButton;
    this.alertDetailsRecyclerView = alertDetailsRecyclerView;
    this.alertPrimaryActionButton = alertPrimaryActionButton;
    this.alertRelatedActions = alertRelatedActions;
    this.alertRelatedActionsContainer = alertRelatedActionsContainer;
    this.alertTransactionsRecyclerView = alertTransactionsRecyclerView;
  }

  @NonNull
  public static FragmentAlertDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = ProfileResources.id.alertDescriptionTextView;
      // A null result means the layout lacks this view; a non-null view of another type throws
      // ClassCastException at the cast instead.
      TextView alertDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertDescriptionTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.alertDestructiveActionButton;
      Button alertDestructiveActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (alertDestructiveActionButton == null) {
        break missingId;
      }

      id = ProfileResources.id.alertDetailsRecyclerView;
      RecyclerView alertDetailsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.alertPrimaryActionButton;
      Button alertPrimaryActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (alertPrimaryActionButton == null) {
        break missingId;
      }

      id = ProfileResources.id.alertRelatedActions;
      TextView alertRelatedActions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertRelatedActions == null) {
        break missingId;
      }

      id = ProfileResources.id.alertRelatedActionsContainer;
      GridLayout alertRelatedActionsContainer = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertRelatedActionsContainer == null) {
        break missingId;
      }

      id = ProfileResources.id.alertTransactionsRecyclerView;
      RecyclerView alertTransactionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertTransactionsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the two RecyclerView arguments and the two
      // Button arguments share a type, so swapping either pair compiles but binds the wrong view.
      return new FragmentAlertDetailsBinding((NestedScrollView) rootView,
          alertDescriptionTextView, alertDestructiveActionButton, alertDetailsRecyclerView,
          alertPrimaryActionButton, alertRelatedActions, alertRelatedActionsContainer,
          alertTransactionsRecyclerView);
    }
    // If alertRelatedActions were missing, id would still hold its ID, and the message would end
    // with a name in the form package:id/alertRelatedActions; the later container and transactions
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
