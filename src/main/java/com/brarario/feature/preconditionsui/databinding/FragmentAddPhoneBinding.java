/*
 * Binds the fragment_add_phone layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds seven required child views by id and passes them to the
 * private constructor, so every binding that is returned holds all of them as final fields.
 * Lookups run in a fixed order, and the first missing id stops bind with a NullPointerException
 * that names it.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import dropdown.FTDSDropdown;

import androidx.viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentAddPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final FTDSTextInputLayout phoneExtension;

  /**
   * The extension has two views, each with its own id: phoneExtension for the layout-typed view
   * and phoneExtensionText for the edit text. The number fields follow the same pattern with
   * phoneNumber and phoneNumberValue.
   */
  @NonNull
  public final FTDSTextInputEditText phoneExtensionText;

  @NonNull
  public final FTDSTextInputLayout phoneNumber;

  @NonNull
  public final FTDSTextInputEditText phoneNumberValue;

  @NonNull
  public final FTDSDropdown phoneTypeDropdown;

  private FragmentAddPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputLayout, @NonNull FTDSLowerDrawer lowerDrawer,
      @NonNull FTDSTextInputLayout phoneExtension,
      @NonNull FTDSTextInputEditText phoneExtensionText, @NonNull FTDSTextInputLayout phoneNumber,
      @NonNull FTDSTextInputEditText phoneNumberValue, @NonNull FTDSDropdown phoneTypeDropdown) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.lowerDrawer = lowerDrawer;
    this.phoneExtension = phoneExtension;
    this.phoneExtensionText = phoneExtensionText;
    this.phoneNumber = phoneNumber;
    this.phoneNumberValue = phoneNumberValue;
    this.phoneTypeDropdown = phoneTypeDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it provide layout parameters without adding the
    // view. addView below does the attaching only on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_add_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out of this block it still
    // holds the failing id. For example, if both phoneExtension and phoneNumber are absent, bind
    // stops at phoneExtension, and only that name appears in the error.
    missingId: {
      id = AppResources.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = AppResources.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.phoneExtension;
      FTDSTextInputLayout phoneExtension = ViewBindings.findChildViewById(rootView, id);
      if (phoneExtension == null) {
        break missingId;
      }

      id = AppResources.id.phoneExtensionText;
      FTDSTextInputEditText phoneExtensionText = ViewBindings.findChildViewById(rootView, id);
      if (phoneExtensionText == null) {
        break missingId;
      }

      id = AppResources.id.phoneNumber;
      FTDSTextInputLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = AppResources.id.phoneNumberValue;
      FTDSTextInputEditText phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      id = AppResources.id.phoneTypeDropdown;
      FTDSDropdown phoneTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeDropdown == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups have succeeded.
      return new FragmentAddPhoneBinding((LinearLayout) rootView, inputLayout, lowerDrawer,
          phoneExtension, phoneExtensionText, phoneNumber, phoneNumberValue, phoneTypeDropdown);
    }
    // Reached only through a break. The numeric id is turned back into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
