/*
 * Binds the explore content layout, whose ConstraintLayout root doubles as the exploreContent view
 * and contains a background image, a foreground image, a subtitle and a title. bind takes the root
 * itself for exploreContent without a lookup. It then finds the four children in a fixed order and
 * builds the binding, throwing with the resource name of the first child it fails to find. getRoot
 * and exploreContent therefore return the same object.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeExploreContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; it is set from the root cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout exploreContent;

  @NonNull
  public final ImageView exploreContentBackgroundImageView;

  @NonNull
  public final ImageView exploreContentImageView;

  @NonNull
  public final TextView exploreContentSubtitleTextView;

  @NonNull
  public final TextView exploreContentTitleTextView;

  private PoeExploreContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exploreContent,
      @NonNull ImageView exploreContentBackgroundImageView,
      @NonNull ImageView exploreContentImageView,
      @NonNull TextView exploreContentSubtitleTextView,
      @NonNull TextView exploreContentTitleTextView) {
    this.rootView = rootView;
    this.exploreContent = exploreContent;
    this.exploreContentBackgroundImageView = exploreContentBackgroundImageView;
    this.exploreContentImageView = exploreContentImageView;
    this.exploreContentSubtitleTextView = exploreContentSubtitleTextView;
    this.exploreContentTitleTextView = exploreContentTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeExploreContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeExploreContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; attachment is done explicitly below.
    View root = inflater.inflate(AppResources.layout.poe_explore_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeExploreContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the missing-view check can report anything.
      ConstraintLayout exploreContent = (ConstraintLayout) rootView;

      // Lookups run in the order background image, image, subtitle, title; if only the title is
      // missing, the first three pass and id is left at exploreContentTitleTextView when the break
      // lands.
      id = AppResources.id.exploreContentBackgroundImageView;
      ImageView exploreContentBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (exploreContentBackgroundImageView == null) {
        break missingId;
      }

      id = AppResources.id.exploreContentImageView;
      ImageView exploreContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (exploreContentImageView == null) {
        break missingId;
      }

      id = AppResources.id.exploreContentSubtitleTextView;
      TextView exploreContentSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreContentSubtitleTextView == null) {
        break missingId;
      }

      id = AppResources.id.exploreContentTitleTextView;
      TextView exploreContentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreContentTitleTextView == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as exploreContent, so both
      // fields point to one view.
      return new PoeExploreContentBinding((ConstraintLayout) rootView, exploreContent,
          exploreContentBackgroundImageView, exploreContentImageView,
          exploreContentSubtitleTextView, exploreContentTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
