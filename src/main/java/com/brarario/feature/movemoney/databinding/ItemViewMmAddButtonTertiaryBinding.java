/*
 * Binds the tertiary add-button layout, a FrameLayout holding one required Button, to typed
 * fields. Inflation runs through bind, which finds the button by id and wraps it with the root, or
 * throws naming the missing id.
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

public final class ItemViewMmAddButtonTertiaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public static ItemViewMmAddButtonTertiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAddButtonTertiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. It is attached to below when asked, and must then be
    // non-null.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_add_button_tertiary, parent, false);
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

  private ItemViewMmAddButtonTertiaryBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @NonNull
  public static ItemViewMmAddButtonTertiaryBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.buttonAdd;
      // This is the same buttonAdd id used by the secondary add-button binding. Each binding
      // inflates its own layout, so the lookups stay separate.
      Button buttonAdd = (Button) ViewBindings.findChildViewById(view, id);
      if (buttonAdd == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ItemViewMmAddButtonTertiaryBinding((FrameLayout) view, buttonAdd);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
