/*
 * Binds the fragment_preconditions_action_required layout, whose root is a ConstraintLayout and
 * whose one required child is a lower drawer. inflate creates the view tree and bind finds the
 * drawer or throws a NullPointerException that names its id.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class FragmentPreconditionsActionRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private FragmentPreconditionsActionRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsActionRequiredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsActionRequiredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_action_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsActionRequiredBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure here always reports lower_drawer.
    missingId: {
      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // Casts to ConstraintLayout, not LinearLayout, and throws ClassCastException for any other
      // root type.
      return new FragmentPreconditionsActionRequiredBinding((ConstraintLayout) rootView,
          lowerDrawer);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
