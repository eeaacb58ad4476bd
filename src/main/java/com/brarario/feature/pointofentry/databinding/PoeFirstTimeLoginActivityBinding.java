/*
 * Binds the first-time login screen, a CoordinatorLayout root holding an app bar and a web view,
 * into typed final fields. Both inflate overloads end in bind, which finds the app bar and then
 * the web view by id. It constructs the binding only when both exist; otherwise it throws with the
 * resource name of the first one missing.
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

public final class PoeFirstTimeLoginActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FTDSCollapsingAppBar appBarLayout;

  @NonNull
  public final WebView firstTimeLoginWebView;

  private PoeFirstTimeLoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FTDSCollapsingAppBar appBarLayout, @NonNull WebView firstTimeLoginWebView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstTimeLoginWebView = firstTimeLoginWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFirstTimeLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFirstTimeLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.poe_first_time_login_activity, parent, false);
    // attachToParent with a null parent reaches addView on null and throws; the inflater call
    // above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFirstTimeLoginActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.appBarLayout;
      FTDSCollapsingAppBar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.id.first_time_login_web_view;
      WebView firstTimeLoginWebView = ViewBindings.findChildViewById(rootView, id);
      if (firstTimeLoginWebView == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; it runs only after both children are
      // found.
      return new PoeFirstTimeLoginActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          firstTimeLoginWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
