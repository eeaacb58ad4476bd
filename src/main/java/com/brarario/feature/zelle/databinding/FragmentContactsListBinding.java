/*
 * Binds a layout with a LinearLayoutCompat root and a single ListView child. inflate builds the
 * tree and passes it to bind. bind finds the ListView by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ListView contactsList;

  private FragmentContactsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListView contactsList) {
    this.rootView = rootView;
    this.contactsList = contactsList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the root is added to parent below, so
    // parent must then be non-null.
    View root = inflater.inflate(ZelleResources.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListBinding bind(@NonNull View rootView) {
    int id;
    // With one child, the labeled block has a single exit: a break means contactsList was not
    // found among the root's children.
    missingId: {
      id = ZelleResources.id.contactsList;
      ListView contactsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentContactsListBinding((LinearLayoutCompat) rootView, contactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
