/*
 * Gives typed, null-checked access to the views of the fragment_mm_payee_modify layout. Callers
 * either inflate the layout through one of the two inflate methods or hand an already-inflated
 * root to bind. Both paths end in bind, which resolves each required child by id and then passes
 * all of them to the private constructor. The resulting object holds one final reference per child
 * plus the root, so every field is fixed once it is built. If any required child is absent, bind
 * throws instead of returning a partially filled binding.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import com.brarario.feature.movemoney.fragments.bootleg.BootlegFTDSAlertView;
import androidx.viewbinding.ViewBindings;

import dropdown.FTDSDropdown;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textfield.FTDSTextInputEditText;

import textinput.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

public final class FragmentMmPayeeModifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as ConstraintLayout because bind
   * casts the incoming root to that type, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSaveChanges;

  @NonNull
  public final FTDSDropdown dropdownState;

  /**
   * Each editText field is paired by name with the textInput field of the same suffix further
   * down. bind looks up both of each pair separately, so a layout lacking either one makes bind
   * fail.
   */
  @NonNull
  public final FTDSTextInputEditText editTextAccountNumber;

  @NonNull
  public final FTDSTextInputEditText editTextAptSuite;

  @NonNull
  public final FTDSTextInputEditText editTextCity;

  @NonNull
  public final FTDSTextInputEditText editTextConfirmAccountNumber;

  @NonNull
  public final FTDSTextInputEditText editTextNicknameForEdit;

  @NonNull
  public final FTDSTextInputEditText editTextPayeeName;

  @NonNull
  public final FTDSTextInputEditText editTextStreetAddress;

  @NonNull
  public final FTDSTextInputEditText editTextVerificationZipCode;

  @NonNull
  public final FTDSTextInputEditText editTextZipCode;

  @NonNull
  public final LinearLayout layoutAddressAutoFilled;

  /**
   * layoutLoadingIndicator and modifyPayeeLoadingSpinner are separate required views with their
   * own ids. Neither is derived from the other, so the layout must provide both.
   */
  @NonNull
  public final RelativeLayout layoutLoadingIndicator;

  @NonNull
  public final LinearLayout layoutPayeeAddress;

  @NonNull
  public final FTDSSpinner modifyPayeeLoadingSpinner;

  @NonNull
  public final BootlegFTDSAlertView payeeErrorAlert;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FTDSTextInputLayout textInputAccountNumber;

  @NonNull
  public final FTDSTextInputLayout textInputAptSuite;

  @NonNull
  public final FTDSTextInputLayout textInputCity;

  @NonNull
  public final FTDSTextInputLayout textInputConfirmAccountNumber;

  @NonNull
  public final FTDSTextInputLayout textInputNicknameForEdit;

  @NonNull
  public final FTDSTextInputLayout textInputPayeeName;

  @NonNull
  public final FTDSTextInputLayout textInputStreetAddress;

  @NonNull
  public final FTDSTextInputLayout textInputVerificationZipCode;

  @NonNull
  public final FTDSTextInputLayout textInputZipCode;

  /**
   * Both nickname tooltips, the create one and the edit one, are required. The layout must carry
   * both for bind to succeed, whichever one a caller actually uses.
   */
  @NonNull
  public final FTDSTooltip tooltipPayeeNicknameForCreate;

  @NonNull
  public final FTDSTooltip tooltipPayeeNicknameForEdit;

  @NonNull
  public final FTDSTooltip tooltipPayeeZipCode;

  private FragmentMmPayeeModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSaveChanges, @NonNull FTDSDropdown dropdownState,
      @NonNull FTDSTextInputEditText editTextAccountNumber,
      @NonNull FTDSTextInputEditText editTextAptSuite, @NonNull FTDSTextInputEditText editTextCity,
      @NonNull FTDSTextInputEditText editTextConfirmAccountNumber,
      @NonNull FTDSTextInputEditText editTextNicknameForEdit,
      @NonNull FTDSTextInputEditText editTextPayeeName,
      @NonNull FTDSTextInputEditText editTextStreetAddress,
      @NonNull FTDSTextInputEditText editTextVerificationZipCode,
      @NonNull FTDSTextInputEditText editTextZipCode,
      @NonNull LinearLayout layoutAddressAutoFilled,
      @NonNull RelativeLayout layoutLoadingIndicator, @NonNull LinearLayout layoutPayeeAddress,
      @NonNull FTDSSpinner modifyPayeeLoadingSpinner,
      @NonNull BootlegFTDSAlertView payeeErrorAlert, @NonNull NestedScrollView scrollView,
      @NonNull FTDSTextInputLayout textInputAccountNumber,
      @NonNull FTDSTextInputLayout textInputAptSuite, @NonNull FTDSTextInputLayout textInputCity,
      @NonNull FTDSTextInputLayout textInputConfirmAccountNumber,
      @NonNull FTDSTextInputLayout textInputNicknameForEdit,
      @NonNull FTDSTextInputLayout textInputPayeeName,
      @NonNull FTDSTextInputLayout textInputStreetAddress,
      @NonNull FTDSTextInputLayout textInputVerificationZipCode,
      @NonNull FTDSTextInputLayout textInputZipCode,
      @NonNull FTDSTooltip tooltipPayeeNicknameForCreate,
      @NonNull FTDSTooltip tooltipPayeeNicknameForEdit,
      @NonNull FTDSTooltip tooltipPayeeZipCode) {
    this.rootView = rootView;
    this.buttonSaveChanges = buttonSaveChanges;
    this.dropdownState = dropdownState;
    this.editTextAccountNumber = editTextAccountNumber;
    this.editTextAptSuite = editTextAptSuite;
    this.editTextCity = editTextCity;
    this.editTextConfirmAccountNumber = editTextConfirmAccountNumber;
    this.editTextNicknameForEdit = editTextNicknameForEdit;
    this.editTextPayeeName = editTextPayeeName;
    this.editTextStreetAddress = editTextStreetAddress;
    this.editTextVerificationZipCode = editTextVerificationZipCode;
    this.editTextZipCode = editTextZipCode;
    this.layoutAddressAutoFilled = layoutAddressAutoFilled;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.layoutPayeeAddress = layoutPayeeAddress;
    this.modifyPayeeLoadingSpinner = modifyPayeeLoadingSpinner;
    this.payeeErrorAlert = payeeErrorAlert;
    this.scrollView = scrollView;
    this.textInputAccountNumber = textInputAccountNumber;
    this.textInputAptSuite = textInputAptSuite;
    this.textInputCity = textInputCity;
    this.textInputConfirmAccountNumber = textInputConfirmAccountNumber;
    this.textInputNicknameForEdit = textInputNicknameForEdit;
    this.textInputPayeeName = textInputPayeeName;
    this.textInputStreetAddress = textInputStreetAddress;
    this.textInputVerificationZipCode = textInputVerificationZipCode;
    this.textInputZipCode = textInputZipCode;
    this.tooltipPayeeNicknameForCreate = tooltipPayeeNicknameForCreate;
    this.tooltipPayeeNicknameForEdit = tooltipPayeeNicknameForEdit;
    this.tooltipPayeeZipCode = tooltipPayeeZipCode;
  }

  /**
   * Returns the same root instance that bind received, on every call; nothing is inflated or
   * looked up here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without a container, so its layout
   * parameters are not resolved against any parent, and nothing is attached.
   */
  @NonNull
  public static FragmentMmPayeeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced only when attachToParent is true, so a null parent is usable only with
   * attachToParent false.
   */
  @NonNull
  public static FragmentMmPayeeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build the root's layout
    // parameters from parent. Adding the root is left to the next step, so the same root is bound
    // whether or not it ends up attached.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_payee_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so an attached root that lacks a required child is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a root from any source, including one inflated elsewhere. Lookups go through
   * ViewBindings.findChildViewById, which searches the root's children and their descendants but
   * not the root itself, and yields null when no view has the id.
   */
  @NonNull
  public static FragmentMmPayeeModifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id holds its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // shared error path. The block is otherwise left only through the return, so reaching the code
    // after it always means a lookup came back null.
    missingId: {
      id = MoveMoneyResources.id.buttonSaveChanges;
      // The cast is not checked against the layout. If a view with this id exists but is of
      // another type, this throws ClassCastException rather than taking the missing-view path.
      Button buttonSaveChanges = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveChanges == null) {
        break missingId;
      }

      // Lookup order decides which id gets reported. If both buttonSaveChanges and dropdownState
      // were absent, the earlier break is taken and the message names buttonSaveChanges only.
      id = MoveMoneyResources.id.dropdownState;
      FTDSDropdown dropdownState = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
      if (dropdownState == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextAccountNumber;
      FTDSTextInputEditText editTextAccountNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextAptSuite;
      FTDSTextInputEditText editTextAptSuite = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAptSuite == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextCity;
      FTDSTextInputEditText editTextCity = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextConfirmAccountNumber;
      FTDSTextInputEditText editTextConfirmAccountNumber = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextNicknameForEdit;
      FTDSTextInputEditText editTextNicknameForEdit = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNicknameForEdit == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextPayeeName;
      FTDSTextInputEditText editTextPayeeName = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPayeeName == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextStreetAddress;
      FTDSTextInputEditText editTextStreetAddress = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextStreetAddress == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextVerificationZipCode;
      FTDSTextInputEditText editTextVerificationZipCode = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextVerificationZipCode == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextZipCode;
      FTDSTextInputEditText editTextZipCode = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextZipCode == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutAddressAutoFilled;
      LinearLayout layoutAddressAutoFilled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressAutoFilled == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutPayeeAddress;
      LinearLayout layoutPayeeAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPayeeAddress == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.modifyPayeeLoadingSpinner;
      FTDSSpinner modifyPayeeLoadingSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (modifyPayeeLoadingSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeErrorAlert;
      BootlegFTDSAlertView payeeErrorAlert = (BootlegFTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (payeeErrorAlert == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputAccountNumber;
      FTDSTextInputLayout textInputAccountNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputAptSuite;
      FTDSTextInputLayout textInputAptSuite = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputAptSuite == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputCity;
      FTDSTextInputLayout textInputCity = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputCity == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputConfirmAccountNumber;
      FTDSTextInputLayout textInputConfirmAccountNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmAccountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputNicknameForEdit;
      FTDSTextInputLayout textInputNicknameForEdit = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputNicknameForEdit == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputPayeeName;
      FTDSTextInputLayout textInputPayeeName = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputPayeeName == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputStreetAddress;
      FTDSTextInputLayout textInputStreetAddress = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputStreetAddress == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputVerificationZipCode;
      FTDSTextInputLayout textInputVerificationZipCode = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputVerificationZipCode == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInputZipCode;
      FTDSTextInputLayout textInputZipCode = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputZipCode == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipPayeeNicknameForCreate;
      FTDSTooltip tooltipPayeeNicknameForCreate = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipPayeeNicknameForCreate == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipPayeeNicknameForEdit;
      FTDSTooltip tooltipPayeeNicknameForEdit = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipPayeeNicknameForEdit == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.tooltipPayeeZipCode;
      FTDSTooltip tooltipPayeeZipCode = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltipPayeeZipCode == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many parameters share the
      // types FTDSTextInputEditText and FTDSTextInputLayout, so a swap would still compile and
      // would bind the wrong view to a field.
      return new FragmentMmPayeeModifyBinding((ConstraintLayout) rootView, buttonSaveChanges,
          dropdownState, editTextAccountNumber, editTextAptSuite, editTextCity,
          editTextConfirmAccountNumber, editTextNicknameForEdit, editTextPayeeName,
          editTextStreetAddress, editTextVerificationZipCode, editTextZipCode,
          layoutAddressAutoFilled, layoutLoadingIndicator, layoutPayeeAddress,
          modifyPayeeLoadingSpinner, payeeErrorAlert, scrollView, textInputAccountNumber,
          textInputAptSuite, textInputCity, textInputConfirmAccountNumber, textInputNicknameForEdit,
          textInputPayeeName, textInputStreetAddress, textInputVerificationZipCode,
          textInputZipCode, tooltipPayeeNicknameForCreate, tooltipPayeeNicknameForEdit,
          tooltipPayeeZipCode);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName turns it
    // into the full resource name of the first missing view. getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name. For example, a layout
    // that has the first four children but no editTextCity yields a message ending in the resource
    // name of MoveMoneyResources.id.editTextCity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
