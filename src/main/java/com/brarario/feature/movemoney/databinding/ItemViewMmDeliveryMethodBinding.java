/*
 * Wraps the item_view_mm_delivery_method layout, a RelativeLayout row holding one FTDSRadioButton.
 * inflate creates the row and calls bind, which finds the radio button by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import radiobutton.FTDSRadioButton;

public final class ItemViewMmDeliveryMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemViewDeliveryMethod;

  @NonNull
  public final FTDSRadioButton radioButtonDeliveryMethod;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step; when attachToParent is true, addView needs
    // parent to be non-null.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemViewMmDeliveryMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemViewDeliveryMethod,
      @NonNull FTDSRadioButton radioButtonDeliveryMethod) {
    this.rootView = rootView;
    this.itemViewDeliveryMethod = itemViewDeliveryMethod;
    this.radioButtonDeliveryMethod = radioButtonDeliveryMethod;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmDeliveryMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The row field is the root itself rather than a child found by id, so
      // itemViewDeliveryMethod and getRoot return the same view and no lookup can fail for it.
      RelativeLayout itemViewDeliveryMethod = (RelativeLayout) rootView;

      id = MoveMoneyResources.id.radioButtonDeliveryMethod;
      FTDSRadioButton radioButtonDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDeliveryMethod == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts require a RelativeLayout
      // root.
      return new ItemViewMmDeliveryMethodBinding((RelativeLayout) rootView, itemViewDeliveryMethod,
          radioButtonDeliveryMethod);
    }
    // Reached only when the radio button lookup fails, so id here always holds
    // radioButtonDeliveryMethod's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
