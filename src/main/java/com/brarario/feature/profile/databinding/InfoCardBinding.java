/*
 * Binds the info card layout: a LinearLayout root holding an icon, a message, a title and a card
 * view. The view-address, view-email and view-phone bindings call bind on their included view,
 * while inflate covers standalone use. bind resolves the four children in order and either returns
 * a full holder or throws naming the first missing id.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final FTDSCardView cardView;

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the card's own root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(ProfileResources.layout.info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private InfoCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardIcon,
      @NonNull TextView cardMessage, @NonNull TextView cardTitle,
      @NonNull FTDSCardView cardView) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw below. Because this bind is also called from the
    // screens that include the card, its message names the card's inner id, such as card_title,
    // rather than the include id.
    missingId: {
      id = ProfileResources.id.card_icon;
      ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = ProfileResources.id.card_message;
      TextView cardMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = ProfileResources.id.card_title;
      TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = ProfileResources.id.card_view;
      FTDSCardView cardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // A tree whose root is not a LinearLayout passes all four lookups and then fails on this
      // cast.
      return new InfoCardBinding((LinearLayout) rootView, cardIcon, cardMessage, cardTitle,
          cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
