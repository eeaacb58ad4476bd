/*
 * Binds the recycler picker layout, whose root is a LinearLayoutCompat, to its RecyclerView and
 * title TextView. inflate builds the root and delegates to bind, which looks up the recycler and
 * then the title and throws, naming the first id it cannot find.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentGoalsTabRecyclerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private FragmentGoalsTabRecyclerPickerBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsTabRecyclerPickerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call passes false so the layout root is returned. A true attachToParent then calls
   * addView on parent, which must be non-null.
   */
  @NonNull
  public static FragmentGoalsTabRecyclerPickerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.layout.fragment_goals_tab_recycler_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsTabRecyclerPickerBinding bind(@NonNull final View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // If recyclerView is found but title is not, id holds title's id at the break, so the
    // exception message names title.
    missingId: {
      id = ResourceIds.id.recyclerView;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentGoalsTabRecyclerPickerBinding((LinearLayoutCompat) rootView, recyclerView,
          title);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException itself if id is
    // unknown to these resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
