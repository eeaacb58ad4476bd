/*
 * Binds the security-questions layout to typed view references. Inflate builds the tree from its
 * layout resource and passes the root to bind. Bind checks thirteen required children in
 * alphabetical field order, casting each to its class. These include two guidelines, a radio group
 * and three radio buttons. The first absent id ends the checks with a NullPointerException naming
 * it. Otherwise the private constructor stores every view, and getRoot returns the root as a
 * ConstraintLayout.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

/**
 * Unlike the delivery and review bindings, the root here is a ConstraintLayout rather than a
 * SwipeRefreshLayout, and there is no swipeRefresh field.
 */
public final class FragmentCardLostStolenSecurityQuestionsBinding implements ViewBinding {
  /**
   * Stored with its concrete type so getRoot needs no cast; bind throws ClassCastException if the
   * root is some other view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cardlostStolenHeader;

  /**
   * The guidelines are required like any other view, so a layout missing either one cannot be
   * bound at all.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView headerSecurityQuestions;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final Button nextBtn;

  /**
   * The group and its three buttons are separate required fields; bind checks the group first,
   * then the buttons in One, Three, Two order, which is alphabetical.
   */
  @NonNull
  public final FTDSRadioGroup radioGroupHolder;

  @NonNull
  public final FTDSRadioButton securityQOne;

  @NonNull
  public final FTDSRadioButton securityQThree;

  @NonNull
  public final FTDSRadioButton securityQTwo;

  @NonNull
  public final TextView selectedQuestionInfoMessage;

  /**
   * The parameter order must match the assignments. The four TextViews and three radio buttons
   * share types, so a reordered argument would compile and store the wrong view.
   */
  private FragmentCardLostStolenSecurityQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backBtn, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cardlostStolenHeader, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView headerSecurityQuestions,
      @NonNull ImageView imageInfo, @NonNull Button nextBtn,
      @NonNull FTDSRadioGroup radioGroupHolder, @NonNull FTDSRadioButton securityQOne,
      @NonNull FTDSRadioButton securityQThree, @NonNull FTDSRadioButton securityQTwo,
      @NonNull TextView selectedQuestionInfoMessage) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.buttonLayout = buttonLayout;
    this.cardlostStolenHeader = cardlostStolenHeader;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headerSecurityQuestions = headerSecurityQuestions;
    this.imageInfo = imageInfo;
    this.nextBtn = nextBtn;
    this.radioGroupHolder = radioGroupHolder;
    this.securityQOne = securityQOne;
    this.securityQThree = securityQThree;
    this.securityQTwo = securityQTwo;
    this.selectedQuestionInfoMessage = selectedQuestionInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no container, so it has no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentCardLostStolenSecurityQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params; the inflater never attaches, so bind receives
   * the layout root, and addView attaches it afterwards if asked.
   */
  @NonNull
  public static FragmentCardLostStolenSecurityQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_lost_stolen_security_questions, parent, false);
    // A null parent with this flag set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all thirteen ids. A view with a matching id but a
   * different class throws ClassCastException at its cast, not the missing-view error.
   */
  @NonNull
  public static FragmentCardLostStolenSecurityQuestionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Id is set before every lookup, so a break leaves it at the failing one. For example, if
    // backBtn is found but buttonLayout is not, the message names buttonLayout.
    missingId: {
      id = AppResources.id.backBtn;
      TextView backBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.cardlostStolenHeader;
      TextView cardlostStolenHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardlostStolenHeader == null) {
        break missingId;
      }

      id = AppResources.id.guideline_end;
      // Guideline lookups go through the same descendant search as the visible widgets.
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.id.headerSecurityQuestions;
      TextView headerSecurityQuestions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerSecurityQuestions == null) {
        break missingId;
      }

      id = AppResources.id.image_info;
      ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = AppResources.id.nextBtn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = AppResources.id.radioGroupHolder;
      FTDSRadioGroup radioGroupHolder = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupHolder == null) {
        break missingId;
      }

      id = AppResources.id.securityQOne;
      FTDSRadioButton securityQOne = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (securityQOne == null) {
        break missingId;
      }

      id = AppResources.id.securityQThree;
      FTDSRadioButton securityQThree = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (securityQThree == null) {
        break missingId;
      }

      id = AppResources.id.securityQTwo;
      FTDSRadioButton securityQTwo = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (securityQTwo == null) {
        break missingId;
      }

      id = AppResources.id.selectedQuestionInfoMessage;
      TextView selectedQuestionInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedQuestionInfoMessage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new FragmentCardLostStolenSecurityQuestionsBinding((ConstraintLayout) rootView,
          backBtn, buttonLayout, cardlostStolenHeader, guidelineEnd, guidelineStart,
          headerSecurityQuestions, imageInfo, nextBtn, radioGroupHolder, securityQOne,
          securityQThree, securityQTwo, selectedQuestionInfoMessage);
    }
    // Only a break reaches this point; the resource name makes the message readable instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
