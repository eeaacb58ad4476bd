/*
 * Wraps the FAQ layout, a NestedScrollView holding one WebView, in a typed binding. inflate
 * produces the view tree, and bind checks for the WebView by id, returning the binding or throwing
 * an exception with the missing id's resource name.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentLocationFAQBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebView faqWebView;

  private FragmentLocationFAQBinding(@NonNull NestedScrollView rootView,
      @NonNull WebView faqWebView) {
    this.rootView = rootView;
    this.faqWebView = faqWebView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationFAQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationFAQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own root, then attaches it
    // manually only when asked.
    View root = inflater.inflate(AppResourceIds.layout.fragment_location_f_a_q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationFAQBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If faqWebView is absent, the break skips the return, and id still names that view for the
    // message below.
    missingId: {
      id = AppResourceIds.id.faqWebView;
      WebView faqWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (faqWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; the WebView that was found
      // is stored as is.
      return new FragmentLocationFAQBinding((NestedScrollView) rootView, faqWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
