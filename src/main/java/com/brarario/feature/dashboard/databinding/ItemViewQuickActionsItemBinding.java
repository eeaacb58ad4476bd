/*
 * Binds one quick-action item layout whose root is an FTDSCardView holding an icon and a text
 * view. inflate builds the layout and passes its root to bind. bind reuses that root as actionCard
 * and finds the icon and text by id, so actionCard and getRoot refer to the same card. A missing
 * icon or text ends in an exception naming its id.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewQuickActionsItemBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  /**
   * The root card itself, not a separate child view.
   */
  @NonNull
  public final FTDSCardView actionCard;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  private ItemViewQuickActionsItemBinding(@NonNull FTDSCardView rootView,
      @NonNull FTDSCardView actionCard, @NonNull ImageView actionIcon,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewQuickActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewQuickActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_quick_actions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewQuickActionsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken straight from the root with no lookup, so id is not yet set here; this compiles
      // because every break below follows an assignment to id. A root of another type fails at
      // this cast.
      FTDSCardView actionCard = (FTDSCardView) rootView;

      id = DashboardResources.id.actionIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = DashboardResources.id.actionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ItemViewQuickActionsItemBinding((FTDSCardView) rootView, actionCard, actionIcon,
          actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
