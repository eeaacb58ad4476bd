/*
 * Binds the fragment_phone_form layout, rooted in a FrameLayout, to typed references for a
 * LinearLayout, a loading alert, a lower drawer, two text-input layouts, two TextInputEditText
 * fields, a dropdown, two radio buttons, a radio group and a SwipeRefreshLayout. Both inflate
 * overloads end in bind. bind checks the twelve children in sequence and throws at the first
 * absent one, so a returned instance never holds a null view.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import dropdown.FTDSDropdown;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

import textinput.FTDSTextInputLayout;

import viewbinding.ViewBinding;

public final class FragmentPhoneFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final FTDSTextInputLayout phoneExtension;

  /**
   * Looked up by its own id, separately from phoneExtension, so bind requires both ids to be
   * present.
   */
  @NonNull
  public final TextInputEditText phoneExtensionText;

  @NonNull
  public final FTDSTextInputLayout phoneNumber;

  @NonNull
  public final TextInputEditText phoneNumberValue;

  @NonNull
  public final FTDSDropdown phoneTypeDropdown;

  @NonNull
  public final FTDSRadioButton radioButtonPrimary;

  @NonNull
  public final FTDSRadioButton radioButtonSecondary;

  @NonNull
  public final FTDSRadioGroup radioGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Thirteen parameters, several of the same type. bind passes them by position, so any reorder
   * here must be mirrored there.
   */
  private FragmentPhoneFormBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout inputLayout, @NonNull FTDSAlertView loadingAlert,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull FTDSTextInputLayout phoneExtension,
      @NonNull TextInputEditText phoneExtensionText, @NonNull FTDSTextInputLayout phoneNumber,
      @NonNull TextInputEditText phoneNumberValue, @NonNull FTDSDropdown phoneTypeDropdown,
      @NonNull FTDSRadioButton radioButtonPrimary, @NonNull FTDSRadioButton radioButtonSecondary,
      @NonNull FTDSRadioGroup radioGroup, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.loadingAlert = loadingAlert;
    this.lowerDrawer = lowerDrawer;
    this.phoneExtension = phoneExtension;
    this.phoneExtensionText = phoneExtensionText;
    this.phoneNumber = phoneNumber;
    this.phoneNumberValue = phoneNumberValue;
    this.phoneTypeDropdown = phoneTypeDropdown;
    this.radioButtonPrimary = radioButtonPrimary;
    this.radioButtonSecondary = radioButtonSecondary;
    this.radioGroup = radioGroup;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the root is added by
    // hand, which throws if parent is null.
    View root = inflater.inflate(ProfileResources.layout.fragment_phone_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ProfileResources.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This layout uses the camelCase loadingAlert id, a different constant from the
      // loading_alert used by the personal-info and statements bindings.
      id = ProfileResources.id.loadingAlert;
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      // lower_drawer is the same id constant the phone confirmation binding looks up. Each binding
      // searches only its own root, so the shared id does not clash.
      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.phone_extension;
      FTDSTextInputLayout phoneExtension = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneExtension == null) {
        break missingId;
      }

      id = ProfileResources.id.phone_extension_text;
      TextInputEditText phoneExtensionText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneExtensionText == null) {
        break missingId;
      }

      id = ProfileResources.id.phoneNumber;
      FTDSTextInputLayout phoneNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = ProfileResources.id.phoneNumberValue;
      TextInputEditText phoneNumberValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      id = ProfileResources.id.phoneTypeDropdown;
      FTDSDropdown phoneTypeDropdown = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeDropdown == null) {
        break missingId;
      }

      // The two radio buttons and their group are separate lookups; bind does not check that the
      // buttons sit inside the group.
      id = ProfileResources.id.radio_button_primary;
      FTDSRadioButton radioButtonPrimary = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrimary == null) {
        break missingId;
      }

      id = ProfileResources.id.radio_button_secondary;
      FTDSRadioButton radioButtonSecondary = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSecondary == null) {
        break missingId;
      }

      id = ProfileResources.id.radioGroup;
      FTDSRadioGroup radioGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ProfileResources.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all twelve lookups, so a wrong root type shows
      // up as ClassCastException, not as the missing-view error.
      return new FragmentPhoneFormBinding((FrameLayout) rootView, inputLayout, loadingAlert,
          lowerDrawer, phoneExtension, phoneExtensionText, phoneNumber, phoneNumberValue,
          phoneTypeDropdown, radioButtonPrimary, radioButtonSecondary, radioGroup, swipeRefresh);
    }
    // For example, if the first eleven lookups succeed and swipeRefresh is absent, id holds
    // swipeRefresh and the message names that resource. getResourceName itself throws if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
