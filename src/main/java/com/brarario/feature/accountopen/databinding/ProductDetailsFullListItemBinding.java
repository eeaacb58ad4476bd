/*
 * Holds typed references to the views of a product-details row whose LinearLayout root contains a
 * description text and a header text. Both inflate overloads build the row from
 * product_details_full_list_item and pass it to bind. bind can also wrap a row inflated elsewhere;
 * it finds each child by id and hands them to the private constructor.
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

public final class ProductDetailsFullListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView header;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsFullListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsFullListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. With attach false,
    // inflate returns the row itself; attaching here would return parent instead, so attaching is
    // done below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.product_details_full_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsFullListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first
    // missing view, checked in the order descriptionText then header. For example, a row lacking
    // only header reports header.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new ProductDetailsFullListItemBinding((LinearLayout) rootView, descriptionText,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ProductDetailsFullListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView header) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.header = header;
  }
}
