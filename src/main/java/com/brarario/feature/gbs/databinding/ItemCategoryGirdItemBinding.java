/*
 * Gives typed access to the four views of a category grid item, whose root is a ConstraintLayout.
 * Inflating goes through bind, which looks up the card container, the inner linear layout, the
 * icon and the name in that order. It throws at the first missing child, and the private
 * constructor keeps bind as the only way to build an instance.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemCategoryGirdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A card nested inside the ConstraintLayout root, found by id, not the root itself.
   */
  @NonNull
  public final FTDSCardView cardContainer;

  @NonNull
  public final LinearLayoutCompat cardViewLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  private ItemCategoryGirdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSCardView cardContainer, @NonNull LinearLayoutCompat cardViewLayout,
      @NonNull AppCompatImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardViewLayout = cardViewLayout;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryGirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, and the caller is responsible for
    // adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryGirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only layout params come from parent. The explicit addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_category_gird_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryGirdItemBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order and any null breaks here to the error path. If cardContainer and
    // cardViewLayout exist but icon does not, the exception names icon and name is never searched
    // for.
    missingId: {
      id = ResourceIds.id.cardContainer;
      FTDSCardView cardContainer = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.cardViewLayout;
      LinearLayoutCompat cardViewLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is another type, even when all four children were found.
      return new ItemCategoryGirdItemBinding((ConstraintLayout) rootView, cardContainer,
          cardViewLayout, icon, name);
    }
    // id is whatever was assigned just before the failed lookup, so the resource name identifies
    // exactly which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
