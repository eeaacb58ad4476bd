/*
 * Wraps an inflated forgot-login screen layout whose root is a CoordinatorLayout, holding typed
 * references to its app bar and web view so callers need no lookups of their own. Both inflate
 * overloads lead into bind, which finds each required child by id in a fixed order and either
 * builds the binding or throws naming the first absent view.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import appbar.FTDSCollapsingAppBar;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeActivityForgotLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached only through that method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FTDSCollapsingAppBar appBarLayout;

  @NonNull
  public final WebView forgotLoginWebView;

  private PoeActivityForgotLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FTDSCollapsingAppBar appBarLayout, @NonNull WebView forgotLoginWebView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.forgotLoginWebView = forgotLoginWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeActivityForgotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeActivityForgotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // params without adding the view; attaching happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.poe_activity_forgot_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeActivityForgotLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.appBarLayout;
      FTDSCollapsingAppBar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.id.forgot_login_web_view;
      WebView forgotLoginWebView = ViewBindings.findChildViewById(rootView, id);
      if (forgotLoginWebView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException, after both lookups succeed.
      return new PoeActivityForgotLoginBinding((CoordinatorLayout) rootView, appBarLayout,
          forgotLoginWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
