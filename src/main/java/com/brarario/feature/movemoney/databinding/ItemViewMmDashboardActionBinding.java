/*
 * Wraps the item_view_mm_dashboard_action layout: a FrameLayout root holding an FTDSCardView, an
 * icon ImageView and two TextViews for a name and a subtitle. inflate builds the view tree and
 * hands its root to bind. bind looks up the four children in a fixed order and stops at the first
 * one that is absent, throwing an exception that names it. Otherwise it packs them with the root
 * into a holder whose fields are final, and callers fill the item through those public fields.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewMmDashboardActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSCardView cardView;

  @NonNull
  public final ImageView imageViewDashboardActionIcon;

  @NonNull
  public final TextView textViewDashboardActionName;

  @NonNull
  public final TextView textViewDashboardActionSubtitle;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmDashboardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent;
    // attaching then happens only when asked, and needs a non-null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_dashboard_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmDashboardActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemViewMmDashboardActionBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSCardView cardView, @NonNull ImageView imageViewDashboardActionIcon,
      @NonNull TextView textViewDashboardActionName,
      @NonNull TextView textViewDashboardActionSubtitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewDashboardActionIcon = imageViewDashboardActionIcon;
    this.textViewDashboardActionName = textViewDashboardActionName;
    this.textViewDashboardActionSubtitle = textViewDashboardActionSubtitle;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmDashboardActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a break the id names the view that was not found; if
    // both the icon and the subtitle are missing, only the icon, which is checked first, is
    // reported.
    missingId: {
      id = MoveMoneyResources.id.cardView;
      FTDSCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.imageViewDashboardActionIcon;
      ImageView imageViewDashboardActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDashboardActionIcon == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewDashboardActionName;
      TextView textViewDashboardActionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDashboardActionName == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewDashboardActionSubtitle;
      TextView textViewDashboardActionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDashboardActionSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here rather than a NullPointerException.
      return new ItemViewMmDashboardActionBinding((FrameLayout) rootView, cardView,
          imageViewDashboardActionIcon, textViewDashboardActionName, textViewDashboardActionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
