/*
 * Binds the image list-item layout: a ConstraintLayout root holding a chevron icon, a divider, a
 * left icon and a text view. inflate builds the layout and calls bind, which fetches four child
 * views by id. bind reuses the root itself as listItemImageView, so that field and getRoot return
 * the same object. Any missing child id ends in an exception naming it.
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

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconChevorn;

  @NonNull
  public final View listItemDivider;

  @NonNull
  public final ImageView listItemIconLeft;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout listItemImageView;

  @NonNull
  public final TextView textViewImage;

  private ItemViewImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconChevorn,
      @NonNull View listItemDivider, @NonNull ImageView listItemIconLeft,
      @NonNull ConstraintLayout listItemImageView, @NonNull TextView textViewImage) {
    this.rootView = rootView;
    this.iconChevorn = iconChevorn;
    this.listItemDivider = listItemDivider;
    this.listItemIconLeft = listItemIconLeft;
    this.listItemImageView = listItemImageView;
    this.textViewImage = textViewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order chevron, divider, left icon, text, and the first one that returns
    // null is reported.
    missingId: {
      id = DashboardResources.id.iconChevorn;
      ImageView iconChevorn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconChevorn == null) {
        break missingId;
      }

      id = DashboardResources.id.listItemDivider;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View listItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemDivider == null) {
        break missingId;
      }

      id = DashboardResources.id.listItemIconLeft;
      ImageView listItemIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemIconLeft == null) {
        break missingId;
      }

      // The root is taken as this view without a lookup or null check, so no id is set for it and
      // it can never be the missing one; a root that is not a ConstraintLayout fails at this cast
      // with ClassCastException.
      ConstraintLayout listItemImageView = (ConstraintLayout) rootView;

      id = DashboardResources.id.textViewImage;
      TextView textViewImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewImage == null) {
        break missingId;
      }

      return new ItemViewImageBinding((ConstraintLayout) rootView, iconChevorn, listItemDivider,
          listItemIconLeft, listItemImageView, textViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
