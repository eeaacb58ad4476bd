/*
 * Binds the first-time login lower drawer content, a FrameLayout root containing one FTDSSpinner
 * under loadingIndicator. With a single required child, bind uses a plain null check instead of a
 * labelled block. It finds the spinner and throws a NullPointerException naming the id if it is
 * absent; otherwise it casts the root and builds the binding.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class PoeFirstTimeLoginLowerDrawerContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSSpinner loadingIndicator;

  private PoeFirstTimeLoginLowerDrawerContentBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSSpinner loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFirstTimeLoginLowerDrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFirstTimeLoginLowerDrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the view is attached below when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.poe_first_time_login_lower_drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFirstTimeLoginLowerDrawerContentBinding bind(@NonNull View rootView) {
    int id = AppResources.id.loadingIndicator;
    FTDSSpinner loadingIndicator = ViewBindings.findChildViewById(rootView, id);
    if (loadingIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
    // here, after the spinner is found.
    return new PoeFirstTimeLoginLowerDrawerContentBinding((FrameLayout) rootView, loadingIndicator);
  }
}
