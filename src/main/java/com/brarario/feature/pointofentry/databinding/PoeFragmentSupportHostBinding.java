/*
 * Binds the poe_fragment_support_host layout: a FrameLayout root holding one
 * FragmentContainerView, found under the id support_nav_host_fragment and exposed as
 * supportNavHostFragment. inflate passes the root to bind, which requires that child to be
 * present.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PoeFragmentSupportHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView supportNavHostFragment;

  private PoeFragmentSupportHostBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView supportNavHostFragment) {
    this.rootView = rootView;
    this.supportNavHostFragment = supportNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentSupportHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentSupportHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.poe_fragment_support_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentSupportHostBinding bind(@NonNull View rootView) {
    // With a single required child, a missing container throws right away with its resource name.
    // The FrameLayout cast of the root happens only after the container is found.
    int id = AppResources.id.support_nav_host_fragment;
    FragmentContainerView supportNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (supportNavHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new PoeFragmentSupportHostBinding((FrameLayout) rootView, supportNavHostFragment);
  }
}
