/*
 * Wraps one inflated checklist row, a ConstraintLayout root holding seven child views, and exposes
 * those children as final fields so callers skip repeated id lookups. Both inflate overloads load
 * the layout and hand the root to bind. bind looks up every child by id in a fixed order and
 * builds the instance only when all of them are found. The first id that resolves to no view stops
 * the lookup, and its resource name goes into the thrown NullPointerException. A layout that drops
 * or renames one of these ids therefore fails at bind time rather than later, when the view is
 * used.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final LinearLayout cardview;

  @NonNull
  public final TextView defaultTextView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView subtitle;

  /**
   * Only bind calls this constructor, after it has checked every argument for null.
   */
  private ItemViewChecklistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext,
      @NonNull LinearLayout cardview, @NonNull TextView defaultTextView,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageView itemIcon,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardview = cardview;
    this.defaultTextView = defaultTextView;
    this.description = description;
    this.divider = divider;
    this.itemIcon = itemIcon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so the inflater can build layout params from
    // it without adding the view. The branch below attaches the view only when asked, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(DashboardResources.layout.item_view_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChecklistBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      id = DashboardResources.id.btn_next;
      // Each cast assumes the layout declares that view type under this id; a different type
      // throws ClassCastException here.
      ImageView btnNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = DashboardResources.id.cardview;
      LinearLayout cardview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = DashboardResources.id.defaultTextView;
      TextView defaultTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = DashboardResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = DashboardResources.id.item_icon;
      ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = DashboardResources.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast too, so the layout's top element must be a ConstraintLayout.
      return new ItemViewChecklistBinding((ConstraintLayout) rootView, btnNext, cardview,
          defaultTextView, description, divider, itemIcon, subtitle);
    }
    // This line is reached only through a break, with id holding the lookup that came back null.
    // For example, a missing subtitle leaves id at the subtitle id, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
