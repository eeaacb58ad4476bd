/*
 * Binds the goals tab bottom layout, which holds two included cards, and exposes each card as its
 * own binding rather than as a bare view. bind finds each card's root under this layout and hands
 * it to that card binding's bind, so the nested bindings are built before the outer one. A missing
 * card root raises a NullPointerException naming it, while a problem inside a card surfaces from
 * that card's own bind.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class GoalsTabBottomLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ItemCardReadyToHelpBinding readyToHelpCard;

  public final ItemCardSavingsAutopilotBinding savingAutopilotCard;

  private GoalsTabBottomLayoutBinding(LinearLayoutCompat rootView,
      ItemCardReadyToHelpBinding readyToHelpCard,
      ItemCardSavingsAutopilotBinding savingAutopilotCard) {
    this.rootView = rootView;
    this.readyToHelpCard = readyToHelpCard;
    this.savingAutopilotCard = savingAutopilotCard;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static GoalsTabBottomLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoalsTabBottomLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.goals_tab_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoalsTabBottomLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.readyToHelpCard;
      View readyToHelpCard = ViewBindings.findChildViewById(rootView, id);
      if (readyToHelpCard == null) {
        break missingId;
      }
      // The ready-to-help card is fully bound before the autopilot card is looked up, so an error
      // inside that card is reported even when the autopilot card is also absent.
      ItemCardReadyToHelpBinding binding_readyToHelpCard = ItemCardReadyToHelpBinding.bind(readyToHelpCard);

      id = ResourceIds.id.savingAutopilotCard;
      View savingAutopilotCard = ViewBindings.findChildViewById(rootView, id);
      if (savingAutopilotCard == null) {
        break missingId;
      }
      ItemCardSavingsAutopilotBinding binding_savingAutopilotCard = ItemCardSavingsAutopilotBinding.bind(savingAutopilotCard);

      // The root is cast to LinearLayoutCompat without a check, so the layout's root must be that
      // type.
      return new GoalsTabBottomLayoutBinding((LinearLayoutCompat) rootView,
          binding_readyToHelpCard, binding_savingAutopilotCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
