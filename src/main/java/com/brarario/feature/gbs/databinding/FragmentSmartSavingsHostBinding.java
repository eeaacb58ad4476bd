/*
 * Wraps the smart-savings host layout: a FrameLayout root holding a single FragmentContainerView
 * for nested fragments. inflate creates the layout and passes it to bind. Because bind has only
 * one view to find, it checks that lookup directly instead of using a labeled block.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentSmartSavingsHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView smartSavingsNavHost;

  private FragmentSmartSavingsHostBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView smartSavingsNavHost) {
    this.rootView = rootView;
    this.smartSavingsNavHost = smartSavingsNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSavingsHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSavingsHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_smart_savings_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSavingsHostBinding bind(@NonNull View rootView) {
    int id = ResourceIds.id.smart_savings_nav_host;
    FragmentContainerView smartSavingsNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    // With only one required view, the failure is thrown right here, and the message names
    // smart_savings_nav_host through its resource name.
    if (smartSavingsNavHost == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a FrameLayout, or it throws
    // ClassCastException.
    return new FragmentSmartSavingsHostBinding((FrameLayout) rootView, smartSavingsNavHost);
  }
}
