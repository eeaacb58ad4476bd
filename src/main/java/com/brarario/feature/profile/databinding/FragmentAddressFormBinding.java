/*
 * Binds the fragment_address_form layout to typed references for its input fields, dropdowns,
 * containers and drawer. inflate builds the view tree and passes its root to bind, which finds
 * nineteen required children by ID, casts each to its declared type and hands them with the root
 * to the private constructor. Because both entry points end in bind, a returned instance always
 * has every field set. Lookups run in a fixed order, and the first absent child aborts binding
 * with a NullPointerException naming its resource ID; a child that is present but of another type
 * fails instead with a ClassCastException at its cast.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import dropdown.FTDSDropdown;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

/**
 * The public members of this class represent the View elements that are instantiated
 * in the corresponding XML located in this module's resources.layout folder.
 */
public final class FragmentAddressFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to LinearLayout
   * only after all nineteen lookups succeed, so a missing child is reported before a wrongly typed
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Street, suite, city and zip inputs each appear as a pair: a layout wrapper and the edit text
   * it contains, bound from separate IDs and both required.
   */
  @NonNull
  public final FTDSTextInputLayout addressSuiteAptLayout;

  @NonNull
  public final FTDSTextInputEditText addressSuiteAptValue;

  @NonNull
  public final FTDSDropdown addressType;

  @NonNull
  public final FTDSTextInputLayout cityLayout;

  @NonNull
  public final FTDSTextInputEditText cityValue;

  /**
   * Held as a plain View with no cast, so any view type placed under the linkedAccounts ID is
   * accepted.
   */
  @NonNull
  public final View linkedAccounts;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final LinearLayout seasonalAddressDateLayout;

  @NonNull
  public final FTDSTextInputLayout seasonalAddressEndDate;

  /**
   * Unlike the other edit texts, the two seasonal date value fields are typed as
   * TextInputEditText, and bind casts them to that type.
   */
  @NonNull
  public final TextInputEditText seasonalAddressEndDateValue;

  @NonNull
  public final FTDSTextInputLayout seasonalAddressStartDate;

  @NonNull
  public final TextInputEditText seasonalAddressStartDateValue;

  @NonNull
  public final LinearLayout secondaryAddressFields;

  /**
   * Like addressType, this is an FTDSDropdown rather than a layout and edit text pair.
   */
  @NonNull
  public final FTDSDropdown state;

  @NonNull
  public final LinearLayout stateZipLayout;

  @NonNull
  public final FTDSTextInputLayout streetAddressLayout;

  @NonNull
  public final FTDSTextInputEditText streetAddressValue;

  @NonNull
  public final FTDSTextInputLayout zipLayout;

  @NonNull
  public final FTDSTextInputEditText zipValue;

  /**
   * Form with no parent: the root gets no parent layout parameters and stays detached until the
   * caller adds getRoot() to a hierarchy.
   */
  public static FragmentAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root that bind
    // expects; the parent, when given, only supplies layout parameters.
    final View root = inflater.inflate(ProfileResources.layout.fragment_address_form, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentAddressFormBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputLayout addressSuiteAptLayout,
      @NonNull FTDSTextInputEditText addressSuiteAptValue, @NonNull FTDSDropdown addressType,
      @NonNull FTDSTextInputLayout cityLayout, @NonNull FTDSTextInputEditText cityValue,
      @NonNull View linkedAccounts, @NonNull FTDSLowerDrawer lowerDrawer,
      @NonNull LinearLayout seasonalAddressDateLayout,
      @NonNull FTDSTextInputLayout seasonalAddressEndDate,
      @NonNull TextInputEditText seasonalAddressEndDateValue,
      @NonNull FTDSTextInputLayout seasonalAddressStartDate,
      @NonNull TextInputEditText seasonalAddressStartDateValue,
      @NonNull LinearLayout secondaryAddressFields, @NonNull FTDSDropdown state,
      @NonNull LinearLayout stateZipLayout, @NonNull FTDSTextInputLayout streetAddressLayout,
      @NonNull FTDSTextInputEditText streetAddressValue, @NonNull FTDSTextInputLayout zipLayout,
      @NonNull FTDSTextInputEditText zipValue) {
    this.rootView = rootView;
    this.addressSuiteAptLayout = addressSuiteAptLayout;
    this.addressSuiteAptValue = addressSuiteAptValue;
    this.addressType = addressType;
    this.cityLayout = cityLayout;
    this.cityValue = cityValue;
    this.linkedAccounts = linkedAccounts;
    this.lowerDrawer = lowerDrawer;
    this.seasonalAddressDateLayout = seasonalAddressDateLayout;
    this.seasonalAddressEndDate = seasonalAddressEndDate;
    this.seasonalAddressEndDateValue = seasonalAddressEndDateValue;
    this.seasonalAddressStartDate = seasonalAddressStartDate;
    this.seasonalAddressStartDateValue = seasonalAddressStartDateValue;
    this.secondaryAddressFields = secondaryAddressFields;
    this.state = state;
    this.stateZipLayout = stateZipLayout;
    this.streetAddressLayout = streetAddressLayout;
    this.streetAddressValue = streetAddressValue;
    this.zipLayout = zipLayout;
    this.zipValue = zipValue;
  }

  @NonNull
  public static FragmentAddressFormBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after any break it still holds the ID that failed.
    int id;
    missingId: {
      id = ProfileResources.id.addressSuiteAptLayout;
      // The cast runs before the null check: a null result casts without error and is caught
      // below, while a non-null view of another type throws ClassCastException here.
      FTDSTextInputLayout addressSuiteAptLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressSuiteAptLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.addressSuiteAptValue;
      FTDSTextInputEditText addressSuiteAptValue = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressSuiteAptValue == null) {
        break missingId;
      }

      id = ProfileResources.id.address_type;
      FTDSDropdown addressType = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = ProfileResources.id.cityLayout;
      FTDSTextInputLayout cityLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.cityValue;
      FTDSTextInputEditText cityValue = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = ProfileResources.id.linkedAccounts;
      // No cast, matching the plain View type of the field.
      View linkedAccounts = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccounts == null) {
        break missingId;
      }

      // Uses the same lower_drawer ID as the other drawer bindings in this package.
      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.seasonal_address_date_layout;
      LinearLayout seasonalAddressDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seasonalAddressDateLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.seasonal_address_end_date;
      FTDSTextInputLayout seasonalAddressEndDate = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (seasonalAddressEndDate == null) {
        break missingId;
      }

      id = ProfileResources.id.seasonal_address_end_date_value;
      TextInputEditText seasonalAddressEndDateValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (seasonalAddressEndDateValue == null) {
        break missingId;
      }

      id = ProfileResources.id.seasonal_address_start_date;
      FTDSTextInputLayout seasonalAddressStartDate = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (seasonalAddressStartDate == null) {
        break missingId;
      }

      id = ProfileResources.id.seasonal_address_start_date_value;
      TextInputEditText seasonalAddressStartDateValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (seasonalAddressStartDateValue == null) {
        break missingId;
      }

      id = ProfileResources.id.secondary_address_fields;
      LinearLayout secondaryAddressFields = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryAddressFields == null) {
        break missingId;
      }

      id = ProfileResources.id.state;
      FTDSDropdown state = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = ProfileResources.id.stateZipLayout;
      LinearLayout stateZipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateZipLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.streetAddressLayout;
      FTDSTextInputLayout streetAddressLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (streetAddressLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.streetAddressValue;
      FTDSTextInputEditText streetAddressValue = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (streetAddressValue == null) {
        break missingId;
      }

      id = ProfileResources.id.zipLayout;
      FTDSTextInputLayout zipLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.zipValue;
      FTDSTextInputEditText zipValue = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipValue == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the arguments follow the constructor's
      // parameters, which are ordered by field name, and several share a type, so a swapped pair
      // would still compile.
      return new FragmentAddressFormBinding((LinearLayout) rootView, addressSuiteAptLayout,
          addressSuiteAptValue, addressType, cityLayout, cityValue, linkedAccounts, lowerDrawer,
          seasonalAddressDateLayout, seasonalAddressEndDate, seasonalAddressEndDateValue,
          seasonalAddressStartDate, seasonalAddressStartDateValue, secondaryAddressFields, state,
          stateZipLayout, streetAddressLayout, streetAddressValue, zipLayout, zipValue);
    }
    // If, for example, cityLayout and zipValue were both missing, the break happens at cityLayout,
    // id still holds ProfileResources.id.cityLayout, and the message ends with a name in the form
    // package:id/cityLayout; zipValue is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
