/*
 * Holds the views of a general card layout whose root is an FTDSCardView containing eight
 * children: two image views, an image button, three text views and two linear layouts. Inflation
 * goes through bind, which resolves every child by id in declaration order and only then
 * constructs the binding, so a caller never receives a partly filled instance. When a lookup
 * returns null, control leaves the labeled block and the resource name of that id is put into a
 * NullPointerException message. The fields are public and final, so callers read and configure the
 * views directly but cannot swap them.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewCreGeneralBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final ImageView actionArrowImageView;

  @NonNull
  public final LinearLayout actionLinearLayout;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final TextView creActionTextView;

  @NonNull
  public final ImageView creContentImageView;

  @NonNull
  public final TextView crePrimaryTextView;

  @NonNull
  public final TextView creSecondaryTextView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already found.
   */
  private ItemViewCreGeneralBinding(@NonNull FTDSCardView rootView,
      @NonNull ImageView actionArrowImageView, @NonNull LinearLayout actionLinearLayout,
      @NonNull ImageButton closeImageButton, @NonNull TextView creActionTextView,
      @NonNull ImageView creContentImageView, @NonNull TextView crePrimaryTextView,
      @NonNull TextView creSecondaryTextView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.actionArrowImageView = actionArrowImageView;
    this.actionLinearLayout = actionLinearLayout;
    this.closeImageButton = closeImageButton;
    this.creActionTextView = creActionTextView;
    this.creContentImageView = creContentImageView;
    this.crePrimaryTextView = crePrimaryTextView;
    this.creSecondaryTextView = creSecondaryTextView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCreGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCreGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it is done by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(DashboardResources.layout.item_view_cre_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCreGeneralBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both this view and a later one are missing, the error
      // names this one.
      id = DashboardResources.id.actionArrowImageView;
      ImageView actionArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionArrowImageView == null) {
        break missingId;
      }

      id = DashboardResources.id.actionLinearLayout;
      LinearLayout actionLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLinearLayout == null) {
        break missingId;
      }

      id = DashboardResources.id.closeImageButton;
      // The cast requires an ImageButton under this id; a plain ImageView would throw
      // ClassCastException.
      ImageButton closeImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = DashboardResources.id.creActionTextView;
      TextView creActionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creActionTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.creContentImageView;
      ImageView creContentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creContentImageView == null) {
        break missingId;
      }

      id = DashboardResources.id.crePrimaryTextView;
      TextView crePrimaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crePrimaryTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.creSecondaryTextView;
      TextView creSecondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creSecondaryTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's outer element to be an FTDSCardView, matching the type
      // of the rootView field.
      return new ItemViewCreGeneralBinding((FTDSCardView) rootView, actionArrowImageView,
          actionLinearLayout, closeImageButton, creActionTextView, creContentImageView,
          crePrimaryTextView, creSecondaryTextView, linearLayout);
    }
    // id still holds the value set just before the failing lookup, which getResourceName turns
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
