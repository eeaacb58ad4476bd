/*
 * Binds the item_view_cardless_atm_details layout, whose root is a ConstraintLayout, to seven
 * typed fields. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing view to bind. Both paths end in bind, which looks up each child id in a fixed order and
 * either returns a binding built from those views or throws naming the first id not found. Once
 * built, the binding is fixed and only refers to views in that one tree.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.cardmanagement.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * Instances come only from bind through the private constructor, and every field is final.
 */
public final class ItemViewCardlessAtmDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot and is the exact view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activateCardChevronIv;

  @NonNull
  public final ImageView cardItemImageView;

  @NonNull
  public final TextView cardNameTitleTextView;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final TextView cardStatusTextView;

  @NonNull
  public final FTDSCardView cardlessATMDetailsCardView;

  @NonNull
  public final TextView currentCardStatus;

  private ItemViewCardlessAtmDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activateCardChevronIv, @NonNull ImageView cardItemImageView,
      @NonNull TextView cardNameTitleTextView, @NonNull TextView cardNumberView,
      @NonNull TextView cardStatusTextView, @NonNull FTDSCardView cardlessATMDetailsCardView,
      @NonNull TextView currentCardStatus) {
    // Stores the views as passed; nulls cannot arrive here because bind breaks out before
    // constructing on any failed lookup.
    this.rootView = rootView;
    this.activateCardChevronIv = activateCardChevronIv;
    this.cardItemImageView = cardItemImageView;
    this.cardNameTitleTextView = cardNameTitleTextView;
    this.cardNumberView = cardNumberView;
    this.cardStatusTextView = cardStatusTextView;
    this.cardlessATMDetailsCardView = cardlessATMDetailsCardView;
    this.currentCardStatus = currentCardStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCardlessAtmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCardlessAtmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.item_view_cardless_atm_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCardlessAtmDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The card view cardlessATMDetailsCardView is checked sixth, after the five views before it,
    // so an earlier missing child hides its absence from the message.
    missingId: {
      id = R.id.activateCardChevronIv;
      ImageView activateCardChevronIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activateCardChevronIv == null) {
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

      id = R.id.cardStatusTextView;
      TextView cardStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardStatusTextView == null) {
        break missingId;
      }

      id = R.id.cardlessATMDetailsCardView;
      FTDSCardView cardlessATMDetailsCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardlessATMDetailsCardView == null) {
        break missingId;
      }

      id = R.id.currentCardStatus;
      TextView currentCardStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentCardStatus == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a layout whose root is another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ItemViewCardlessAtmDetailsBinding((ConstraintLayout) rootView,
          activateCardChevronIv, cardItemImageView, cardNameTitleTextView, cardNumberView,
          cardStatusTextView, cardlessATMDetailsCardView, currentCardStatus);
    }
    // For example, if currentCardStatus alone is missing, the six earlier lookups pass, id is set
    // to R.id.currentCardStatus, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
