/*
 * Binds a screen made of a single list: inflate builds the layout from
 * ProfileResources.layout.fragment_enrollments, and bind finds its RecyclerView under a
 * FrameLayout root. Callers reach the list through enrollmentsRecyclerView and show getRoot as the
 * screen.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView enrollmentsRecyclerView;

  /**
   * Private; bind calls it only once the list view has been found.
   */
  private FragmentEnrollmentsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView enrollmentsRecyclerView) {
    this.rootView = rootView;
    this.enrollmentsRecyclerView = enrollmentsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnrollmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result, so bind can cast it; parent only lends
    // layout params.
    View root = inflater.inflate(ProfileResources.layout.fragment_enrollments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnrollmentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ProfileResources.id.enrollmentsRecyclerView;
      RecyclerView enrollmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentsRecyclerView == null) {
        break missingId;
      }

      // Needs a FrameLayout at the top of the layout, or the cast throws ClassCastException.
      return new FragmentEnrollmentsBinding((FrameLayout) rootView, enrollmentsRecyclerView);
    }
    // With a single lookup, this line only ever reports enrollmentsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
