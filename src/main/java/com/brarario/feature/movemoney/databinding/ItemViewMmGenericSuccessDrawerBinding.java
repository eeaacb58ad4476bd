/*
 * Wraps the item_view_mm_generic_success_drawer layout, a LinearLayout holding a Button, an
 * AppCompatImageView and a body TextView. inflate builds the view tree and passes the root to
 * bind. bind fetches the three children by id in that order and throws a NullPointerException
 * naming the first absent one. Otherwise it keeps all three and the root in final fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewMmGenericSuccessDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBottomDrawerSuccess;

  @NonNull
  public final AppCompatImageView successImage;

  @NonNull
  public final TextView textViewSuccessBody;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmGenericSuccessDrawerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_generic_success_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmGenericSuccessDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmGenericSuccessDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBottomDrawerSuccess, @NonNull AppCompatImageView successImage,
      @NonNull TextView textViewSuccessBody) {
    this.rootView = rootView;
    this.buttonBottomDrawerSuccess = buttonBottomDrawerSuccess;
    this.successImage = successImage;
    this.textViewSuccessBody = textViewSuccessBody;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmGenericSuccessDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup so that after a break it names the one that failed;
      // the checks run button, then image, then body.
      id = MoveMoneyResources.id.button_bottom_drawer_success;
      Button buttonBottomDrawerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDrawerSuccess == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.success_image;
      // The image is typed as AppCompatImageView, so the view under success_image must be that
      // class or a subclass, or the assignment throws ClassCastException.
      AppCompatImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.text_view_success_body;
      TextView textViewSuccessBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccessBody == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new ItemViewMmGenericSuccessDrawerBinding((LinearLayout) rootView,
          buttonBottomDrawerSuccess, successImage, textViewSuccessBody);
    }
    // For a missing success image, the message ends in id/success_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
