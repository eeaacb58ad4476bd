/*
 * Binds the advance-details layout, a RelativeLayout with one required TextView, to typed fields.
 * The inflate overloads build the tree and call bind, which finds the text by its
 * my_advance_details_text_view id and casts it. It returns the holder, or throws naming the id
 * that was not found.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmAdvanceDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myAdvanceDetailsTextView;

  @NonNull
  public static ItemViewMmAdvanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAdvanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_advance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemViewMmAdvanceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myAdvanceDetailsTextView) {
    this.rootView = rootView;
    this.myAdvanceDetailsTextView = myAdvanceDetailsTextView;
  }

  @NonNull
  public static ItemViewMmAdvanceDetailsBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The field name differs from the resource id here, so a search for the id in layout files
      // must use the underscore form.
      id = MoveMoneyResources.id.my_advance_details_text_view;
      TextView myAdvanceDetailsTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (myAdvanceDetailsTextView == null) {
        break missingId;
      }

      return new ItemViewMmAdvanceDetailsBinding((RelativeLayout) view, myAdvanceDetailsTextView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
