/*
 * Turns a ConstraintLayout into one object with typed fields for ten children: four guidelines, a
 * buttons view, three buttons, a reasons container and its header. Both inflate overloads create
 * the root and then call bind. bind resolves the children in the order of the fields and builds
 * the object only when every one is present. A missing child stops the lookups and produces an
 * exception naming that child's resource id.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class MisnapDetailedFailoverBinding implements ViewBinding {
  /**
   * The root is cast from the view given to bind, so the layout must have a ConstraintLayout at
   * its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four Guideline fields are required like every other field, so removing one from the layout
   * makes bind fail.
   */
  @NonNull
  public final Guideline guidelineMarginBottom;

  @NonNull
  public final Guideline guidelineMarginLeft;

  @NonNull
  public final Guideline guidelineMarginRight;

  @NonNull
  public final Guideline guidelineMarginTop;

  /**
   * Typed as a plain View and never cast in bind, so any kind of view with this id is accepted.
   * Every other child must match its declared type.
   */
  @NonNull
  public final View misnapDetailedFailoverButtons;

  @NonNull
  public final AppCompatButton misnapDetailedFailoverCancelBtn;

  @NonNull
  public final AppCompatButton misnapDetailedFailoverContinueBtn;

  /**
   * A LinearLayout, so callers reach it as a container rather than as a single text view.
   */
  @NonNull
  public final LinearLayout misnapDetailedFailoverReasons;

  @NonNull
  public final TextView misnapDetailedFailoverReasonsHeader;

  @NonNull
  public final AppCompatButton misnapDetailedFailoverRetryButton;

  /**
   * The constructor is private. bind passes all ten children after checking each for null.
   */
  private MisnapDetailedFailoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMarginBottom, @NonNull Guideline guidelineMarginLeft,
      @NonNull Guideline guidelineMarginRight, @NonNull Guideline guidelineMarginTop,
      @NonNull View misnapDetailedFailoverButtons,
      @NonNull AppCompatButton misnapDetailedFailoverCancelBtn,
      @NonNull AppCompatButton misnapDetailedFailoverContinueBtn,
      @NonNull LinearLayout misnapDetailedFailoverReasons,
      @NonNull TextView misnapDetailedFailoverReasonsHeader,
      @NonNull AppCompatButton misnapDetailedFailoverRetryButton) {
    this.rootView = rootView;
    this.guidelineMarginBottom = guidelineMarginBottom;
    this.guidelineMarginLeft = guidelineMarginLeft;
    this.guidelineMarginRight = guidelineMarginRight;
    this.guidelineMarginTop = guidelineMarginTop;
    this.misnapDetailedFailoverButtons = misnapDetailedFailoverButtons;
    this.misnapDetailedFailoverCancelBtn = misnapDetailedFailoverCancelBtn;
    this.misnapDetailedFailoverContinueBtn = misnapDetailedFailoverContinueBtn;
    this.misnapDetailedFailoverReasons = misnapDetailedFailoverReasons;
    this.misnapDetailedFailoverReasonsHeader = misnapDetailedFailoverReasonsHeader;
    this.misnapDetailedFailoverRetryButton = misnapDetailedFailoverRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapDetailedFailoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapDetailedFailoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, informs the root's layout params but is not attached to here.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_detailed_failover, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing child still leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MisnapDetailedFailoverBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Ten lookups run in field order, and any null result breaks out with id set to that lookup's
    // id.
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

      id = CheckDepositResources.id.misnap_detailed_failover_buttons;
      // There is no cast, so this lookup can fail only by returning null.
      View misnapDetailedFailoverButtons = ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverButtons == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_detailed_failover_cancel_btn;
      // The cast throws ClassCastException if the view exists but is not an AppCompatButton. That
      // is a different exception from the missing-view case.
      AppCompatButton misnapDetailedFailoverCancelBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverCancelBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_detailed_failover_continue_btn;
      AppCompatButton misnapDetailedFailoverContinueBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverContinueBtn == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_detailed_failover_reasons;
      LinearLayout misnapDetailedFailoverReasons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverReasons == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_detailed_failover_reasons_header;
      TextView misnapDetailedFailoverReasonsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverReasonsHeader == null) {
        break missingId;
      }

      id = CheckDepositResources.id.misnap_detailed_failover_retry_button;
      AppCompatButton misnapDetailedFailoverRetryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverRetryButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views.
      return new MisnapDetailedFailoverBinding((ConstraintLayout) rootView, guidelineMarginBottom,
          guidelineMarginLeft, guidelineMarginRight, guidelineMarginTop,
          misnapDetailedFailoverButtons, misnapDetailedFailoverCancelBtn,
          misnapDetailedFailoverContinueBtn, misnapDetailedFailoverReasons,
          misnapDetailedFailoverReasonsHeader, misnapDetailedFailoverRetryButton);
    }
    // For example, if the four guidelines are found but misnap_detailed_failover_buttons is not,
    // the message names misnap_detailed_failover_buttons. The lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
