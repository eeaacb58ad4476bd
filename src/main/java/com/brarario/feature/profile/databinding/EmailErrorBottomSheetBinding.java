/*
 * Binds the email error bottom sheet layout, whose root is a ScrollView, to a close button and a
 * text body. Both inflate overloads feed bind, which finds the two children in order and throws,
 * naming the first id it cannot find.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class EmailErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button emailErrorConfirmClose;

  @NonNull
  public final TextView emailErrorHtmlBody;

  private EmailErrorBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull Button emailErrorConfirmClose, @NonNull TextView emailErrorHtmlBody) {
    this.rootView = rootView;
    this.emailErrorConfirmClose = emailErrorConfirmClose;
    this.emailErrorHtmlBody = emailErrorHtmlBody;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.brarario.feature.profile.ProfileResources.layout.email_error_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailErrorBottomSheetBinding bind(@NonNull View rootView) {
    // If the button lookup fails, id still holds its resource id and the body is never searched,
    // so the exception names the button.
    int id;
    missingId: {
      id = com.brarario.feature.profile.ProfileResources.id.email_error_confirm_close;
      Button emailErrorConfirmClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emailErrorConfirmClose == null) {
        break missingId;
      }

      id = com.brarario.feature.profile.ProfileResources.id.emailErrorHtmlBody;
      TextView emailErrorHtmlBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailErrorHtmlBody == null) {
        break missingId;
      }

      // Casting to ScrollView fails with ClassCastException if the layout root is any other type.
      return new EmailErrorBottomSheetBinding((ScrollView) rootView, emailErrorConfirmClose,
          emailErrorHtmlBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
