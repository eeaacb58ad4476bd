/*
 * Binds one contact list row: a LinearLayout root holding a call button and a status container
 * with an indicator image and status text. inflate creates the row and hands it to bind. bind
 * looks up the four children in declared order and returns a binding holding them, or throws
 * naming the first id it could not find. Because every field is final and set from a non-null
 * lookup, a caller holding a binding may use any of the four views without checks.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callUsItemButton;

  @NonNull
  public final LinearLayout contactStatusContainer;

  @NonNull
  public final ImageView contactStatusIndicator;

  @NonNull
  public final TextView contactStatusText;

  private PoeContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button callUsItemButton, @NonNull LinearLayout contactStatusContainer,
      @NonNull ImageView contactStatusIndicator, @NonNull TextView contactStatusText) {
    this.rootView = rootView;
    this.callUsItemButton = callUsItemButton;
    this.contactStatusContainer = contactStatusContainer;
    this.contactStatusIndicator = contactStatusIndicator;
    this.contactStatusText = contactStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is attached below only when attachToParent
    // is set.
    View root = inflater.inflate(AppResources.layout.poe_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on the result of inflate; rootView must be a
   * LinearLayout or the final cast throws.
   */
  @NonNull
  public static PoeContactListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.callUsItemButton;
      Button callUsItemButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsItemButton == null) {
        break missingId;
      }

      id = AppResources.id.contactStatusContainer;
      LinearLayout contactStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusContainer == null) {
        break missingId;
      }

      id = AppResources.id.contactStatusIndicator;
      ImageView contactStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusIndicator == null) {
        break missingId;
      }

      id = AppResources.id.contactStatusText;
      TextView contactStatusText = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusText == null) {
        break missingId;
      }

      return new PoeContactListItemBinding((LinearLayout) rootView, callUsItemButton,
          contactStatusContainer, contactStatusIndicator, contactStatusText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as an unchecked failure rather
    // than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
