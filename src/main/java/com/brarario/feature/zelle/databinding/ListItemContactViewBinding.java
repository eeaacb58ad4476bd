/*
 * Binds the contact list item layout: a ContactCircle, primary and secondary labels, and the root
 * LinearLayout. The inflate overloads create the layout and pass it to bind. bind collects the
 * children by id and builds the object, or throws naming the first id it could not find.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ListItemContactViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactCircle contactCircle;

  @NonNull
  public final TextView listItemPrimaryLabel;

  @NonNull
  public final LinearLayout listItemRootView;

  @NonNull
  public final TextView listItemSecondaryLabel;

  /**
   * bind passes the same view as rootView and listItemRootView.
   */
  private ListItemContactViewBinding(@NonNull LinearLayout rootView,
      @NonNull ContactCircle contactCircle, @NonNull TextView listItemPrimaryLabel,
      @NonNull LinearLayout listItemRootView, @NonNull TextView listItemSecondaryLabel) {
    this.rootView = rootView;
    this.contactCircle = contactCircle;
    this.listItemPrimaryLabel = listItemPrimaryLabel;
    this.listItemRootView = listItemRootView;
    this.listItemSecondaryLabel = listItemSecondaryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not parent; attaching happens only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.list_item_contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the throw below can name the missing view.
    int id;
    missingId: {
      id = com.brarario.feature.zelle.ZelleResources.id.contactCircle;
      ContactCircle contactCircle = ViewBindings.findChildViewById(rootView, id);
      if (contactCircle == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.listItemPrimaryLabel;
      TextView listItemPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemPrimaryLabel == null) {
        break missingId;
      }

      // The root carries this field's view, so it is cast rather than searched for, since
      // findChildViewById does not match the root itself.
      LinearLayout listItemRootView = (LinearLayout) rootView;

      id = com.brarario.feature.zelle.ZelleResources.id.listItemSecondaryLabel;
      TextView listItemSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemSecondaryLabel == null) {
        break missingId;
      }

      return new ListItemContactViewBinding((LinearLayout) rootView, contactCircle,
          listItemPrimaryLabel, listItemRootView, listItemSecondaryLabel);
    }
    // Example: if listItemSecondaryLabel is missing, the circle and primary label were already
    // found, and the message names listItemSecondaryLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
