/*
 * Binds the email-editing screen: bind looks up six views under a FrameLayout root, namely the
 * email input layout and its text field, an input container, a loading alert, a lower drawer and a
 * swipe-refresh container. It keeps them as final fields, so callers read and update the form
 * through one object instead of repeated lookups. inflate creates the view tree first and then
 * defers to bind, so both paths share the same checks.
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
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import textinput.FTDSTextInputLayout;

public final class FragmentEditEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSTextInputLayout emailAddress;

  @NonNull
  public final TextInputEditText emailAddressValue;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private constructor: instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private FragmentEditEmailBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSTextInputLayout emailAddress, @NonNull TextInputEditText emailAddressValue,
      @NonNull LinearLayout inputLayout, @NonNull FTDSAlertView loadingAlert,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.emailAddressValue = emailAddressValue;
    this.inputLayout = inputLayout;
    this.loadingAlert = loadingAlert;
    this.lowerDrawer = lowerDrawer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach, for callers that add getRoot to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root the parent's layout params
    // while returning the layout root instead of parent; attaching happens on the next lines.
    View root = inflater.inflate(ProfileResources.layout.fragment_edit_email, parent, false);
    // When attachToParent is true, parent must be non-null; the single-argument overload always
    // passes false, so a null parent is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if the layout had
      // email_address but not email_address_value, id is left at email_address_value and only that
      // name appears in the message.
      id = ProfileResources.id.email_address;
      FTDSTextInputLayout emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = ProfileResources.id.email_address_value;
      TextInputEditText emailAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressValue == null) {
        break missingId;
      }

      id = ProfileResources.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.loadingAlert;
      FTDSAlertView loadingAlert = ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentEditEmailBinding((FrameLayout) rootView, emailAddress, emailAddressValue,
          inputLayout, loadingAlert, lowerDrawer, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
