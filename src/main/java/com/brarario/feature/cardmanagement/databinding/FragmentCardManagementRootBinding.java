/*
 * Binds a layout that has no named children, so the binding holds only its ConstraintLayout root.
 * Inflate builds the tree and hands it to bind, which checks the view for null and casts it.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.cardmanagement.AppResources;

import viewbinding.ViewBinding;

public final class FragmentCardManagementRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCardManagementRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no container and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentCardManagementRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; attaching is done by hand so bind receives the
   * layout root, not the parent.
   */
  @NonNull
  public static FragmentCardManagementRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_management_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardManagementRootBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is just the parameter name.
    // A non-null view that is not a ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCardManagementRootBinding((ConstraintLayout) rootView);
  }
}
