/*
 * Binds a section row from product_details_section_items_list_item whose LinearLayout root holds a
 * single header text. inflate creates the row without attaching it, adds it to parent only on
 * request and passes it to bind, which requires the header child.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsSectionItemsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsSectionItemsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsSectionItemsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the row, not parent, is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.product_details_section_items_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsSectionItemsListItemBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check is enough; id is kept only to name the
    // resource in the error message.
    int id = R.id.header;
    TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new ProductDetailsSectionItemsListItemBinding((LinearLayout) rootView, header);
  }

  private ProductDetailsSectionItemsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }
}
