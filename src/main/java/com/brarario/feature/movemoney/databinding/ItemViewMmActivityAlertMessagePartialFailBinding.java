/*
 * Binds the partial-failure alert layout, a LinearLayout whose one required child is a message
 * TextView, to typed fields. The inflate overloads create the tree and delegate to bind, which
 * looks the text up by id. It either wraps root and text in the private constructor or throws
 * naming the missing id.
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

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmActivityAlertMessagePartialFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public static ItemViewMmActivityAlertMessagePartialFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmActivityAlertMessagePartialFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_activity_alert_message_partial_fail, parent, false);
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

  private ItemViewMmActivityAlertMessagePartialFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
  }

  @NonNull
  public static ItemViewMmActivityAlertMessagePartialFailBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.textViewMessage;
      TextView textViewMessage = (TextView) ViewBindings.findChildViewById(view, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a view of another type passed to bind throws
      // ClassCastException instead of the missing-view error.
      return new ItemViewMmActivityAlertMessagePartialFailBinding((LinearLayout) view,
          textViewMessage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
