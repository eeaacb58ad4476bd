/*
 * Binds the ready-to-help card layout, whose root is a card view holding a checkmark, a guideline
 * and three text views. Its bind is called by inflate and also by GoalsTabBottomLayoutBinding.bind
 * on an included card root, so a child missing from this card fails here and is named by this
 * card's resource rather than the outer layout's. Construction happens only after all five
 * children are found.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemCardReadyToHelpBinding implements ViewBinding {
  private final FTDSCardView rootView;

  public final AppCompatImageView checkmark;

  public final Guideline guideline6;

  public final TextView hyperLinkText;

  public final TextView savingTipCardTitle;

  public final TextView textView;

  private ItemCardReadyToHelpBinding(FTDSCardView rootView,
      AppCompatImageView checkmark, Guideline guideline6,
      TextView hyperLinkText, TextView savingTipCardTitle,
      TextView textView) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.guideline6 = guideline6;
    this.hyperLinkText = hyperLinkText;
    this.savingTipCardTitle = savingTipCardTitle;
    this.textView = textView;
  }

  @Override
  public FTDSCardView getRoot() {
    return rootView;
  }

  public static ItemCardReadyToHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCardReadyToHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view when attachToParent is true keeps bind
    // working on the card root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.item_card_ready_to_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardReadyToHelpBinding bind(View rootView) {
    int id;
    // A break out of this block goes to the error path with id holding the lookup that returned
    // null.
    missingId: {
      id = ResourceIds.id.checkmark;
      AppCompatImageView checkmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline6;
      Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = ResourceIds.id.hyperLinkText;
      TextView hyperLinkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hyperLinkText == null) {
        break missingId;
      }

      id = ResourceIds.id.savingTipCardTitle;
      TextView savingTipCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingTipCardTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to FTDSCardView, so when this bind is reached through
      // GoalsTabBottomLayoutBinding, the included view found by readyToHelpCard must be such a
      // card view or a ClassCastException follows.
      return new ItemCardReadyToHelpBinding((FTDSCardView) rootView, checkmark, guideline6,
          hyperLinkText, savingTipCardTitle, textView);
    }
    // Example: if hyperLinkText is absent, the checkmark and guideline6 lookups pass, id is left
    // at ResourceIds.id.hyperLinkText, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
