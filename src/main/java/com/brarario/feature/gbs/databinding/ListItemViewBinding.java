/*
 * Gives typed access to a list row with a left icon, a right icon, a subtitle and a title under a
 * ConstraintLayout root. Both inflate overloads hand the inflated root to bind, which searches for
 * those four children in that order. bind throws a NullPointerException naming the first one it
 * cannot find, and the private constructor leaves bind as the only way to create the binding.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listItemIconLeft;

  @NonNull
  public final ImageView listItemIconRight;

  @NonNull
  public final TextView listItemSubtitleText;

  @NonNull
  public final TextView listItemTitleText;

  private ListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listItemIconLeft, @NonNull ImageView listItemIconRight,
      @NonNull TextView listItemSubtitleText, @NonNull TextView listItemTitleText) {
    this.rootView = rootView;
    this.listItemIconLeft = listItemIconLeft;
    this.listItemIconRight = listItemIconRight;
    this.listItemSubtitleText = listItemSubtitleText;
    this.listItemTitleText = listItemTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no parent layout params, which the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only, since attachToRoot is false. attachToParent
    // true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, when both icons are present but the subtitle is
    // missing, the title is never searched for and the exception names the subtitle's resource.
    missingId: {
      id = ResourceIds.id.listItemIconLeft;
      ImageView listItemIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemIconLeft == null) {
        break missingId;
      }

      id = ResourceIds.id.listItemIconRight;
      ImageView listItemIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemIconRight == null) {
        break missingId;
      }

      id = ResourceIds.id.listItemSubtitleText;
      TextView listItemSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemSubtitleText == null) {
        break missingId;
      }

      id = ResourceIds.id.listItemTitleText;
      TextView listItemTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTitleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup succeeds, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ListItemViewBinding((ConstraintLayout) rootView, listItemIconLeft,
          listItemIconRight, listItemSubtitleText, listItemTitleText);
    }
    // Reads the id saved before the failing lookup, so the message always names the view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
