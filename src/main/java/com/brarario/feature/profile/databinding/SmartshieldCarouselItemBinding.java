/*
 * Inflates or binds one smart shield carousel card whose root is an FTDSCardView. bind finds the
 * description text, the icon and the title text in that order and throws on the first missing one.
 * The card root is stored twice, as rootView and as smartshieldCarouselItem, so both accessors
 * reach the same view.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SmartshieldCarouselItemBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final TextView carouselDescText;

  @NonNull
  public final ImageView carouselIcon;

  @NonNull
  public final TextView carouselTitleText;

  @NonNull
  public final FTDSCardView smartshieldCarouselItem;

  @NonNull
  public static SmartshieldCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card. A carousel adapter would use the parent overload so that the card
    // receives the list's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartshieldCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is never attached during inflation. addView runs only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(ProfileResources.layout.smartshield_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartshieldCarouselItemBinding bind(@NonNull View rootView) {
    // For example, a layout lacking carouselIcon passes this check, fails the next one, and
    // reports the icon's resource name.
    int id = ProfileResources.id.carouselDescText;
    TextView carouselDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (carouselDescText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.carouselIcon;
    ImageView carouselIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (carouselIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.carouselTitleText;
    TextView carouselTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (carouselTitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The card view is the root itself, so it is cast rather than searched for. A root of another
    // type throws ClassCastException here, after the three children have been found.
    FTDSCardView view = (FTDSCardView) rootView;

    // The argument order matters: the description, icon and title come before the aliased card
    // view, matching the constructor's parameters.
    return new SmartshieldCarouselItemBinding((FTDSCardView) rootView, carouselDescText, carouselIcon,
        carouselTitleText, view);
  }

  private SmartshieldCarouselItemBinding(@NonNull FTDSCardView rootView,
      @NonNull TextView carouselDescText, @NonNull ImageView carouselIcon,
      @NonNull TextView carouselTitleText, @NonNull FTDSCardView smartshieldCarouselItem) {
    this.rootView = rootView;
    this.carouselDescText = carouselDescText;
    this.carouselIcon = carouselIcon;
    this.carouselTitleText = carouselTitleText;
    this.smartshieldCarouselItem = smartshieldCarouselItem;
  }

  /**
   * Returns the card root, the same object as smartshieldCarouselItem.
   */
  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }
}
