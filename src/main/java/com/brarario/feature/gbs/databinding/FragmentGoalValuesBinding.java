/*
 * Binds the goal values layout, rooted in a ConstraintLayout, to typed references for its text
 * views, error banner, included photo layout, container, lower drawer, a radio group with three
 * buttons, and text inputs for goal amount and name. bind walks the ids in a fixed order and stops
 * at the first one it cannot find, and inflate always ends in bind. Only the photo section is an
 * included layout, so it alone is held as a nested binding; every other reference is the found
 * view cast to its class.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentGoalValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateSectionTitle;

  @NonNull
  public final LinearLayoutCompat errorBanner;

  @NonNull
  public final GoalPhotoWithEditOverlayBinding goalImageLayout;

  @NonNull
  public final TextView goalImageTitleText;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * The group and its three buttons are looked up and stored separately. Which button is checked
   * is neither read nor set here.
   */
  @NonNull
  public final FTDSRadioGroup radioBtnGroup;

  @NonNull
  public final FTDSRadioButton radioButtonCustomDate;

  @NonNull
  public final FTDSRadioButton radioButtonSixMonths;

  @NonNull
  public final FTDSRadioButton radioButtonTwelveMonths;

  /**
   * Each text input is bound twice: the outer layout and its edit text are looked up under
   * separate ids and stored in separate fields.
   */
  @NonNull
  public final FTDSTextInputLayout textInputGoalAmount;

  @NonNull
  public final FTDSTextInputEditText textInputGoalAmountEdit;

  @NonNull
  public final FTDSTextInputLayout textInputGoalName;

  @NonNull
  public final FTDSTextInputEditText textInputGoalNameEdit;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, once all fifteen lookups and the nested photo bind have
   * succeeded.
   */
  private FragmentGoalValuesBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView dateSectionTitle, @NonNull final LinearLayoutCompat errorBanner,
      @NonNull final GoalPhotoWithEditOverlayBinding goalImageLayout,
      @NonNull final TextView goalImageTitleText,
      @NonNull final LinearLayoutCompat linearLayoutCompat,
      @NonNull final FTDSLowerDrawer lowerDrawer, @NonNull final FTDSRadioGroup radioBtnGroup,
      @NonNull final FTDSRadioButton radioButtonCustomDate,
      @NonNull final FTDSRadioButton radioButtonSixMonths,
      @NonNull final FTDSRadioButton radioButtonTwelveMonths,
      @NonNull final FTDSTextInputLayout textInputGoalAmount,
      @NonNull final FTDSTextInputEditText textInputGoalAmountEdit,
      @NonNull final FTDSTextInputLayout textInputGoalName,
      @NonNull final FTDSTextInputEditText textInputGoalNameEdit, @NonNull final TextView title) {
    this.rootView = rootView;
    this.dateSectionTitle = dateSectionTitle;
    this.errorBanner = errorBanner;
    this.goalImageLayout = goalImageLayout;
    this.goalImageTitleText = goalImageTitleText;
    this.linearLayoutCompat = linearLayoutCompat;
    this.lowerDrawer = lowerDrawer;
    this.radioBtnGroup = radioBtnGroup;
    this.radioButtonCustomDate = radioButtonCustomDate;
    this.radioButtonSixMonths = radioButtonSixMonths;
    this.radioButtonTwelveMonths = radioButtonTwelveMonths;
    this.textInputGoalAmount = textInputGoalAmount;
    this.textInputGoalAmountEdit = textInputGoalAmountEdit;
    this.textInputGoalName = textInputGoalName;
    this.textInputGoalNameEdit = textInputGoalNameEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalValuesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call passes false, so the returned view is the layout root itself. When
   * attachToParent is true, addView is called on parent, which must then be non-null.
   */
  @NonNull
  public static FragmentGoalValuesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.layout.fragment_goal_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup and breaks on null. For example, if the six months
   * button is missing, the seven lookups before it succeeded, id is radioButtonSixMonths, and the
   * twelve months lookup and everything after it never run.
   */
  @NonNull
  public static FragmentGoalValuesBinding bind(@NonNull final View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    missingId: {
      // Resource ids here mix snake case, such as date_section_title and radio_btn_group, with
      // camel case, while the fields are all camel case. When editing the layout, match against
      // these ids, not against the field names.
      id = ResourceIds.id.date_section_title;
      final TextView dateSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateSectionTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.errorBanner;
      final LinearLayoutCompat errorBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      id = ResourceIds.id.goal_image_layout;
      // Kept as a plain View so it can be handed to the nested photo binding once the null check
      // has passed.
      final View goalImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalImageLayout == null) {
        break missingId;
      }
      final GoalPhotoWithEditOverlayBinding binding_goalImageLayout = GoalPhotoWithEditOverlayBinding.bind(goalImageLayout);

      id = ResourceIds.id.goalImageTitleText;
      final TextView goalImageTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalImageTitleText == null) {
        break missingId;
      }

      id = ResourceIds.id.linearLayoutCompat;
      final LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = ResourceIds.id.lowerDrawer;
      final FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ResourceIds.id.radio_btn_group;
      final FTDSRadioGroup radioBtnGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonCustomDate;
      final FTDSRadioButton radioButtonCustomDate = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCustomDate == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonSixMonths;
      final FTDSRadioButton radioButtonSixMonths = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSixMonths == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonTwelveMonths;
      final FTDSRadioButton radioButtonTwelveMonths = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwelveMonths == null) {
        break missingId;
      }

      id = ResourceIds.id.textInputGoalAmount;
      final FTDSTextInputLayout textInputGoalAmount = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputGoalAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.textInputGoalAmountEdit;
      final FTDSTextInputEditText textInputGoalAmountEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputGoalAmountEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.textInputGoalName;
      final FTDSTextInputLayout textInputGoalName = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputGoalName == null) {
        break missingId;
      }

      id = ResourceIds.id.textInputGoalNameEdit;
      final FTDSTextInputEditText textInputGoalNameEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputGoalNameEdit == null) {
        break missingId;
      }

      // The last lookup. If only title is missing, all fourteen earlier lookups and the nested
      // photo bind have already run before the exception.
      id = ResourceIds.id.title;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the layout root; any other root type throws
      // ClassCastException here.
      return new FragmentGoalValuesBinding((ConstraintLayout) rootView, dateSectionTitle,
          errorBanner, binding_goalImageLayout, goalImageTitleText, linearLayoutCompat,
          lowerDrawer, radioBtnGroup, radioButtonCustomDate, radioButtonSixMonths,
          radioButtonTwelveMonths, textInputGoalAmount, textInputGoalAmountEdit,
          textInputGoalName, textInputGoalNameEdit, title);
    }
    // Reached only by a break. getResourceName gives the full name of the id left in id for the
    // message, and throws Resources.NotFoundException if that id is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
