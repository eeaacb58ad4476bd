/*
 * Exposes the two children of the greeting-name error bottom sheet, a confirm-close button and an
 * HTML body text view, under a ScrollView root. The inflate overloads build the tree and defer to
 * bind, which is also usable on an existing view. bind either returns a holder with both fields
 * non-null or throws.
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

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class GreetingNameErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button greetingNameErrorConfirmClose;

  @NonNull
  public final TextView greetingNameErrorHtmlBody;

  @NonNull
  public static GreetingNameErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingNameErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root because attachToRoot is false. When attachToParent is true,
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(ProfileResources.layout.greeting_name_error_bottom_sheet, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private GreetingNameErrorBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull Button greetingNameErrorConfirmClose, @NonNull TextView greetingNameErrorHtmlBody) {
    this.rootView = rootView;
    this.greetingNameErrorConfirmClose = greetingNameErrorConfirmClose;
    this.greetingNameErrorHtmlBody = greetingNameErrorHtmlBody;
  }

  @NonNull
  public static GreetingNameErrorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips to the throw with id left at the failed lookup, so a
    // missing close button is reported even if the body is missing too.
    missingId: {
      id = ProfileResources.id.greeting_name_error_confirm_close;
      Button greetingNameErrorConfirmClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (greetingNameErrorConfirmClose == null) {
        break missingId;
      }

      id = ProfileResources.id.greeting_name_error_html_body;
      TextView greetingNameErrorHtmlBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingNameErrorHtmlBody == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a tree whose root is not a
      // ScrollView.
      return new GreetingNameErrorBottomSheetBinding((ScrollView) rootView,
          greetingNameErrorConfirmClose, greetingNameErrorHtmlBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
