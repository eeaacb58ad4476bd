/*
 * Binds the transaction image layout, a ConstraintLayout with four image views and two text views,
 * to typed fields. inflate builds the tree and passes the root to bind. bind runs six lookups in a
 * fixed order and sets id before each one. The labeled block gives every missing view one exit
 * path: a null breaks out past the return, and the shared code below names the ID that was looked
 * up last.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class TransactionImageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgFlip;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView saveImage;

  @NonNull
  public final TextView title;

  private TransactionImageviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView image, @NonNull ImageView imgFlip, @NonNull ImageView imgSave,
      @NonNull TextView saveImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.imgFlip = imgFlip;
    this.imgSave = imgSave;
    this.saveImage = saveImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than through the inflater. An attached inflate
    // would return the parent, which bind would then search and cast as if it were this layout's
    // ConstraintLayout.
    View root = inflater.inflate(DashboardResources.layout.transaction_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionImageviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = DashboardResources.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = DashboardResources.id.imgFlip;
      ImageView imgFlip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFlip == null) {
        break missingId;
      }

      id = DashboardResources.id.imgSave;
      ImageView imgSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      // The cast to TextView must match the class of the view the layout has under this ID, or a
      // ClassCastException is thrown before the null check runs.
      id = DashboardResources.id.saveImage;
      TextView saveImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = DashboardResources.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TransactionImageviewBinding((ConstraintLayout) rootView, close, image, imgFlip,
          imgSave, saveImage, title);
    }
    // This point is reached only by break, so id is the first lookup that failed. If close, image
    // and imgFlip are found but imgSave is missing, the message names imgSave, and saveImage and
    // title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
