/*
 * Gives typed access to the views of the savings-autopilot card layout, so callers don't look each
 * child up by hand. Both inflate methods end in bind, and bind is the only caller of the private
 * constructor. bind finds the six children by id in a fixed order and stops at the first one that
 * is missing. It then casts the root to FTDSCardView, so the layout's top element must be that
 * type.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class ItemCardSavingsAutopilotBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final FTDSDivider FTDSDivider;

  @NonNull
  public final AppCompatButton actionBtn;

  @NonNull
  public final TextView autoPilotMessageText;

  @NonNull
  public final ImageView checkmark;

  /**
   * guideline6 is a ConstraintLayout Guideline, a positioning helper rather than visible content,
   * yet bind treats it as required like the other children.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView savingTipCardTitle;

  private ItemCardSavingsAutopilotBinding(@NonNull FTDSCardView rootView,
      @NonNull FTDSDivider FTDSDivider, @NonNull AppCompatButton actionBtn,
      @NonNull TextView autoPilotMessageText, @NonNull ImageView checkmark,
      @NonNull Guideline guideline6, @NonNull TextView savingTipCardTitle) {
    this.rootView = rootView;
    this.FTDSDivider = FTDSDivider;
    this.actionBtn = actionBtn;
    this.autoPilotMessageText = autoPilotMessageText;
    this.checkmark = checkmark;
    this.guideline6 = guideline6;
    this.savingTipCardTitle = savingTipCardTitle;
  }

  /**
   * Returns the same FTDSCardView that was handed to bind. The binding never replaces it.
   */
  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSavingsAutopilotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false means the root gets no layout params from a parent
    // and stays detached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSavingsAutopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built from it.
    // attachToRoot is always false here and attaching is done on the next lines, which means
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.item_card_savings_autopilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSavingsAutopilotBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the error code below and skips all
    // later lookups. Only the first missing view is reported, and reaching the return means all
    // six were found.
    missingId: {
      id = ResourceIds.id.FTDSDivider;
      FTDSDivider FTDSDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (FTDSDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.actionBtn;
      AppCompatButton actionBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.autoPilotMessageText;
      TextView autoPilotMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoPilotMessageText == null) {
        break missingId;
      }

      id = ResourceIds.id.checkmark;
      ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline6;
      Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = ResourceIds.id.savingTipCardTitle;
      TextView savingTipCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingTipCardTitle == null) {
        break missingId;
      }

      // The cast happens only after every child lookup succeeded. A root that is not an
      // FTDSCardView therefore fails with ClassCastException, not the missing-view error.
      return new ItemCardSavingsAutopilotBinding((FTDSCardView) rootView, FTDSDivider, actionBtn,
          autoPilotMessageText, checkmark, guideline6, savingTipCardTitle);
    }
    // For example, if the divider is found but actionBtn is not, id still holds the actionBtn id.
    // The message then carries that resource's full name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
