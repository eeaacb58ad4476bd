/*
 * Binds the QR code preferences card, whose root is an FTDSCardView, exposing the code image, its
 * container and three text views for account description, name and token. The inflate overloads
 * produce the layout and pass it to bind. bind resolves the five children by id in declaration
 * order and builds the object only if all are present. The root is also exposed as prefsQrCard, so
 * that field and getRoot() return the same view.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import card.FTDSCardView;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class QrCodeCodePrefsItemViewBinding implements ViewBinding {
  /**
   * Typed as FTDSCardView, so getRoot returns the card type rather than a plain View.
   */
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final ImageView prefsMyCode;

  @NonNull
  public final LinearLayoutCompat prefsMyCodeContainer;

  @NonNull
  public final FTDSCardView prefsQrCard;

  @NonNull
  public final TextView prefsQrCodeAcctDesc;

  @NonNull
  public final TextView prefsQrCodeName;

  @NonNull
  public final TextView prefsQrCodeToken;

  private QrCodeCodePrefsItemViewBinding(@NonNull FTDSCardView rootView,
      @NonNull ImageView prefsMyCode, @NonNull LinearLayoutCompat prefsMyCodeContainer,
      @NonNull FTDSCardView prefsQrCard, @NonNull TextView prefsQrCodeAcctDesc,
      @NonNull TextView prefsQrCodeName, @NonNull TextView prefsQrCodeToken) {
    this.rootView = rootView;
    this.prefsMyCode = prefsMyCode;
    this.prefsMyCodeContainer = prefsMyCodeContainer;
    this.prefsQrCard = prefsQrCard;
    this.prefsQrCodeAcctDesc = prefsQrCodeAcctDesc;
    this.prefsQrCodeName = prefsQrCodeName;
    this.prefsQrCodeToken = prefsQrCodeToken;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeCodePrefsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeCodePrefsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the card root; the optional
    // addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.qr_code_code_prefs_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeCodePrefsItemViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it holding the missing view's id.
    int id;
    missingId: {
      id = com.brarario.feature.zelle.ZelleResources.id.prefsMyCode;
      ImageView prefsMyCode = ViewBindings.findChildViewById(rootView, id);
      if (prefsMyCode == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.prefsMyCodeContainer;
      LinearLayoutCompat prefsMyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (prefsMyCodeContainer == null) {
        break missingId;
      }

      // Because this cast comes after the first two lookups, a missing prefsMyCode or
      // prefsMyCodeContainer is reported before a root of the wrong type would fail with
      // ClassCastException.
      FTDSCardView prefsQrCard = (FTDSCardView) rootView;

      id = com.brarario.feature.zelle.ZelleResources.id.prefsQrCodeAcctDesc;
      TextView prefsQrCodeAcctDesc = ViewBindings.findChildViewById(rootView, id);
      if (prefsQrCodeAcctDesc == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.prefsQrCodeName;
      TextView prefsQrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (prefsQrCodeName == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.prefsQrCodeToken;
      TextView prefsQrCodeToken = ViewBindings.findChildViewById(rootView, id);
      if (prefsQrCodeToken == null) {
        break missingId;
      }

      // rootView and prefsQrCard both receive the same cast root.
      return new QrCodeCodePrefsItemViewBinding((FTDSCardView) rootView, prefsMyCode,
          prefsMyCodeContainer, prefsQrCard, prefsQrCodeAcctDesc, prefsQrCodeName, prefsQrCodeToken);
    }
    // Example: with prefsQrCodeName missing, id holds prefsQrCodeName, the token lookup never
    // runs, and getResourceName turns the int into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
