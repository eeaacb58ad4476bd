/*
 * Binds the video help tutorial layout, whose root is a ConstraintLayout, to typed fields: four
 * margin guidelines, two nested arrow-help bindings, cancel and continue buttons, and a
 * LinearLayout. inflate creates the view from misnap_video_help_tutorial and passes it to bind,
 * and bind can also be called on an existing view. bind resolves the children in a fixed order and
 * builds the binding only when all of them are found; otherwise it throws a NullPointerException
 * carrying the first missing resource name. Unlike the first-time tutorial binding, no field here
 * refers back to the root view.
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

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class MisnapVideoHelpTutorialBinding implements ViewBinding {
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
  public final MisnapArrowHelpScreenBinding misnapVideoHelpMessage1;

  @NonNull
  public final MisnapArrowHelpScreenBinding misnapVideoHelpMessage2;

  @NonNull
  public final Button videoHelpCancelBtn;

  @NonNull
  public final Button videoHelpContinueBtn;

  @NonNull
  public final LinearLayout videoHelpScr;

  private MisnapVideoHelpTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMarginBottom, @NonNull Guideline guidelineMarginLeft,
      @NonNull Guideline guidelineMarginRight, @NonNull Guideline guidelineMarginTop,
      @NonNull MisnapArrowHelpScreenBinding misnapVideoHelpMessage1,
      @NonNull MisnapArrowHelpScreenBinding misnapVideoHelpMessage2,
      @NonNull Button videoHelpCancelBtn, @NonNull Button videoHelpContinueBtn,
      @NonNull LinearLayout videoHelpScr) {
    this.rootView = rootView;
    this.guidelineMarginBottom = guidelineMarginBottom;
    this.guidelineMarginLeft = guidelineMarginLeft;
    this.guidelineMarginRight = guidelineMarginRight;
    this.guidelineMarginTop = guidelineMarginTop;
    this.misnapVideoHelpMessage1 = misnapVideoHelpMessage1;
    this.misnapVideoHelpMessage2 = misnapVideoHelpMessage2;
    this.videoHelpCancelBtn = videoHelpCancelBtn;
    this.videoHelpContinueBtn = videoHelpContinueBtn;
    this.videoHelpScr = videoHelpScr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapVideoHelpTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapVideoHelpTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so this call returns the tutorial root itself. When
    // attachToParent is set, the view is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_video_help_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws while the view is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MisnapVideoHelpTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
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

      id = CheckDepositResources.id.misnap_video_help_message_1;
      View misnapVideoHelpMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoHelpMessage1 == null) {
        break missingId;
      }
      // The nested binding is built only once the include is known to exist, so its absence is
      // reported under misnap_video_help_message_1.
      MisnapArrowHelpScreenBinding binding_misnapVideoHelpMessage1 = MisnapArrowHelpScreenBinding.bind(misnapVideoHelpMessage1);

      id = CheckDepositResources.id.misnap_video_help_message_2;
      View misnapVideoHelpMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoHelpMessage2 == null) {
        break missingId;
      }
      MisnapArrowHelpScreenBinding binding_misnapVideoHelpMessage2 = MisnapArrowHelpScreenBinding.bind(misnapVideoHelpMessage2);

      id = CheckDepositResources.id.video_help_cancel_btn;
      Button videoHelpCancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoHelpCancelBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.video_help_continue_btn;
      Button videoHelpContinueBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoHelpContinueBtn == null) {
        break missingId;
      }

      // Last lookup; a missing videoHelpScr is reported only when every earlier child was found.
      id = CheckDepositResources.id.videoHelpScr;
      LinearLayout videoHelpScr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoHelpScr == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // shows up as ClassCastException only when every child exists.
      return new MisnapVideoHelpTutorialBinding((ConstraintLayout) rootView, guidelineMarginBottom,
          guidelineMarginLeft, guidelineMarginRight, guidelineMarginTop,
          binding_misnapVideoHelpMessage1, binding_misnapVideoHelpMessage2, videoHelpCancelBtn,
          videoHelpContinueBtn, videoHelpScr);
    }
    // id names the last lookup that ran, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
