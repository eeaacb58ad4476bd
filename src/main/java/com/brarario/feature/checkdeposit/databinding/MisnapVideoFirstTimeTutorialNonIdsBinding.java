/*
 * Wraps the first-time video tutorial layout, whose root is a ConstraintLayout, in an object with
 * final fields for its checkbox, button, four margin guidelines, two nested arrow-help bindings
 * and a help-buttons view. A caller either calls inflate, which creates the layout and hands the
 * new view to bind, or calls bind directly on a view it already has. bind finds each required
 * child by ID in a fixed order, and the private constructor runs only after every lookup has
 * succeeded. If any child is missing, bind throws a NullPointerException that names that child's
 * resource.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class MisnapVideoFirstTimeTutorialNonIdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDontShowAgain;

  @NonNull
  public final Button ftVideoTutBtn;

  @NonNull
  public final Guideline guidelineMarginBottom;

  @NonNull
  public final Guideline guidelineMarginLeft;

  @NonNull
  public final Guideline guidelineMarginRight;

  @NonNull
  public final Guideline guidelineMarginTop;

  @NonNull
  public final ConstraintLayout misnapLayoutVideoFirstTimeTutorial;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapVideoFtMessage1;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapVideoFtMessage2;

  @NonNull
  public final View misnapVideoHelpButtons;

  private MisnapVideoFirstTimeTutorialNonIdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDontShowAgain, @NonNull Button ftVideoTutBtn,
      @NonNull Guideline guidelineMarginBottom, @NonNull Guideline guidelineMarginLeft,
      @NonNull Guideline guidelineMarginRight, @NonNull Guideline guidelineMarginTop,
      @NonNull ConstraintLayout misnapLayoutVideoFirstTimeTutorial,
      @NonNull MisnapArrowHelpScreenBinding misnapVideoFtMessage1,
      @NonNull MisnapArrowHelpScreenBinding misnapVideoFtMessage2,
      @NonNull View misnapVideoHelpButtons) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.ftVideoTutBtn = ftVideoTutBtn;
    this.guidelineMarginBottom = guidelineMarginBottom;
    this.guidelineMarginLeft = guidelineMarginLeft;
    this.guidelineMarginRight = guidelineMarginRight;
    this.guidelineMarginTop = guidelineMarginTop;
    this.misnapLayoutVideoFirstTimeTutorial = misnapLayoutVideoFirstTimeTutorial;
    this.misnapVideoFtMessage1 = misnapVideoFtMessage1;
    this.misnapVideoFtMessage2 = misnapVideoFtMessage2;
    this.misnapVideoHelpButtons = misnapVideoHelpButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapVideoFirstTimeTutorialNonIdsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapVideoFirstTimeTutorialNonIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // fixed to false so the result is the tutorial root rather than the parent. Attaching is done
    // separately below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_video_first_time_tutorial_non_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing, the exception is thrown
    // while the view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static MisnapVideoFirstTimeTutorialNonIdsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = CheckDepositResources.id.checkbox_dont_show_again;
      // If a child has this ID but is not a CheckBox, the cast throws ClassCastException instead
      // of the missing-view error.
      CheckBox checkboxDontShowAgain = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = CheckDepositResources.id.ft_video_tut_btn;
      Button ftVideoTutBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ftVideoTutBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.guideline_margin_bottom;
      Guideline guidelineMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginBottom == null) {
        break missingId;
      }

      id = CheckDepositResources.id.guideline_margin_left;
      Guideline guidelineMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginLeft == null) {
        break missingId;
      }

      id = CheckDepositResources.id.guideline_margin_right;
      Guideline guidelineMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginRight == null) {
        break missingId;
      }

      id = CheckDepositResources.id.guideline_margin_top;
      Guideline guidelineMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginTop == null) {
        break missingId;
      }

      // Reuses the root through a cast; if rootView is not a ConstraintLayout, this line throws
      // ClassCastException before the two message includes and the help buttons are checked.
      ConstraintLayout misnapLayoutVideoFirstTimeTutorial = (ConstraintLayout) rootView;

      id = CheckDepositResources.id.misnap_video_ft_message_1;
      View misnapVideoFtMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoFtMessage1 == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so a missing include is reported
      // by this method under misnap_video_ft_message_1.
      MisnapArrowHelpScreenBinding binding_misnapVideoFtMessage1 = MisnapArrowHelpScreenBinding.bind(misnapVideoFtMessage1);

      id = CheckDepositResources.id.misnap_video_ft_message_2;
      View misnapVideoFtMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoFtMessage2 == null) {
        break missingId;
      }
      MisnapArrowHelpScreenBinding binding_misnapVideoFtMessage2 = MisnapArrowHelpScreenBinding.bind(misnapVideoFtMessage2);

      id = CheckDepositResources.id.misnap_video_help_buttons;
      View misnapVideoHelpButtons = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoHelpButtons == null) {
        break missingId;
      }

      return new MisnapVideoFirstTimeTutorialNonIdsBinding((ConstraintLayout) rootView,
          checkboxDontShowAgain, ftVideoTutBtn, guidelineMarginBottom, guidelineMarginLeft,
          guidelineMarginRight, guidelineMarginTop, misnapLayoutVideoFirstTimeTutorial,
          binding_misnapVideoFtMessage1, binding_misnapVideoFtMessage2, misnapVideoHelpButtons);
    }
    // Each step assigns id before it searches, so id still holds the lookup that returned null.
    // For example, if both checkbox_dont_show_again and ft_video_tut_btn are missing, only
    // checkbox_dont_show_again is named. getResourceName expands it into the full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
