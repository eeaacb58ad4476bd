/*
 * Binds the goal edit layout, whose root is a ScrollView, to typed references for its controls: a
 * button, an error banner, a container, an included radial progress layout, a category dropdown,
 * and three text inputs, each made of a layout and its edit text. inflate builds the root and
 * passes it to bind, or a caller passes an already inflated root to bind directly. bind looks up
 * every child before it constructs the binding, so a returned instance holds all eleven references
 * and the root. The first id that cannot be found ends binding with an exception that names it.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import dropdown.FTDSDropdown;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentGoalEditBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayoutCompat errorBanner;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Holds the nested binding for the included radial progress layout, not the included View
   * itself, so its inner views are reached through this binding.
   */
  @NonNull
  public final UserImageProgressRadialBinding radialProgressIndicator;

  @NonNull
  public final FTDSDropdown summaryEditCategoryTypes;

  @NonNull
  public final FTDSTextInputLayout summaryEditGoalAmount;

  @NonNull
  public final FTDSTextInputEditText summaryEditGoalAmountEdit;

  @NonNull
  public final FTDSTextInputLayout summaryEditGoalDate;

  @NonNull
  public final FTDSTextInputEditText summaryEditGoalDateEdit;

  @NonNull
  public final FTDSTextInputLayout summaryEditGoalName;

  @NonNull
  public final FTDSTextInputEditText summaryEditGoalNameEdit;

  private FragmentGoalEditBinding(@NonNull final ScrollView rootView,
      @NonNull final AppCompatButton confirmButton, @NonNull final LinearLayoutCompat errorBanner,
      @NonNull final LinearLayoutCompat linearLayout,
      @NonNull final UserImageProgressRadialBinding radialProgressIndicator,
      @NonNull final FTDSDropdown summaryEditCategoryTypes,
      @NonNull final FTDSTextInputLayout summaryEditGoalAmount,
      @NonNull final FTDSTextInputEditText summaryEditGoalAmountEdit,
      @NonNull final FTDSTextInputLayout summaryEditGoalDate,
      @NonNull final FTDSTextInputEditText summaryEditGoalDateEdit,
      @NonNull final FTDSTextInputLayout summaryEditGoalName,
      @NonNull final FTDSTextInputEditText summaryEditGoalNameEdit) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.errorBanner = errorBanner;
    this.linearLayout = linearLayout;
    this.radialProgressIndicator = radialProgressIndicator;
    this.summaryEditCategoryTypes = summaryEditCategoryTypes;
    this.summaryEditGoalAmount = summaryEditGoalAmount;
    this.summaryEditGoalAmountEdit = summaryEditGoalAmountEdit;
    this.summaryEditGoalDate = summaryEditGoalDate;
    this.summaryEditGoalDateEdit = summaryEditGoalDateEdit;
    this.summaryEditGoalName = summaryEditGoalName;
    this.summaryEditGoalNameEdit = summaryEditGoalNameEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentGoalEditBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call passes false even when a parent is given, so LayoutInflater returns the
   * layout's own root rather than the parent while the parent still supplies layout params.
   * Attaching is then done by addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentGoalEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.layout.fragment_goal_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalEditBinding bind(@NonNull final View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so afterwards id
    // holds the first missing view in declaration order. For example, if errorBanner is absent,
    // the confirmButton lookup succeeded, id is errorBanner's, and no later lookup runs.
    missingId: {
      id = ResourceIds.id.confirmButton;
      final AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.id.errorBanner;
      final LinearLayoutCompat errorBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      id = ResourceIds.id.linearLayout;
      final LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.radialProgressIndicator;
      // Looked up as a plain View because the included layout is wrapped by its own binding. The
      // null check comes first so the nested bind is only given a view that was found.
      final View radialProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (radialProgressIndicator == null) {
        break missingId;
      }
      final UserImageProgressRadialBinding binding_radialProgressIndicator = UserImageProgressRadialBinding.bind(radialProgressIndicator);

      id = ResourceIds.id.summaryEditCategoryTypes;
      final FTDSDropdown summaryEditCategoryTypes = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditCategoryTypes == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryEditGoalAmount;
      final FTDSTextInputLayout summaryEditGoalAmount = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditGoalAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryEditGoalAmountEdit;
      final FTDSTextInputEditText summaryEditGoalAmountEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditGoalAmountEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryEditGoalDate;
      final FTDSTextInputLayout summaryEditGoalDate = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditGoalDate == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryEditGoalDateEdit;
      final FTDSTextInputEditText summaryEditGoalDateEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditGoalDateEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryEditGoalName;
      final FTDSTextInputLayout summaryEditGoalName = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditGoalName == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryEditGoalNameEdit;
      final FTDSTextInputEditText summaryEditGoalNameEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (summaryEditGoalNameEdit == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ScrollView. Any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentGoalEditBinding((ScrollView) rootView, confirmButton, errorBanner,
          linearLayout, binding_radialProgressIndicator, summaryEditCategoryTypes,
          summaryEditGoalAmount, summaryEditGoalAmountEdit, summaryEditGoalDate,
          summaryEditGoalDateEdit, summaryEditGoalName, summaryEditGoalNameEdit);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message, and itself throws Resources.NotFoundException for an id unknown to these
    // resources.
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, and inflate passes it straight
    // through to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
