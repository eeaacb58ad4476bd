/*
 * Keeps references to the views of the fragment_update_password layout: three FTDSTextInputLayout
 * fields each paired with a TextInputEditText, several TextViews, a progress indicator, an alert
 * view, a lower drawer and an inner NestedScrollView. inflate inflates the layout, optionally adds
 * it to a parent, and passes the inflated root to bind. bind requires every listed child, throws
 * naming the first one it cannot find, and otherwise builds an instance whose fields are all
 * non-null. The root here is a LinearLayout, so the scrolling container is one of the bound
 * children rather than the root.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSLinearProgressIndicator;

import textinput.FTDSTextInputLayout;

/**
 * An instance always points at the views of the one tree it was bound to. A freshly inflated
 * layout needs a new binding.
 */
public final class FragmentUpdatePasswordBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout, so the layout's outermost element must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each input layout and its edit field, such as currentPassword and currentPasswordValue, are
   * bound as separate references by their own ids. That gives callers the outer
   * FTDSTextInputLayout and the TextInputEditText directly.
   */
  @NonNull
  public final FTDSTextInputLayout currentPassword;

  @NonNull
  public final TextInputEditText currentPasswordValue;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FTDSAlertView intermittentOutageAlert;

  @NonNull
  public final TextView lengthPolicyTextView;

  @NonNull
  public final TextView letterPolicyTextView;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final FTDSTextInputLayout newPassword;

  @NonNull
  public final TextInputEditText newPasswordValue;

  @NonNull
  public final TextView numberOrSymbolPolicyTextView;

  @NonNull
  public final TextView passwordRequirementsText;

  @NonNull
  public final FTDSTextInputLayout reenterNewPassword;

  @NonNull
  public final TextInputEditText reenterNewPasswordValue;

  /**
   * scrollView is found by id below the root and is not the root itself. findChildViewById never
   * matches the root, so this element must be nested inside the outer LinearLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FTDSLinearProgressIndicator strengthMeter;

  @NonNull
  public final TextView updatePasswordDescription;

  /**
   * The constructor is private, so instances come only from bind, after every argument passed its
   * null check. It only stores the references.
   */
  private FragmentUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputLayout currentPassword,
      @NonNull TextInputEditText currentPasswordValue, @NonNull LinearLayout inputLayout,
      @NonNull FTDSAlertView intermittentOutageAlert, @NonNull TextView lengthPolicyTextView,
      @NonNull TextView letterPolicyTextView, @NonNull FTDSLowerDrawer lowerDrawer,
      @NonNull FTDSTextInputLayout newPassword, @NonNull TextInputEditText newPasswordValue,
      @NonNull TextView numberOrSymbolPolicyTextView, @NonNull TextView passwordRequirementsText,
      @NonNull FTDSTextInputLayout reenterNewPassword,
      @NonNull TextInputEditText reenterNewPasswordValue, @NonNull NestedScrollView scrollView,
      @NonNull FTDSLinearProgressIndicator strengthMeter,
      @NonNull TextView updatePasswordDescription) {
    this.rootView = rootView;
    this.currentPassword = currentPassword;
    this.currentPasswordValue = currentPasswordValue;
    this.inputLayout = inputLayout;
    this.intermittentOutageAlert = intermittentOutageAlert;
    this.lengthPolicyTextView = lengthPolicyTextView;
    this.letterPolicyTextView = letterPolicyTextView;
    this.lowerDrawer = lowerDrawer;
    this.newPassword = newPassword;
    this.newPasswordValue = newPasswordValue;
    this.numberOrSymbolPolicyTextView = numberOrSymbolPolicyTextView;
    this.passwordRequirementsText = passwordRequirementsText;
    this.reenterNewPassword = reenterNewPassword;
    this.reenterNewPasswordValue = reenterNewPasswordValue;
    this.scrollView = scrollView;
    this.strengthMeter = strengthMeter;
    this.updatePasswordDescription = updatePasswordDescription;
  }

  /**
   * The covariant return type gives callers the root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // parent is null and attachToParent is false, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView. Otherwise
   * parent only informs inflation and may be null.
   */
  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own LinearLayout comes back instead of the
    // parent. Passing true would hand bind the parent and break the root cast.
    View root = inflater.inflate(ProfileResources.layout.fragment_update_password, parent, false);
    // The view is attached before binding, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's outermost LinearLayout, whether it came from inflate or from
   * inflation done elsewhere.
   */
  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that failed.
    // Example: if lower_drawer is absent, the six lookups before it succeed, id becomes
    // ProfileResources.id.lower_drawer, and the break skips the rest.
    missingId: {
      id = ProfileResources.id.current_password;
      FTDSTextInputLayout currentPassword = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = ProfileResources.id.current_password_value;
      TextInputEditText currentPasswordValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordValue == null) {
        break missingId;
      }

      id = ProfileResources.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.intermittent_outage_alert;
      FTDSAlertView intermittentOutageAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (intermittentOutageAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.lengthPolicyTextView;
      TextView lengthPolicyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lengthPolicyTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.letterPolicyTextView;
      TextView letterPolicyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (letterPolicyTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.new_password;
      FTDSTextInputLayout newPassword = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = ProfileResources.id.new_password_value;
      TextInputEditText newPasswordValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordValue == null) {
        break missingId;
      }

      id = ProfileResources.id.numberOrSymbolPolicyTextView;
      TextView numberOrSymbolPolicyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOrSymbolPolicyTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.password_requirements_text;
      TextView passwordRequirementsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsText == null) {
        break missingId;
      }

      id = ProfileResources.id.reenter_new_password;
      FTDSTextInputLayout reenterNewPassword = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (reenterNewPassword == null) {
        break missingId;
      }

      id = ProfileResources.id.reenter_new_password_value;
      TextInputEditText reenterNewPasswordValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (reenterNewPasswordValue == null) {
        break missingId;
      }

      // This child is itself a NestedScrollView, and its declared type must match the layout
      // element, or the cast throws ClassCastException rather than reaching the missing-view path.
      id = ProfileResources.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ProfileResources.id.strength_meter;
      FTDSLinearProgressIndicator strengthMeter = (FTDSLinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (strengthMeter == null) {
        break missingId;
      }

      id = ProfileResources.id.update_password_description;
      TextView updatePasswordDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordDescription == null) {
        break missingId;
      }

      // This line is reached only when all lookups succeeded. The root cast happens last, so a
      // root of the wrong type passes every child lookup and then fails here.
      return new FragmentUpdatePasswordBinding((LinearLayout) rootView, currentPassword,
          currentPasswordValue, inputLayout, intermittentOutageAlert, lengthPolicyTextView,
          letterPolicyTextView, lowerDrawer, newPassword, newPasswordValue,
          numberOrSymbolPolicyTextView, passwordRequirementsText, reenterNewPassword,
          reenterNewPasswordValue, scrollView, strengthMeter, updatePasswordDescription);
    }
    // The failed numeric id becomes its full resource name in the form package:id/entry, so a
    // missing lower_drawer gives a message ending in id/lower_drawer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so its @NonNull result holds and a mismatched layout
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
