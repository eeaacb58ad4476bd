/*
 * Binds the goal photo layout and gives typed access to the goal image and to the image drawn over
 * it. The inflate overloads lead into bind, which requires both children and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class GoalPhotoWithEditOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView goalImage;

  public final ImageView overlayImage;

  private GoalPhotoWithEditOverlayBinding(ConstraintLayout rootView,
      AppCompatImageView goalImage, ImageView overlayImage) {
    this.rootView = rootView;
    this.goalImage = goalImage;
    this.overlayImage = overlayImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GoalPhotoWithEditOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoalPhotoWithEditOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added to it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.goal_photo_with_edit_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoalPhotoWithEditOverlayBinding bind(View rootView) {
    int id;
    // A break out of this block skips construction and falls through to the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = ResourceIds.id.goal_image;
      AppCompatImageView goalImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (goalImage == null) {
        break missingId;
      }

      id = ResourceIds.id.overlay_image;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with any other root type
      // throws ClassCastException here.
      return new GoalPhotoWithEditOverlayBinding((ConstraintLayout) rootView, goalImage,
          overlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
