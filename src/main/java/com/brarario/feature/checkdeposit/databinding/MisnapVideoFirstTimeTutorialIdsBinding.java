/*
 * Binds the video first-time tutorial layout. inflate builds the tree and hands it to bind. bind
 * finds a checkbox, a button, a tutorial image, an included arrow help message and a help button
 * container, then stores them with the root. The included message is held as a
 * MisnapArrowHelpScreenBinding, so its inner views are reached through that object. The root
 * itself is exposed both as rootView and as misnapLayoutVideoFirstTimeTutorial.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

public final class MisnapVideoFirstTimeTutorialIdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDontShowAgain;

  @NonNull
  public final Button ftVideoTutBtn;

  /**
   * Same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout misnapLayoutVideoFirstTimeTutorial;

  @NonNull
  public final ImageView misnapTutorialImage;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapVideoFtMessage;

  /**
   * Plain View; bind only requires that it exists.
   */
  @NonNull
  public final View misnapVideoHelpButtons;

  private MisnapVideoFirstTimeTutorialIdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDontShowAgain, @NonNull Button ftVideoTutBtn,
      @NonNull ConstraintLayout misnapLayoutVideoFirstTimeTutorial,
      @NonNull ImageView misnapTutorialImage,
      @NonNull MisnapArrowHelpScreenBinding misnapVideoFtMessage,
      @NonNull View misnapVideoHelpButtons) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.ftVideoTutBtn = ftVideoTutBtn;
    this.misnapLayoutVideoFirstTimeTutorial = misnapLayoutVideoFirstTimeTutorial;
    this.misnapTutorialImage = misnapTutorialImage;
    this.misnapVideoFtMessage = misnapVideoFtMessage;
    this.misnapVideoHelpButtons = misnapVideoHelpButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapVideoFirstTimeTutorialIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapVideoFirstTimeTutorialIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflated root, not the parent, goes to bind. The parent,
    // when given, only supplies layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_video_first_time_tutorial_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapVideoFirstTimeTutorialIdsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = CheckDepositResources.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = (CheckBox) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.checkbox_dont_show_again);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = CheckDepositResources.id.ft_video_tut_btn;
      Button ftVideoTutBtn = (Button) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.ft_video_tut_btn);
      if (ftVideoTutBtn == null) {
        break missingId;
      }

      // The root is cast here, before the image lookup. A root that is not a ConstraintLayout
      // throws ClassCastException once the checkbox and button have been found. This step sets no
      // id because it cannot be null.
      ConstraintLayout misnapLayoutVideoFirstTimeTutorial = (ConstraintLayout) rootView;

      id = CheckDepositResources.id.misnap_tutorial_image;
      ImageView misnapTutorialImage = (ImageView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_tutorial_image);
      if (misnapTutorialImage == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_video_ft_message;
      View misnapVideoFtMessage = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_video_ft_message);
      if (misnapVideoFtMessage == null) {
        break missingId;
      }
      // Turns the found child into a typed nested binding. If that call throws, the exception
      // leaves bind directly rather than through the message at the end.
      MisnapArrowHelpScreenBinding binding_misnapVideoFtMessage = MisnapArrowHelpScreenBinding.bind(misnapVideoFtMessage);

      id = CheckDepositResources.id.misnap_video_help_buttons;
      View misnapVideoHelpButtons = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_video_help_buttons);
      if (misnapVideoHelpButtons == null) {
        break missingId;
      }

      return new MisnapVideoFirstTimeTutorialIdsBinding((ConstraintLayout) rootView,
          checkboxDontShowAgain, ftVideoTutBtn, misnapLayoutVideoFirstTimeTutorial,
          misnapTutorialImage, binding_misnapVideoFtMessage, misnapVideoHelpButtons);
    }
    // id names the first lookup that returned null. For example, with the image missing, the
    // message ends with the full resource name of misnap_tutorial_image, and the message and
    // help-button lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
