/*
 * Binds the new-user carousel layout, whose root is a FrameLayout and which exposes no child
 * views. Both inflate and bind end with a binding that just holds that root.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;

import viewbinding.ViewBinding;

public final class FragmentNewUserCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNewUserCarouselBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewUserCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewUserCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent afterwards only
    // when it is true, and then parent must not be null.
    View root = inflater.inflate(ZelleResources.layout.fragment_new_user_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewUserCarouselBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentNewUserCarouselBinding((FrameLayout) rootView);
  }
}
