/*
 * Holds typed references into the session-timeout tutorial layout: a RelativeLayout root with
 * cancel and continue buttons and an image. inflate builds the view from
 * misnap_video_session_timeout_tutorial and passes it to bind. bind checks the three children in
 * order and constructs the binding only when all of them exist; the first one absent triggers a
 * NullPointerException naming its resource.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class MisnapVideoSessionTimeoutTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button videoSessionTimeoutCancelBtn;

  @NonNull
  public final Button videoSessionTimeoutContinueBtn;

  @NonNull
  public final ImageView videoTimeoutHelpScr;

  private MisnapVideoSessionTimeoutTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button videoSessionTimeoutCancelBtn, @NonNull Button videoSessionTimeoutContinueBtn,
      @NonNull ImageView videoTimeoutHelpScr) {
    this.rootView = rootView;
    this.videoSessionTimeoutCancelBtn = videoSessionTimeoutCancelBtn;
    this.videoSessionTimeoutContinueBtn = videoSessionTimeoutContinueBtn;
    this.videoTimeoutHelpScr = videoTimeoutHelpScr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapVideoSessionTimeoutTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapVideoSessionTimeoutTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root. Attaching, if
    // requested, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_video_session_timeout_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapVideoSessionTimeoutTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = CheckDepositResources.id.video_session_timeout_cancel_btn;
      Button videoSessionTimeoutCancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoSessionTimeoutCancelBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.video_session_timeout_continue_btn;
      Button videoSessionTimeoutContinueBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoSessionTimeoutContinueBtn == null) {
        break missingId;
      }

      // Cast to ImageView, so the layout must declare this child as an ImageView or subclass.
      id = CheckDepositResources.id.videoTimeoutHelpScr;
      ImageView videoTimeoutHelpScr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoTimeoutHelpScr == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; this cast runs only after all three lookups succeed.
      return new MisnapVideoSessionTimeoutTutorialBinding((RelativeLayout) rootView,
          videoSessionTimeoutCancelBtn, videoSessionTimeoutContinueBtn, videoTimeoutHelpScr);
    }
    // Example: if the continue button is absent, id holds video_session_timeout_continue_btn and
    // the message names it, and videoTimeoutHelpScr is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
