/*
 * Holds typed references to a product-details bullet row: a LinearLayout root containing an image,
 * an item text and a bullet text. Inflation follows one path, from inflate to bind to the private
 * constructor, and bind also accepts a row inflated elsewhere. All three children must exist, or
 * bind throws a NullPointerException naming the first one missing.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactLessImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView listBullet;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row, not parent; parent still supplies layout
    // params. Callers passing true for attachToParent must pass a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.product_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order contactLessImage, itemText, listBullet, each setting id first, so
    // the message names the first one absent. A layout with only listBullet missing fails after
    // the other two are found.
    missingId: {
      id = R.id.contactLessImage;
      ImageView contactLessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactLessImage == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.listBullet;
      TextView listBullet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet == null) {
        break missingId;
      }

      // Unless the layout's root is a LinearLayout, this cast throws ClassCastException.
      return new ProductDetailsListItemBinding((LinearLayout) rootView, contactLessImage, itemText,
          listBullet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ProductDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactLessImage, @NonNull TextView itemText,
      @NonNull TextView listBullet) {
    this.rootView = rootView;
    this.contactLessImage = contactLessImage;
    this.itemText = itemText;
    this.listBullet = listBullet;
  }
}
