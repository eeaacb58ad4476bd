/*
 * Binds the fragment_account_open_webview layout, exposing its collapsing app bar and the WebView
 * as final fields. inflate creates the view tree, and bind resolves both children in order: the
 * app bar first, then the web view. The first view not found aborts with an exception naming it,
 * so a binding that is returned always holds non-null references.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import appbar.FTDSCollapsingAppBar;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountOpenWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FTDSCollapsingAppBar appBarLayout;

  public final WebView webView;

  public static FragmentAccountOpenWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater means it returns the layout's own root rather than the parent.
   * That keeps the LinearLayout cast in bind valid whether or not the view is attached.
   */
  public static FragmentAccountOpenWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_open_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentAccountOpenWebviewBinding(LinearLayout rootView,
      FTDSCollapsingAppBar appBarLayout, WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.webView = webView;
  }

  public static FragmentAccountOpenWebviewBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup. If appBarLayout is found but webView is not, id still
    // equals R.id.webView when the block is left, and that is the id reported.
    missingId: {
      id = R.id.appBarLayout;
      FTDSCollapsingAppBar appBarLayout = (FTDSCollapsingAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw.
      return new FragmentAccountOpenWebviewBinding((LinearLayout) rootView, appBarLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
