/*
 * Binds the QR code item card, an FTDSCardView root that holds the code image and its container, a
 * second image, print and share groups, and three text views for account description, name and
 * token. Both inflate overloads end in bind. bind resolves all eight children by id in a fixed
 * order and throws with the name of the first one absent. Unlike QrCodeCodePrefsItemViewBinding,
 * no field refers to the root; only getRoot exposes it.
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

/**
 * Fields are final and are set once by bind through the private constructor.
 */
public final class QrCodeItemViewBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final ImageView myCode;

  @NonNull
  public final LinearLayoutCompat myCodeContainer;

  @NonNull
  public final ImageView myCodeZelle;

  @NonNull
  public final LinearLayoutCompat printGroup;

  @NonNull
  public final TextView qrCodeAcctDesc;

  @NonNull
  public final TextView qrCodeName;

  @NonNull
  public final TextView qrCodeToken;

  @NonNull
  public final LinearLayoutCompat shareGroup;

  private QrCodeItemViewBinding(@NonNull FTDSCardView rootView, @NonNull ImageView myCode,
      @NonNull LinearLayoutCompat myCodeContainer, @NonNull ImageView myCodeZelle,
      @NonNull LinearLayoutCompat printGroup, @NonNull TextView qrCodeAcctDesc,
      @NonNull TextView qrCodeName, @NonNull TextView qrCodeToken,
      @NonNull LinearLayoutCompat shareGroup) {
    this.rootView = rootView;
    this.myCode = myCode;
    this.myCodeContainer = myCodeContainer;
    this.myCodeZelle = myCodeZelle;
    this.printGroup = printGroup;
    this.qrCodeAcctDesc = qrCodeAcctDesc;
    this.qrCodeName = qrCodeName;
    this.qrCodeToken = qrCodeToken;
    this.shareGroup = shareGroup;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no parent layout params and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the card itself, which bind casts; parent only
    // shapes its layout params.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.qr_code_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw below can report which child was absent.
    int id;
    missingId: {
      id = com.brarario.feature.zelle.ZelleResources.id.myCode;
      // findChildViewById searches beneath rootView and yields null when no descendant has the id.
      ImageView myCode = ViewBindings.findChildViewById(rootView, id);
      if (myCode == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.myCodeContainer;
      LinearLayoutCompat myCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCodeContainer == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.myCodeZelle;
      ImageView myCodeZelle = ViewBindings.findChildViewById(rootView, id);
      if (myCodeZelle == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.printGroup;
      LinearLayoutCompat printGroup = ViewBindings.findChildViewById(rootView, id);
      if (printGroup == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.qrCodeAcctDesc;
      TextView qrCodeAcctDesc = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAcctDesc == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.qrCodeName;
      TextView qrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeName == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.qrCodeToken;
      TextView qrCodeToken = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeToken == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.shareGroup;
      // This is the last lookup; reaching the return below means all eight children were found.
      LinearLayoutCompat shareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      // The root is cast to FTDSCardView only here, after every lookup, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new QrCodeItemViewBinding((FTDSCardView) rootView, myCode, myCodeContainer,
          myCodeZelle, printGroup, qrCodeAcctDesc, qrCodeName, qrCodeToken, shareGroup);
    }
    // Example: with printGroup absent, myCode, myCodeContainer and myCodeZelle were found, id
    // holds printGroup, and the four remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
