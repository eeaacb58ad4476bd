/*
 * Binds the alert message layout, a LinearLayout with a required image and message text, to typed
 * fields. Both inflate overloads build the view tree and pass it to bind. bind finds each child by
 * id, casts it and builds the holder through the private constructor, or throws naming the first
 * child it could not find. The fields are final, so a binding keeps the same view references for
 * its whole life.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmActivityAlertMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView noResultsImage;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public static ItemViewMmActivityAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmActivityAlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can take layout params from it. Attaching is done by
    // hand below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_activity_alert_message, parent, false);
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

  private ItemViewMmActivityAlertMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView noResultsImage, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.noResultsImage = noResultsImage;
    this.textViewMessage = textViewMessage;
  }

  @NonNull
  public static ItemViewMmActivityAlertMessageBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.no_results_image;
      AppCompatImageView noResultsImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (noResultsImage == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewMessage;
      TextView textViewMessage = (TextView) ViewBindings.findChildViewById(view, id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new ItemViewMmActivityAlertMessageBinding((LinearLayout) view, noResultsImage,
          textViewMessage);
    }
    // This line is reached only through a break, so id holds the lookup that failed. With the
    // image present but the text missing, the message names the textViewMessage id entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
