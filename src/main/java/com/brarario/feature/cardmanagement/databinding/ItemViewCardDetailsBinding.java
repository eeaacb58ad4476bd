/*
 * Binds the item_view_card_details layout, whose root is a LinearLayout, to eight typed fields: a
 * card view, three image views and four text views. inflate builds the view tree from the layout
 * and passes its root to bind. bind finds each child by id in a fixed order and stops at the first
 * one missing. If all are found, bind passes them to the private constructor; otherwise it throws
 * with the resource name of the missing id.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardView;

import com.brarario.feature.cardmanagement.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * Only bind creates instances, and every field is final and non-null once construction finishes.
 */
public final class ItemViewCardDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSCardView accountDetailsCardView;

  @NonNull
  public final ImageView cardItemChevronImageView;

  @NonNull
  public final ImageView cardItemImageView;

  @NonNull
  public final TextView cardNameTitleTextView;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final TextView cardStatusItemView;

  @NonNull
  public final TextView cardStatusTextView;

  @NonNull
  public final ImageView imageWarningInfo;

  private ItemViewCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSCardView accountDetailsCardView,
      @NonNull ImageView cardItemChevronImageView, @NonNull ImageView cardItemImageView,
      @NonNull TextView cardNameTitleTextView, @NonNull TextView cardNumberView,
      @NonNull TextView cardStatusItemView, @NonNull TextView cardStatusTextView,
      @NonNull ImageView imageWarningInfo) {
    // Assigns the already-checked views as given; no lookup or validation happens here.
    this.rootView = rootView;
    this.accountDetailsCardView = accountDetailsCardView;
    this.cardItemChevronImageView = cardItemChevronImageView;
    this.cardItemImageView = cardItemImageView;
    this.cardNameTitleTextView = cardNameTitleTextView;
    this.cardNumberView = cardNumberView;
    this.cardStatusItemView = cardStatusItemView;
    this.cardStatusTextView = cardStatusTextView;
    this.imageWarningInfo = imageWarningInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the item's own root, which bind then
    // searches; passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.item_view_card_details, parent, false);
    // Attaching here requires a non-null parent, and it happens before bind, so a missing child is
    // reported only after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCardDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The order below is the order of the reports: if both cardNumberView and cardStatusTextView
    // are missing, only cardNumberView is named, because the first break skips every later lookup.
    missingId: {
      id = R.id.accountDetailsCardView;
      FTDSCardView accountDetailsCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsCardView == null) {
        break missingId;
      }

      id = R.id.cardItemChevronImageView;
      ImageView cardItemChevronImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardItemChevronImageView == null) {
        break missingId;
      }

      id = R.id.cardItemImageView;
      ImageView cardItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardItemImageView == null) {
        break missingId;
      }

      id = R.id.cardNameTitleTextView;
      TextView cardNameTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNameTitleTextView == null) {
        break missingId;
      }

      id = R.id.cardNumberView;
      TextView cardNumberView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.cardStatusItemView;
      TextView cardStatusItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardStatusItemView == null) {
        break missingId;
      }

      id = R.id.cardStatusTextView;
      TextView cardStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardStatusTextView == null) {
        break missingId;
      }

      // This resource id is spelled image_warning_info while its field is imageWarningInfo; the
      // R.id constant follows the layout's spelling.
      id = R.id.image_warning_info;
      ImageView imageWarningInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageWarningInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException after all eight lookups have passed.
      return new ItemViewCardDetailsBinding((LinearLayout) rootView, accountDetailsCardView,
          cardItemChevronImageView, cardItemImageView, cardNameTitleTextView, cardNumberView,
          cardStatusItemView, cardStatusTextView, imageWarningInfo);
    }
    // id holds the last id assigned before the break; for example, a missing cardItemImageView
    // gives a message ending in :id/cardItemImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
