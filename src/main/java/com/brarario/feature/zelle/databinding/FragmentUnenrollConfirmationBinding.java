/*
 * Wraps a layout that exposes no child views, only its ConstraintLayout root, so bind has nothing
 * to look up and just checks and casts the root.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;

public final class FragmentUnenrollConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentUnenrollConfirmationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnenrollConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnenrollConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the root, not the parent, reaches bind.
    View root = inflater.inflate(ZelleResources.layout.fragment_unenroll_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnenrollConfirmationBinding bind(@NonNull View rootView) {
    // Explicit guard because there are no child lookups to fail first; a null root is rejected
    // with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentUnenrollConfirmationBinding((ConstraintLayout) rootView);
  }
}
