/*
 * Binds the enrollment layout: a MotionLayout root holding a back arrow, a Carousel, four
 * CarouselItem views named image1 to image4, a start button, an indicators container and an image
 * view. Both inflate overloads funnel into bind. bind searches for the nine children by id and
 * either returns an instance holding all of them or throws, naming the first absent id. The root
 * is exposed both through getRoot and through carouselLayout.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.brarario.feature.zelle.R;
import com.brarario.feature.zelle.components.CarouselItem;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class EnrollmentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView backArrowIcon;

  @NonNull
  public final Carousel carousel;

  /**
   * Refers to the root MotionLayout, not to a child; bind fills it by casting rootView.
   */
  @NonNull
  public final MotionLayout carouselLayout;

  @NonNull
  public final Button getStarted;

  /**
   * image1 through image4 are each looked up separately and each is required, so a layout with
   * fewer than four of these ids throws.
   */
  @NonNull
  public final CarouselItem image1;

  @NonNull
  public final CarouselItem image2;

  @NonNull
  public final CarouselItem image3;

  @NonNull
  public final CarouselItem image4;

  @NonNull
  public final LinearLayout indicatorsContainer;

  @NonNull
  public final ImageView zelleLogo;

  private EnrollmentBinding(@NonNull MotionLayout rootView, @NonNull ImageView backArrowIcon,
      @NonNull Carousel carousel, @NonNull MotionLayout carouselLayout,
      @NonNull Button getStarted, @NonNull CarouselItem image1, @NonNull CarouselItem image2,
      @NonNull CarouselItem image3, @NonNull CarouselItem image4,
      @NonNull LinearLayout indicatorsContainer, @NonNull ImageView zelleLogo) {
    this.rootView = rootView;
    this.backArrowIcon = backArrowIcon;
    this.carousel = carousel;
    this.carouselLayout = carouselLayout;
    this.getStarted = getStarted;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.indicatorsContainer = indicatorsContainer;
    this.zelleLogo = zelleLogo;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. Attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit: every lookup sets id first, so whichever one breaks leaves
    // its own id for the message. With image3 missing, image1 and image2 have already been found,
    // and image4, indicatorsContainer and zelleLogo are never searched.
    missingId: {
      id = R.id.backArrowIcon;
      ImageView backArrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrowIcon == null) {
        break missingId;
      }

      id = R.id.carousel;
      Carousel carousel = (Carousel) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The root cast comes after backArrowIcon and carousel are found. A root of another type
      // throws ClassCastException here, before the remaining lookups run.
      MotionLayout carouselLayout = (MotionLayout) rootView;

      id = R.id.getStarted;
      Button getStarted = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.image1;
      CarouselItem image1 = (CarouselItem) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      CarouselItem image2 = (CarouselItem) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      CarouselItem image3 = (CarouselItem) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      CarouselItem image4 = (CarouselItem) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.indicatorsContainer;
      LinearLayout indicatorsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorsContainer == null) {
        break missingId;
      }

      id = R.id.zelleLogo;
      ImageView zelleLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zelleLogo == null) {
        break missingId;
      }

      // rootView and carouselLayout are passed as the same view.
      return new EnrollmentBinding((MotionLayout) rootView, backArrowIcon, carousel, carouselLayout,
          getStarted, image1, image2, image3, image4, indicatorsContainer, zelleLogo);
    }
    // Builds the message from the resource name, for example "Missing required view with ID: "
    // followed by package:id/getStarted when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
