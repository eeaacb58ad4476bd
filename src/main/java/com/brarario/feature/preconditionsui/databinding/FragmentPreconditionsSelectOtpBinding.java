/*
 * Binds the fragment_preconditions_select_otp layout to a LinearLayout root and six child views: a
 * TextView, an FTDSAlertView, an FTDSLowerDrawer, the FTDSRadioGroup otpContacts, an inner
 * LinearLayout and an FTDSCardView. Both inflate overloads end in bind, which looks up each id,
 * casts it and calls the private constructor only after all six are found. Otherwise bind throws a
 * NullPointerException naming the first id absent.
 */
package com.brarario.feature.preconditionsui.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardView;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioGroup;

public final class FragmentPreconditionsSelectOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPhoneLink;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * Bound from otp_contacts; the select OOB binding has the same field set but reads oob_contacts
   * at this position.
   */
  @NonNull
  public final FTDSRadioGroup otpContacts;

  @NonNull
  public final LinearLayout otpContactsLayout;

  @NonNull
  public final FTDSCardView phoneNumberUsageCard;

  /**
   * Only bind calls this, and only with every view present.
   */
  private FragmentPreconditionsSelectOtpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPhoneLink, @NonNull FTDSAlertView loadingAlert,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull FTDSRadioGroup otpContacts,
      @NonNull LinearLayout otpContactsLayout, @NonNull FTDSCardView phoneNumberUsageCard) {
    this.rootView = rootView;
    this.addPhoneLink = addPhoneLink;
    this.loadingAlert = loadingAlert;
    this.lowerDrawer = lowerDrawer;
    this.otpContacts = otpContacts;
    this.otpContactsLayout = otpContactsLayout;
    this.phoneNumberUsageCard = phoneNumberUsageCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsSelectOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsSelectOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never adds the view; attaching happens in the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_select_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since addView runs first, a failing bind leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsSelectOtpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If the layout lacks both otp_contacts and phone_number_usage_card, only otp_contacts is
    // reported: the block breaks at the first null and id keeps that value.
    missingId: {
      id = AppResources.id.add_phone_link;
      TextView addPhoneLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPhoneLink == null) {
        break missingId;
      }

      id = AppResources.id.loading_alert;
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.otp_contacts;
      FTDSRadioGroup otpContacts = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (otpContacts == null) {
        break missingId;
      }

      id = AppResources.id.otp_contacts_layout;
      LinearLayout otpContactsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpContactsLayout == null) {
        break missingId;
      }

      id = AppResources.id.phone_number_usage_card;
      // The last lookup; a view with this id that is not an FTDSCardView throws ClassCastException
      // instead.
      FTDSCardView phoneNumberUsageCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberUsageCard == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the lookups, so missing children are reported
      // first.
      return new FragmentPreconditionsSelectOtpBinding((LinearLayout) rootView, addPhoneLink,
          loadingAlert, lowerDrawer, otpContacts, otpContactsLayout, phoneNumberUsageCard);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
