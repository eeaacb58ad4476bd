/*
 * Wraps the item_view_mm_frequency_select layout, a LinearLayout row with one FTDSRadioButton.
 * inflate creates the row and calls bind, which finds the radio button by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import radiobutton.FTDSRadioButton;

public final class ItemViewMmFrequencySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemViewFrequencySelect;

  @NonNull
  public final FTDSRadioButton radioButtonFrequencySelect;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmFrequencySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params for the root; a true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_frequency_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmFrequencySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmFrequencySelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewFrequencySelect,
      @NonNull FTDSRadioButton radioButtonFrequencySelect) {
    this.rootView = rootView;
    this.itemViewFrequencySelect = itemViewFrequencySelect;
    this.radioButtonFrequencySelect = radioButtonFrequencySelect;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmFrequencySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemViewFrequencySelect is the root view itself, so it and getRoot return one object and
      // no lookup can fail for it.
      LinearLayout itemViewFrequencySelect = (LinearLayout) rootView;

      id = MoveMoneyResources.id.radioButtonFrequencySelect;
      FTDSRadioButton radioButtonFrequencySelect = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFrequencySelect == null) {
        break missingId;
      }

      // Both casts of rootView require the layout root to be a LinearLayout.
      return new ItemViewMmFrequencySelectBinding((LinearLayout) rootView, itemViewFrequencySelect,
          radioButtonFrequencySelect);
    }
    // Only the radio button lookup can break out of the block, so the message always names
    // radioButtonFrequencySelect's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
