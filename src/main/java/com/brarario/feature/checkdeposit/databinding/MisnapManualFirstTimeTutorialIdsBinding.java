/*
 * Binds the manual first-time tutorial layout that carries a tutorial image. inflate builds the
 * tree and hands it to bind. bind finds a checkbox, a button, an included arrow help message, a
 * help button container and an image, then stores them with the root. The included message is
 * exposed as its own MisnapArrowHelpScreenBinding, so its inner views are reached through that
 * object instead of by further lookups. The root serves both as rootView and as
 * misnapLayoutManualFirstTimeTutorial.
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

public final class MisnapManualFirstTimeTutorialIdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDontShowAgain;

  @NonNull
  public final Button ftManualTutBtn;

  /**
   * Same object as rootView and getRoot(). bind fills it from the root directly, with no lookup.
   */
  @NonNull
  public final ConstraintLayout misnapLayoutManualFirstTimeTutorial;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapManualFtMessage;

  /**
   * Held as a plain View, so bind checks only that it exists, not what type it is.
   */
  @NonNull
  public final View misnapManualHelpButtons;

  @NonNull
  public final ImageView misnapTutorialImage;

  private MisnapManualFirstTimeTutorialIdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDontShowAgain, @NonNull Button ftManualTutBtn,
      @NonNull ConstraintLayout misnapLayoutManualFirstTimeTutorial,
      @NonNull MisnapArrowHelpScreenBinding misnapManualFtMessage,
      @NonNull View misnapManualHelpButtons, @NonNull ImageView misnapTutorialImage) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.ftManualTutBtn = ftManualTutBtn;
    this.misnapLayoutManualFirstTimeTutorial = misnapLayoutManualFirstTimeTutorial;
    this.misnapManualFtMessage = misnapManualFtMessage;
    this.misnapManualHelpButtons = misnapManualHelpButtons;
    this.misnapTutorialImage = misnapTutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapManualFirstTimeTutorialIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapManualFirstTimeTutorialIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and then added by addView. This way the value handed to bind is
    // the layout's own root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_manual_first_time_tutorial_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapManualFirstTimeTutorialIdsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = CheckDepositResources.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = (CheckBox) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.checkbox_dont_show_again);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = CheckDepositResources.id.ft_manual_tut_btn;
      Button ftManualTutBtn = (Button) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.ft_manual_tut_btn);
      if (ftManualTutBtn == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a child lookup, so this step sets no id and cannot
      // break out. A root that is not a ConstraintLayout throws ClassCastException here, before
      // the message lookup runs.
      ConstraintLayout misnapLayoutManualFirstTimeTutorial = (ConstraintLayout) rootView;

      id = CheckDepositResources.id.misnap_manual_ft_message;
      View misnapManualFtMessage = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_ft_message);
      if (misnapManualFtMessage == null) {
        break missingId;
      }
      // The found child is known only as a View. Passing it to the nested binding's bind gives
      // typed access to its inner views. If that call throws, the exception leaves this method
      // directly and skips the resource-name message below.
      MisnapArrowHelpScreenBinding binding_misnapManualFtMessage = MisnapArrowHelpScreenBinding.bind(misnapManualFtMessage);

      id = CheckDepositResources.id.misnap_manual_help_buttons;
      View misnapManualHelpButtons = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_help_buttons);
      if (misnapManualHelpButtons == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_tutorial_image;
      ImageView misnapTutorialImage = (ImageView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_tutorial_image);
      if (misnapTutorialImage == null) {
        break missingId;
      }

      return new MisnapManualFirstTimeTutorialIdsBinding((ConstraintLayout) rootView,
          checkboxDontShowAgain, ftManualTutBtn, misnapLayoutManualFirstTimeTutorial,
          binding_misnapManualFtMessage, misnapManualHelpButtons, misnapTutorialImage);
    }
    // Because id is reassigned before each lookup, it names the first child that is absent. For
    // example, with misnap_manual_help_buttons missing, the message ends in the full resource name
    // of misnap_manual_help_buttons. Lookups that would come later are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
