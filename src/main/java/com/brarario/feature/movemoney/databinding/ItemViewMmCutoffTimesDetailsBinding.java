/*
 * Wraps the item_view_mm_cutoff_times_details layout, whose root is a LinearLayout, and holds a
 * direct reference to its one required TextView. Both inflate overloads lead into bind, which
 * looks the TextView up by id and either builds the holder or throws, so a caller never receives a
 * holder with a null field.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewMmCutoffTimesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView longCutoffMessage;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmCutoffTimesDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it; attaching
    // happens separately below. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_cutoff_times_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmCutoffTimesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmCutoffTimesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView longCutoffMessage) {
    this.rootView = rootView;
    this.longCutoffMessage = longCutoffMessage;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmCutoffTimesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the code breaks out of this block with id still holding that lookup's id,
    // so the exception below can name it.
    missingId: {
      id = MoveMoneyResources.id.longCutoffMessage;
      TextView longCutoffMessage = ViewBindings.findChildViewById(rootView, id);
      if (longCutoffMessage == null) {
        break missingId;
      }

      return new ItemViewMmCutoffTimesDetailsBinding((LinearLayout) rootView, longCutoffMessage);
    }
    // getResourceName turns the int id into a full resource name, one ending in
    // id/longCutoffMessage here, which becomes the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
