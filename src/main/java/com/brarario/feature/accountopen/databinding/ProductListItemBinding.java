/*
 * Binds a product row from product_list_item. Its LinearLayout root holds a title, a description,
 * left and right icons, and a buttonView container with a primary Button and a secondary text
 * view. Inflation passes the row to bind, which requires all seven children and builds the binding
 * through the private constructor. The public fields then give callers direct access to each
 * child.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container view typed as LinearLayout, not a button itself.
   */
  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Typed as TextView although named a button; bind's cast accepts any TextView, including a
   * Button, since Button extends TextView.
   */
  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row is returned rather than parent; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order, each storing its id first, and the first null breaks out
    // with that id. For example, a row missing both leftIcon and titleText reports leftIcon.
    missingId: {
      id = R.id.buttonView;
      LinearLayout buttonView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // Unlike secondaryButton, this cast needs an actual Button.
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TextView secondaryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven children were found; the root must itself be a LinearLayout for this cast.
      return new ProductListItemBinding((LinearLayout) rootView, buttonView, descriptionText,
          leftIcon, primaryButton, rightIcon, secondaryButton, titleText);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ProductListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonView, @NonNull TextView descriptionText,
      @NonNull ImageView leftIcon, @NonNull Button primaryButton, @NonNull ImageView rightIcon,
      @NonNull TextView secondaryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.descriptionText = descriptionText;
    this.leftIcon = leftIcon;
    this.primaryButton = primaryButton;
    this.rightIcon = rightIcon;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }
}
