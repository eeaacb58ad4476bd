/*
 * Binds the fragment_preconditions_select_oob layout to a LinearLayout root and six child views,
 * including an FTDSAlertView, an FTDSCardView and the FTDSRadioGroup oobContacts. inflate builds
 * the tree and passes it to bind, or bind is called on an existing tree. bind looks up each id in
 * a fixed order and casts it. It constructs the instance only when all six views were found, and
 * otherwise throws with the first missing id.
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

public final class FragmentPreconditionsSelectOobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPhoneLink;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * The only field whose id differs from the select OTP binding, which looks up otp_contacts at
   * this position.
   */
  @NonNull
  public final FTDSRadioGroup oobContacts;

  @NonNull
  public final LinearLayout otpContactsLayout;

  @NonNull
  public final FTDSCardView phoneNumberUsageCard;

  /**
   * Called only from bind, with six non-null views.
   */
  private FragmentPreconditionsSelectOobBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPhoneLink, @NonNull FTDSAlertView loadingAlert,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull FTDSRadioGroup oobContacts,
      @NonNull LinearLayout otpContactsLayout, @NonNull FTDSCardView phoneNumberUsageCard) {
    this.rootView = rootView;
    this.addPhoneLink = addPhoneLink;
    this.loadingAlert = loadingAlert;
    this.lowerDrawer = lowerDrawer;
    this.oobContacts = oobContacts;
    this.otpContactsLayout = otpContactsLayout;
    this.phoneNumberUsageCard = phoneNumberUsageCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsSelectOobBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root returns detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsSelectOobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only informs layout params. addView performs the
    // attach and throws if attachToParent is true and parent is null.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_select_oob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a missing view throws once the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsSelectOobBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with add_phone_link, loading_alert and lower_drawer found but oob_contacts absent,
    // the break leaves id at oob_contacts and the message names it.
    missingId: {
      id = AppResources.id.add_phone_link;
      TextView addPhoneLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPhoneLink == null) {
        break missingId;
      }

      id = AppResources.id.loading_alert;
      // A view with id loading_alert but of another class throws ClassCastException here rather
      // than being reported as missing.
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.oob_contacts;
      FTDSRadioGroup oobContacts = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (oobContacts == null) {
        break missingId;
      }

      id = AppResources.id.otp_contacts_layout;
      LinearLayout otpContactsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpContactsLayout == null) {
        break missingId;
      }

      id = AppResources.id.phone_number_usage_card;
      FTDSCardView phoneNumberUsageCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberUsageCard == null) {
        break missingId;
      }

      return new FragmentPreconditionsSelectOobBinding((LinearLayout) rootView, addPhoneLink,
          loadingAlert, lowerDrawer, oobContacts, otpContactsLayout, phoneNumberUsageCard);
    }
    // Reached only through a break; the int id becomes a package:type/entry name, such as one
    // ending in id/oob_contacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
