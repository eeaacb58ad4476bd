/*
 * Binds the web view layout, a LinearLayout containing an FTSDSwipeRefreshLayout and a WebView, to
 * typed fields. inflate creates the tree and hands the root to bind. bind finds swipeRefresh first
 * and webView second, searching for each from rootView rather than from inside swipeRefresh. It
 * builds the holder only when both exist.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.dashboard.DashboardResources;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class WebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTSDSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView webView;

  private WebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FTSDSwipeRefreshLayout swipeRefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent fails on addView below. The one-argument
    // overload avoids this by passing false.
    View root = inflater.inflate(DashboardResources.layout.webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = (FTSDSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = DashboardResources.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebviewLayoutBinding((LinearLayout) rootView, swipeRefresh, webView);
    }
    // If swipeRefresh is present but webView is not, id holds webView's ID here and the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
