/*
 * Wraps a layout whose root is itself a WebView. There are no child lookups, so bind only checks
 * for null and casts. Both learnMoreWebView and rootView end up pointing at that same WebView.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;

import viewbinding.ViewBinding;

public final class FragmentContactMethodLearnMoreBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView learnMoreWebView;

  private FragmentContactMethodLearnMoreBinding(@NonNull WebView rootView,
      @NonNull WebView learnMoreWebView) {
    this.rootView = rootView;
    this.learnMoreWebView = learnMoreWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactMethodLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactMethodLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ZelleResources.layout.fragment_contact_method_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactMethodLearnMoreBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView, before the casts below are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException when the inflated root is not a WebView.
    WebView learnMoreWebView = (WebView) rootView;

    return new FragmentContactMethodLearnMoreBinding((WebView) rootView, learnMoreWebView);
  }
}
