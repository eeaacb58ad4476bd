/*
 * Binds a comment row: a ConstraintLayout root containing an icon ImageView and a TextView. bind
 * resolves both by id, icon first, and throws a NullPointerException with the resource name of the
 * first one not found.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsCommentIcon;

  @NonNull
  public final TextView detailsCommentText;

  private ItemViewDetailsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsCommentIcon, @NonNull TextView detailsCommentText) {
    this.rootView = rootView;
    this.detailsCommentIcon = detailsCommentIcon;
    this.detailsCommentText = detailsCommentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params, and the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container. Adding is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(DashboardResources.layout.item_view_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDetailsCommentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      // If both views are missing, id is left at this icon id, because the break happens at the
      // first failure.
      id = DashboardResources.id.details_comment_icon;
      ImageView detailsCommentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsCommentIcon == null) {
        break missingId;
      }

      id = DashboardResources.id.details_comment_text;
      TextView detailsCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsCommentText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the outer element.
      return new ItemViewDetailsCommentBinding((ConstraintLayout) rootView, detailsCommentIcon,
          detailsCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
