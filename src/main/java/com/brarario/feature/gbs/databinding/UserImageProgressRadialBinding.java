/*
 * Binds the user_image_progress_radial layout, pairing an overlay ImageView with an
 * FTDSRadialProgressIndicator inside a ConstraintLayout root. The inflate overloads inflate,
 * optionally attach to a parent, and pass the root to bind. bind finds both children by id and
 * constructs the instance, so both public fields are non-null on any binding it returns.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSRadialProgressIndicator;

public final class UserImageProgressRadialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final FTDSRadialProgressIndicator progressIndicator;

  @NonNull
  public static UserImageProgressRadialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserImageProgressRadialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this call receives the layout's own root. Attaching, when
    // asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.user_image_progress_radial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private UserImageProgressRadialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView overlayImage,
      @NonNull FTDSRadialProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.overlayImage = overlayImage;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public static UserImageProgressRadialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups check overlay_image first, then progressIndicator. If both are absent, only
    // overlay_image is reported, because the break leaves id at that value.
    missingId: {
      id = ResourceIds.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = ResourceIds.id.progressIndicator;
      // The generic return of findChildViewById is inferred as FTDSRadialProgressIndicator, so a
      // view with this id but of another type fails with ClassCastException at this assignment.
      FTDSRadialProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new UserImageProgressRadialBinding((ConstraintLayout) rootView, overlayImage,
          progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
