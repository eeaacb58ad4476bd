/*
 * Exposes the views of the camera overlay layout. Its RelativeLayout root holds an error panel
 * with its message, a ghost image and text, capture, help, cancel and flash buttons, a gauge, a
 * vignette, and further images and texts. inflate creates the overlay from
 * misnap_your_camera_overlay and hands it to bind, and bind may also receive a view inflated
 * elsewhere. bind resolves each child by ID in a fixed order and only then calls the private
 * constructor, which sets every final field once. A missing child stops binding with a
 * NullPointerException naming that child's resource.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import com.brarario.feature.checkdeposit.misnapworkflow.ui.AutoResizeTextView;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class MisnapYourCameraOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout error;

  /**
   * Declared with the project's AutoResizeTextView type, so the layout's error_msg element must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AutoResizeTextView errorMsg;

  @NonNull
  public final RelativeLayout layoutMisnapYourCameraOverlay;

  @NonNull
  public final ImageView misnapBalloon;

  @NonNull
  public final ImageView misnapBug;

  @NonNull
  public final TextView misnapCheckText;

  @NonNull
  public final ImageView misnapGhostImage;

  @NonNull
  public final AutoResizeTextView misnapGhostText;

  @NonNull
  public final ImageButton misnapOverlayCaptureButton;

  @NonNull
  public final ImageView misnapOverlayGauge;

  @NonNull
  public final ImageButton misnapOverlayHelpButton;

  @NonNull
  public final ImageButton misnapOverlayMitekLogo;

  @NonNull
  public final TextView misnapOverlayTestText;

  @NonNull
  public final ImageView misnapVignette;

  @NonNull
  public final ImageButton overlayCancelButton;

  @NonNull
  public final ImageButton overlayFlashToggle;

  private MisnapYourCameraOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout error, @NonNull AutoResizeTextView errorMsg,
      @NonNull RelativeLayout layoutMisnapYourCameraOverlay, @NonNull ImageView misnapBalloon,
      @NonNull ImageView misnapBug, @NonNull TextView misnapCheckText,
      @NonNull ImageView misnapGhostImage, @NonNull AutoResizeTextView misnapGhostText,
      @NonNull ImageButton misnapOverlayCaptureButton, @NonNull ImageView misnapOverlayGauge,
      @NonNull ImageButton misnapOverlayHelpButton, @NonNull ImageButton misnapOverlayMitekLogo,
      @NonNull TextView misnapOverlayTestText, @NonNull ImageView misnapVignette,
      @NonNull ImageButton overlayCancelButton, @NonNull ImageButton overlayFlashToggle) {
    this.rootView = rootView;
    this.error = error;
    this.errorMsg = errorMsg;
    this.layoutMisnapYourCameraOverlay = layoutMisnapYourCameraOverlay;
    this.misnapBalloon = misnapBalloon;
    this.misnapBug = misnapBug;
    this.misnapCheckText = misnapCheckText;
    this.misnapGhostImage = misnapGhostImage;
    this.misnapGhostText = misnapGhostText;
    this.misnapOverlayCaptureButton = misnapOverlayCaptureButton;
    this.misnapOverlayGauge = misnapOverlayGauge;
    this.misnapOverlayHelpButton = misnapOverlayHelpButton;
    this.misnapOverlayMitekLogo = misnapOverlayMitekLogo;
    this.misnapOverlayTestText = misnapOverlayTestText;
    this.misnapVignette = misnapVignette;
    this.overlayCancelButton = overlayCancelButton;
    this.overlayFlashToggle = overlayFlashToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapYourCameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent available for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapYourCameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the overlay root. The caller's
    // attachToParent flag is applied below with addView, which requires a non-null parent.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_your_camera_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view may already have been added, so a lookup failure leaves it
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static MisnapYourCameraOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // A view with this ID that is not a LinearLayout fails the cast with ClassCastException
      // rather than the missing-view error.
      id = CheckDepositResources.id.error;
      LinearLayout error = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = CheckDepositResources.id.error_msg;
      AutoResizeTextView errorMsg = (AutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      // Taken from the root without a lookup. The cast throws ClassCastException at once if the
      // root is not a RelativeLayout, before misnap_balloon and later children are checked.
      RelativeLayout layoutMisnapYourCameraOverlay = (RelativeLayout) rootView;

      id = CheckDepositResources.id.misnap_balloon;
      ImageView misnapBalloon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misnapBalloon == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_bug;
      ImageView misnapBug = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misnapBug == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_check_text;
      TextView misnapCheckText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misnapCheckText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_ghost_image;
      ImageView misnapGhostImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misnapGhostImage == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_ghost_text;
      // Same AutoResizeTextView cast as errorMsg; a plain TextView in the layout would fail at
      // this line.
      AutoResizeTextView misnapGhostText = (AutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (misnapGhostText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_overlay_capture_button;
      // Cast to ImageButton, like the help, cancel and flash buttons below.
      ImageButton misnapOverlayCaptureButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayCaptureButton == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_overlay_gauge;
      ImageView misnapOverlayGauge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayGauge == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_overlay_help_button;
      ImageButton misnapOverlayHelpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayHelpButton == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_overlay_mitek_logo;
      ImageButton misnapOverlayMitekLogo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayMitekLogo == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_overlay_test_text;
      TextView misnapOverlayTestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misnapOverlayTestText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_vignette;
      ImageView misnapVignette = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (misnapVignette == null) {
        break missingId;
      }

      id = CheckDepositResources.id.overlay_cancel_button;
      ImageButton overlayCancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (overlayCancelButton == null) {
        break missingId;
      }

      id = CheckDepositResources.id.overlay_flash_toggle;
      ImageButton overlayFlashToggle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (overlayFlashToggle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the earlier cast has already confirmed it
      // is a RelativeLayout.
      return new MisnapYourCameraOverlayBinding((RelativeLayout) rootView, error, errorMsg,
          layoutMisnapYourCameraOverlay, misnapBalloon, misnapBug, misnapCheckText, misnapGhostImage,
          misnapGhostText, misnapOverlayCaptureButton, misnapOverlayGauge, misnapOverlayHelpButton,
          misnapOverlayMitekLogo, misnapOverlayTestText, misnapVignette, overlayCancelButton,
          overlayFlashToggle);
    }
    // id holds the ID of the lookup that returned null, and getResourceName expands it to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
