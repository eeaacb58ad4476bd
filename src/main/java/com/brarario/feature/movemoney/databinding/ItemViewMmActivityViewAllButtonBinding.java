/*
 * Binds the view-all button layout, a FrameLayout with one required Button, to typed fields. Both
 * inflate overloads end in bind, which looks the button up by id and either builds the immutable
 * holder or throws naming the missing id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmActivityViewAllButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonViewAll;

  @NonNull
  public static ItemViewMmActivityViewAllButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmActivityViewAllButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the view is not attached to it here. Adding to
    // parent happens below only on request, and a null parent there throws.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_activity_view_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemViewMmActivityViewAllButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonViewAll) {
    this.rootView = rootView;
    this.buttonViewAll = buttonViewAll;
  }

  @NonNull
  public static ItemViewMmActivityViewAllButtonBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.buttonViewAll;
      Button buttonViewAll = (Button) ViewBindings.findChildViewById(view, id);
      if (buttonViewAll == null) {
        break missingId;
      }

      return new ItemViewMmActivityViewAllButtonBinding((FrameLayout) view, buttonViewAll);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message, such as one ending in id/buttonViewAll.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
