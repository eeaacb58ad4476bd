/*
 * Binds the empty-search layout: a LinearLayout root holding one image. bind finds the image by
 * the no_results_image id and returns a binding that holds the root and the image. When the image
 * is absent, bind throws a NullPointerException that names the id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmSearchNoResultsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView noResultsImage;

  private ItemViewMmSearchNoResultsBinding(LinearLayout rootView,
      AppCompatImageView noResultsImage) {
    this.rootView = rootView;
    this.noResultsImage = noResultsImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmSearchNoResultsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmSearchNoResultsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the caller must add getRoot() to a container itself. With true,
    // parent must be non-null.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_search_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmSearchNoResultsBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      // The lookup uses the snake_case id no_results_image while the field is camelCase, so a
      // search for the field name will not find the id.
      id = MoveMoneyResources.id.no_results_image;
      AppCompatImageView noResultsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemViewMmSearchNoResultsBinding((LinearLayout) rootView, noResultsImage
          );
    }
    // getResourceName yields the full package, type and entry name for the id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
