/*
 * Binds the manual first-time tutorial layout that has two arrow help messages and three
 * guidelines. inflate builds the tree and passes it to bind. bind checks each required child in a
 * fixed order, wraps each included message in its own nested binding, and stores everything with
 * the root in an immutable holder. Callers use the public fields to wire the button and checkbox
 * and to fill the two messages, each reached through its own MisnapArrowHelpScreenBinding.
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
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

public final class MisnapManualFirstTimeTutorialNonIdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDontShowAgain;

  @NonNull
  public final Button ftManualTutBtn;

  /**
   * The guidelines are bound as required children. Removing one from the layout makes bind throw,
   * even if no code reads this field.
   */
  @NonNull
  public final Guideline guidelineMarginLeft;

  @NonNull
  public final Guideline guidelineMarginRight;

  @NonNull
  public final Guideline guidelineMarginTop;

  /**
   * The same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout misnapLayoutManualFirstTimeTutorial;

  /**
   * One of two separate bindings of the same nested type. Each wraps a different child, found by
   * its own id.
   */
  @NonNull
  public final MisnapArrowHelpScreenBinding misnapManualFtMessage1;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapManualFtMessage2;

  /**
   * Stored as a plain View; bind only checks that it is present.
   */
  @NonNull
  public final View misnapManualHelpButtons;

  private MisnapManualFirstTimeTutorialNonIdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDontShowAgain, @NonNull Button ftManualTutBtn,
      @NonNull Guideline guidelineMarginLeft, @NonNull Guideline guidelineMarginRight,
      @NonNull Guideline guidelineMarginTop,
      @NonNull ConstraintLayout misnapLayoutManualFirstTimeTutorial,
      @NonNull MisnapArrowHelpScreenBinding misnapManualFtMessage1,
      @NonNull MisnapArrowHelpScreenBinding misnapManualFtMessage2,
      @NonNull View misnapManualHelpButtons) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.ftManualTutBtn = ftManualTutBtn;
    this.guidelineMarginLeft = guidelineMarginLeft;
    this.guidelineMarginRight = guidelineMarginRight;
    this.guidelineMarginTop = guidelineMarginTop;
    this.misnapLayoutManualFirstTimeTutorial = misnapLayoutManualFirstTimeTutorial;
    this.misnapManualFtMessage1 = misnapManualFtMessage1;
    this.misnapManualFtMessage2 = misnapManualFtMessage2;
    this.misnapManualHelpButtons = misnapManualHelpButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapManualFirstTimeTutorialNonIdsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapManualFirstTimeTutorialNonIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView follows, so bind always receives the inflated root and not
    // the parent. The parent still supplies layout parameters when given. With attachToParent
    // true, a null parent cannot be used.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_manual_first_time_tutorial_non_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapManualFirstTimeTutorialNonIdsBinding bind(@NonNull View rootView) {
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

      // The lookups run in this fixed order, so when several children are missing only the first
      // in the sequence is reported. With both guideline_margin_left and
      // misnap_manual_ft_message_2 absent, the message names guideline_margin_left.
      id = CheckDepositResources.id.guideline_margin_left;
      Guideline guidelineMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.guideline_margin_left);
      if (guidelineMarginLeft == null) {
        break missingId;
      }

      id = CheckDepositResources.id.guideline_margin_right;
      Guideline guidelineMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.guideline_margin_right);
      if (guidelineMarginRight == null) {
        break missingId;
      }

      id = CheckDepositResources.id.guideline_margin_top;
      Guideline guidelineMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.guideline_margin_top);
      if (guidelineMarginTop == null) {
        break missingId;
      }

      // No lookup and no id update here. A non-ConstraintLayout root fails with ClassCastException
      // at this cast, after the first five children have been found.
      ConstraintLayout misnapLayoutManualFirstTimeTutorial = (ConstraintLayout) rootView;

      id = CheckDepositResources.id.misnap_manual_ft_message_1;
      View misnapManualFtMessage1 = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_ft_message_1);
      if (misnapManualFtMessage1 == null) {
        break missingId;
      }
      // The first message child becomes a typed nested binding. An exception thrown inside that
      // call escapes bind directly, without the missing-view message.
      MisnapArrowHelpScreenBinding binding_misnapManualFtMessage1 = MisnapArrowHelpScreenBinding.bind(misnapManualFtMessage1);

      id = CheckDepositResources.id.misnap_manual_ft_message_2;
      View misnapManualFtMessage2 = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_ft_message_2);
      if (misnapManualFtMessage2 == null) {
        break missingId;
      }
      // Bound separately from the first message, so the two fields hold different objects even
      // though they share one type.
      MisnapArrowHelpScreenBinding binding_misnapManualFtMessage2 = MisnapArrowHelpScreenBinding.bind(misnapManualFtMessage2);

      id = CheckDepositResources.id.misnap_manual_help_buttons;
      View misnapManualHelpButtons = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_help_buttons);
      if (misnapManualHelpButtons == null) {
        break missingId;
      }

      return new MisnapManualFirstTimeTutorialNonIdsBinding((ConstraintLayout) rootView,
          checkboxDontShowAgain, ftManualTutBtn, guidelineMarginLeft, guidelineMarginRight,
          guidelineMarginTop, misnapLayoutManualFirstTimeTutorial, binding_misnapManualFtMessage1,
          binding_misnapManualFtMessage2, misnapManualHelpButtons);
    }
    // Reached only through a break. id then holds the id set just before the failed lookup, which
    // getResourceName turns into the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
