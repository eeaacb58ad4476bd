/*
 * Binds the info-card layout, whose FrameLayout root holds a title, a body and an
 * FTDSCardViewSmall. FragmentWidgetEnrollmentBinding.bind calls this bind on the child it finds
 * under widgetHowItWorksCard. Lookups run in the order body, title, card view. The first one
 * missing stops the search and is reported by resource name in a NullPointerException.
 */
package com.brarario.feature.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardViewSmall;

import com.brarario.feature.widget.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class InfoCardWidgetEnrollmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cardContentInfoBody;

  @NonNull
  public final TextView cardContentInfoTitle;

  @NonNull
  public final FTDSCardViewSmall cardView;

  private InfoCardWidgetEnrollmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cardContentInfoBody, @NonNull TextView cardContentInfoTitle,
      @NonNull FTDSCardViewSmall cardView) {
    this.rootView = rootView;
    this.cardContentInfoBody = cardContentInfoBody;
    this.cardContentInfoTitle = cardContentInfoTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardWidgetEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent and no attach, so the caller must add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCardWidgetEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_card_widget_enrollment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardWidgetEnrollmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that the break carries the failing id out to the throw. With
    // body and title both absent, only card_content_info_body is reported.
    missingId: {
      id = R.id.card_content_info_body;
      TextView cardContentInfoBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardContentInfoBody == null) {
        break missingId;
      }

      id = R.id.card_content_info_title;
      TextView cardContentInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardContentInfoTitle == null) {
        break missingId;
      }

      id = R.id.card_view;
      FTDSCardViewSmall cardView = (FTDSCardViewSmall) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after all three
      // children have been found.
      return new InfoCardWidgetEnrollmentBinding((FrameLayout) rootView, cardContentInfoBody,
          cardContentInfoTitle, cardView);
    }
    // Runs only after a break; the resource name makes the message readable, for example
    // package:id/card_view instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
