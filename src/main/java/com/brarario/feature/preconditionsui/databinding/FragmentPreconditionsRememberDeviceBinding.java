/*
 * Binds the fragment_preconditions_remember_device layout to its LinearLayout root and five child
 * views: an inner LinearLayout, two FTDSRadioButtons, an FTDSRadioGroup and an FTDSLowerDrawer.
 * inflate builds the tree and calls bind. bind finds each view by id, casts it and hands them to
 * the private constructor, throwing with the first missing id instead of returning a partial
 * binding.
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

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

public final class FragmentPreconditionsRememberDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout bound from otp_contacts_layout, the same id name that the select OOB and
   * OTP bindings look up.
   */
  @NonNull
  public final LinearLayout otpContactsLayout;

  /**
   * The two radio buttons and rememberMeRadioGroup are bound as separate fields; nothing in bind
   * relates the buttons to the group.
   */
  @NonNull
  public final FTDSRadioButton radioButtonRememberMeNo;

  @NonNull
  public final FTDSRadioButton radioButtonRememberMeYes;

  @NonNull
  public final FTDSLowerDrawer rememberMeDeviceButton;

  @NonNull
  public final FTDSRadioGroup rememberMeRadioGroup;

  /**
   * Invoked only by bind, once every lookup returned non-null.
   */
  private FragmentPreconditionsRememberDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout otpContactsLayout,
      @NonNull FTDSRadioButton radioButtonRememberMeNo,
      @NonNull FTDSRadioButton radioButtonRememberMeYes,
      @NonNull FTDSLowerDrawer rememberMeDeviceButton,
      @NonNull FTDSRadioGroup rememberMeRadioGroup) {
    this.rootView = rootView;
    this.otpContactsLayout = otpContactsLayout;
    this.radioButtonRememberMeNo = radioButtonRememberMeNo;
    this.radioButtonRememberMeYes = radioButtonRememberMeYes;
    this.rememberMeDeviceButton = rememberMeDeviceButton;
    this.rememberMeRadioGroup = rememberMeRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsRememberDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsRememberDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, leaving attaching to the addView below; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_remember_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsRememberDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go in field order. If otp_contacts_layout and radio_button_remember_me_no exist but
    // radio_button_remember_me_yes does not, id is left at radio_button_remember_me_yes and that
    // name is thrown.
    missingId: {
      id = AppResources.id.otp_contacts_layout;
      LinearLayout otpContactsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpContactsLayout == null) {
        break missingId;
      }

      id = AppResources.id.radio_button_remember_me_no;
      FTDSRadioButton radioButtonRememberMeNo = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRememberMeNo == null) {
        break missingId;
      }

      id = AppResources.id.radio_button_remember_me_yes;
      FTDSRadioButton radioButtonRememberMeYes = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRememberMeYes == null) {
        break missingId;
      }

      id = AppResources.id.remember_me_device_button;
      FTDSLowerDrawer rememberMeDeviceButton = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (rememberMeDeviceButton == null) {
        break missingId;
      }

      id = AppResources.id.remember_me_radioGroup;
      // Cast to FTDSRadioGroup; a view with this id but of another class throws
      // ClassCastException, not the NullPointerException below.
      FTDSRadioGroup rememberMeRadioGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rememberMeRadioGroup == null) {
        break missingId;
      }

      // The root is cast last, so missing children are reported before a root that is not a
      // LinearLayout is detected.
      return new FragmentPreconditionsRememberDeviceBinding((LinearLayout) rootView,
          otpContactsLayout, radioButtonRememberMeNo, radioButtonRememberMeYes,
          rememberMeDeviceButton, rememberMeRadioGroup);
    }
    // Resolved only after a break; getResourceName returns the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
