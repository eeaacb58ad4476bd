/*
 * Binds the manual help tutorial layout: four guidelines, cancel and continue buttons, a
 * LinearLayout screen, two included arrow help messages and one plain view. inflate creates the
 * tree and passes it to bind. bind finds every child in a fixed order and stops at the first one
 * missing. Each included message is wrapped in its own MisnapArrowHelpScreenBinding, and the
 * remaining children are stored as typed views. The resulting holder exposes them all as final
 * fields, set once by the private constructor.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

public final class MisnapManualHelpTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineMarginBottom;

  @NonNull
  public final Guideline guidelineMarginLeft;

  @NonNull
  public final Guideline guidelineMarginRight;

  @NonNull
  public final Guideline guidelineMarginTop;

  @NonNull
  public final Button manualHelpCancelBtn;

  @NonNull
  public final Button manualHelpContinueBtn;

  /**
   * Typed as LinearLayout, so bind's cast requires the child with that id to be one.
   */
  @NonNull
  public final LinearLayout manualHelpScr;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapManualHelpMessage1;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapManualHelpMessage2;

  /**
   * The child whose resource id is literally named view. Only its presence is checked.
   */
  @NonNull
  public final View view;

  private MisnapManualHelpTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMarginBottom, @NonNull Guideline guidelineMarginLeft,
      @NonNull Guideline guidelineMarginRight, @NonNull Guideline guidelineMarginTop,
      @NonNull Button manualHelpCancelBtn, @NonNull Button manualHelpContinueBtn,
      @NonNull LinearLayout manualHelpScr,
      @NonNull MisnapArrowHelpScreenBinding misnapManualHelpMessage1,
      @NonNull MisnapArrowHelpScreenBinding misnapManualHelpMessage2, @NonNull View view) {
    this.rootView = rootView;
    this.guidelineMarginBottom = guidelineMarginBottom;
    this.guidelineMarginLeft = guidelineMarginLeft;
    this.guidelineMarginRight = guidelineMarginRight;
    this.guidelineMarginTop = guidelineMarginTop;
    this.manualHelpCancelBtn = manualHelpCancelBtn;
    this.manualHelpContinueBtn = manualHelpContinueBtn;
    this.manualHelpScr = manualHelpScr;
    this.misnapManualHelpMessage1 = misnapManualHelpMessage1;
    this.misnapManualHelpMessage2 = misnapManualHelpMessage2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapManualHelpTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapManualHelpTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the inflated root as the value
    // passed to bind. Inflating with attach true would return the parent instead. attachToParent
    // true with a null parent cannot succeed.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_manual_help_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapManualHelpTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Order matters for the error only. With guideline_margin_bottom present but
      // guideline_margin_top and manual_help_cancel_btn both absent, id ends as
      // guideline_margin_top, and that is the name reported.
      id = CheckDepositResources.id.guideline_margin_bottom;
      Guideline guidelineMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.guideline_margin_bottom);
      if (guidelineMarginBottom == null) {
        break missingId;
      }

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

      id = CheckDepositResources.id.manual_help_cancel_btn;
      Button manualHelpCancelBtn = (Button) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.manual_help_cancel_btn);
      if (manualHelpCancelBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.manual_help_continue_btn;
      Button manualHelpContinueBtn = (Button) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.manual_help_continue_btn);
      if (manualHelpContinueBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.manualHelpScr;
      // A child with this id that is not a LinearLayout throws ClassCastException at the cast. The
      // missing-view message is not used, because that path covers only a null result.
      LinearLayout manualHelpScr = (LinearLayout) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.manualHelpScr);
      if (manualHelpScr == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_manual_help_message_1;
      View misnapManualHelpMessage1 = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_help_message_1);
      if (misnapManualHelpMessage1 == null) {
        break missingId;
      }
      // Wraps the first included message. Any exception from the nested bind leaves this method as
      // is, not through the message built below.
      MisnapArrowHelpScreenBinding binding_misnapManualHelpMessage1 = MisnapArrowHelpScreenBinding.bind(misnapManualHelpMessage1);

      id = CheckDepositResources.id.misnap_manual_help_message_2;
      View misnapManualHelpMessage2 = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.misnap_manual_help_message_2);
      if (misnapManualHelpMessage2 == null) {
        break missingId;
      }
      // A second, distinct nested binding, built from a different child than the first.
      MisnapArrowHelpScreenBinding binding_misnapManualHelpMessage2 = MisnapArrowHelpScreenBinding.bind(misnapManualHelpMessage2);

      id = CheckDepositResources.id.view;
      View view = ViewBindings.findChildViewById(rootView, CheckDepositResources.id.view);
      if (view == null) {
        break missingId;
      }

      // The root is cast only at this point. A root of another type therefore throws
      // ClassCastException after all ten children have been found.
      return new MisnapManualHelpTutorialBinding((ConstraintLayout) rootView, guidelineMarginBottom,
          guidelineMarginLeft, guidelineMarginRight, guidelineMarginTop, manualHelpCancelBtn,
          manualHelpContinueBtn, manualHelpScr, binding_misnapManualHelpMessage1,
          binding_misnapManualHelpMessage2, view);
    }
    // The message names the failed id through getResourceName, e.g. it ends in id/view when the
    // child named view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
