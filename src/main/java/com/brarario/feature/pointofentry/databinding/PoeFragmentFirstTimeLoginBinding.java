/*
 * Binds the poe_fragment_first_time_login layout: help and welcome TextViews, an icon, a lower
 * drawer, and two text-input layouts, each paired with its own edit text for the user name and the
 * password, all under a ConstraintLayout root. Inflation funnels into bind, which resolves eight
 * children by id and only then calls the private constructor, so any existing binding has every
 * field non-null. Each layout and its edit text are kept as separate fields, letting callers reach
 * either one without walking the hierarchy.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

import textfield.FTDSTextInputEditText;
import textfield.FTDSTextInputLayout;

public final class PoeFragmentFirstTimeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTimeLoginHelpText;

  @NonNull
  public final FTDSTextInputEditText firstTimePassword;

  @NonNull
  public final FTDSTextInputLayout firstTimePasswordLayout;

  @NonNull
  public final FTDSTextInputEditText firstTimeUserName;

  @NonNull
  public final FTDSTextInputLayout firstTimeUserNameLayout;

  @NonNull
  public final ImageView genieIcon;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final TextView welcomeText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private PoeFragmentFirstTimeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTimeLoginHelpText,
      @NonNull FTDSTextInputEditText firstTimePassword,
      @NonNull FTDSTextInputLayout firstTimePasswordLayout,
      @NonNull FTDSTextInputEditText firstTimeUserName,
      @NonNull FTDSTextInputLayout firstTimeUserNameLayout, @NonNull ImageView genieIcon,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.firstTimeLoginHelpText = firstTimeLoginHelpText;
    this.firstTimePassword = firstTimePassword;
    this.firstTimePasswordLayout = firstTimePasswordLayout;
    this.firstTimeUserName = firstTimeUserName;
    this.firstTimeUserNameLayout = firstTimeUserNameLayout;
    this.genieIcon = genieIcon;
    this.lowerDrawer = lowerDrawer;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentFirstTimeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentFirstTimeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, since attachToRoot is false.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.poe_fragment_first_time_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentFirstTimeLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, help text first and welcome text last, and id is reassigned
    // before each search. For example, if only genieIcon is missing, five views resolve, the sixth
    // breaks out with id equal to AppResources.id.genieIcon, and the lower drawer and welcome text
    // are never searched.
    missingId: {
      id = AppResources.id.firstTimeLoginHelpText;
      TextView firstTimeLoginHelpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTimeLoginHelpText == null) {
        break missingId;
      }

      id = AppResources.id.firstTimePassword;
      // The cast follows the lookup, so a view with the right id but a different class throws
      // ClassCastException here instead of the missing-view exception.
      FTDSTextInputEditText firstTimePassword = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstTimePassword == null) {
        break missingId;
      }

      id = AppResources.id.firstTimePasswordLayout;
      FTDSTextInputLayout firstTimePasswordLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstTimePasswordLayout == null) {
        break missingId;
      }

      id = AppResources.id.firstTimeUserName;
      FTDSTextInputEditText firstTimeUserName = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstTimeUserName == null) {
        break missingId;
      }

      id = AppResources.id.firstTimeUserNameLayout;
      FTDSTextInputLayout firstTimeUserNameLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstTimeUserNameLayout == null) {
        break missingId;
      }

      id = AppResources.id.genieIcon;
      ImageView genieIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (genieIcon == null) {
        break missingId;
      }

      id = AppResources.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.welcomeText;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new PoeFragmentFirstTimeLoginBinding((ConstraintLayout) rootView,
          firstTimeLoginHelpText, firstTimePassword, firstTimePasswordLayout, firstTimeUserName,
          firstTimeUserNameLayout, genieIcon, lowerDrawer, welcomeText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message, and it throws itself if the id has no resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
