/*
 * Binds the secondary add-button layout, a FrameLayout with one required Button, to typed fields.
 * inflate creates the tree and bind finds the button by id, returning a holder or throwing with
 * the id's resource name.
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

public final class ItemViewMmAddButtonSecondaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public static ItemViewMmAddButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAddButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so inflate returns this layout's root rather than
    // parent. A true flag with a null parent throws there.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_add_button_secondary, parent, false);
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

  /**
   * The private constructor is reached only from bind, after the button lookup succeeded, so
   * buttonAdd is never null here.
   */
  private ItemViewMmAddButtonSecondaryBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @NonNull
  public static ItemViewMmAddButtonSecondaryBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.buttonAdd;
      Button buttonAdd = (Button) ViewBindings.findChildViewById(view, id);
      if (buttonAdd == null) {
        break missingId;
      }

      return new ItemViewMmAddButtonSecondaryBinding((FrameLayout) view, buttonAdd);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
