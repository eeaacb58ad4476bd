/*
 * Binds the print QR code layout: an ImageView for the code, a TextView for the name, and the root
 * LinearLayout, which is also exposed as printViewContainer. inflate creates the layout and
 * forwards it to bind. bind resolves the two children by id and throws, naming the first one
 * missing.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PrintQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView printViewCode;

  /**
   * Not searched for by id: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout printViewContainer;

  @NonNull
  public final TextView printViewName;

  private PrintQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView printViewCode,
      @NonNull LinearLayout printViewContainer, @NonNull TextView printViewName) {
    this.rootView = rootView;
    this.printViewCode = printViewCode;
    this.printViewContainer = printViewContainer;
    this.printViewName = printViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent supplies only layout params.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.print_qr_code, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.brarario.feature.zelle.ZelleResources.id.printViewCode;
      ImageView printViewCode = ViewBindings.findChildViewById(rootView, id);
      if (printViewCode == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing printViewCode is reported before a
      // root of the wrong type would raise ClassCastException.
      LinearLayout printViewContainer = (LinearLayout) rootView;

      id = com.brarario.feature.zelle.ZelleResources.id.printViewName;
      TextView printViewName = ViewBindings.findChildViewById(rootView, id);
      if (printViewName == null) {
        break missingId;
      }

      return new PrintQrCodeBinding((LinearLayout) rootView, printViewCode, printViewContainer,
          printViewName);
    }
    // Example: with printViewName missing, printViewCode was found, id holds printViewName, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
