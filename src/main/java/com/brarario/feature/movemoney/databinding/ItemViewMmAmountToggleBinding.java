/*
 * Binds the amount toggle layout, a LinearLayout with a SwitchMaterial, a divider view and a
 * label, to typed fields. bind finds the three children by id in order and stops at the first
 * missing one, throwing with its resource name; otherwise it builds the holder. The root is
 * exposed twice, as rootView through getRoot and as listItemRootView, and both are the same
 * object.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmAmountToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial autoBillPayerSwitch;

  @NonNull
  public final View listItemDivider;

  @NonNull
  public final TextView listItemPrimaryLabel2;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final LinearLayout listItemRootView;

  @NonNull
  public static ItemViewMmAmountToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAmountToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params without attaching. Attaching happens below when requested and
    // fails on a null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_amount_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmAmountToggleBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial autoBillPayerSwitch, @NonNull View listItemDivider,
      @NonNull TextView listItemPrimaryLabel2, @NonNull LinearLayout listItemRootView) {
    this.rootView = rootView;
    this.autoBillPayerSwitch = autoBillPayerSwitch;
    this.listItemDivider = listItemDivider;
    this.listItemPrimaryLabel2 = listItemPrimaryLabel2;
    this.listItemRootView = listItemRootView;
  }

  @NonNull
  public static ItemViewMmAmountToggleBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.autoBillPayerSwitch;
      SwitchMaterial autoBillPayerSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
      if (autoBillPayerSwitch == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemDivider;
      // No cast is applied, so the divider may be any View subclass; only its absence breaks out.
      View listItemDivider = ViewBindings.findChildViewById(view, id);
      if (listItemDivider == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.listItemPrimaryLabel2;
      TextView listItemPrimaryLabel2 = (TextView) ViewBindings.findChildViewById(view, id);
      if (listItemPrimaryLabel2 == null) {
        break missingId;
      }

      // The root itself serves as listItemRootView, so it needs no lookup or null check. It is
      // cast to LinearLayout like rootView, and another root type throws ClassCastException.
      LinearLayout listItemRootView = (LinearLayout) view;

      return new ItemViewMmAmountToggleBinding((LinearLayout) view, autoBillPayerSwitch,
          listItemDivider, listItemPrimaryLabel2, listItemRootView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
