/*
 * Wraps the list section header layout, a ConstraintLayout root with one label text view, in a
 * typed holder. inflate creates the layout and passes its root to bind, which finds the label by
 * id and throws naming that id when it is not there.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listSectionHeaderLabel;

  private ItemViewSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listSectionHeaderLabel) {
    this.rootView = rootView;
    this.listSectionHeaderLabel = listSectionHeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.listSectionHeaderLabel;
      TextView listSectionHeaderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionHeaderLabel == null) {
        break missingId;
      }

      // Reached only once the label is found; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemViewSectionHeaderBinding((ConstraintLayout) rootView, listSectionHeaderLabel);
    }
    // The thrown NullPointerException carries the label's full resource name rather than a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
