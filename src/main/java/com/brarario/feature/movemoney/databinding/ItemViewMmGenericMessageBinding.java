/*
 * Wraps the item_view_mm_generic_message layout, a LinearLayout holding an OK Button and a body
 * TextView. inflate builds it and hands the root to bind, which looks up the button and then the
 * body, throwing a NullPointerException named after the first one missing.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewMmGenericMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBottomDrawerOk;

  @NonNull
  public final TextView textViewBody;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmGenericMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching, when requested, follows as a separate
    // step and requires a non-null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_generic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmGenericMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmGenericMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBottomDrawerOk, @NonNull TextView textViewBody) {
    this.rootView = rootView;
    this.buttonBottomDrawerOk = buttonBottomDrawerOk;
    this.textViewBody = textViewBody;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmGenericMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids use snake_case names, button_bottom_drawer_ok and text_view_body, while the
      // fields are camelCase, so renaming an id in the layout means changing the lookup here as
      // well.
      id = MoveMoneyResources.id.button_bottom_drawer_ok;
      Button buttonBottomDrawerOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDrawerOk == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.text_view_body;
      TextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemViewMmGenericMessageBinding((LinearLayout) rootView, buttonBottomDrawerOk,
          textViewBody);
    }
    // If both views are missing, the message names button_bottom_drawer_ok, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
