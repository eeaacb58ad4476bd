/*
 * Binds the fragment_product_list layout, exposing a description TextView and a RecyclerView under
 * a LinearLayout root. inflate creates the view tree and defers to bind. bind resolves
 * listItemDescription and then recyclerView, and returns a holder only when both exist. A missing
 * view ends in NullPointerException with its resource name, so a returned binding never holds null
 * fields.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView listItemDescription;

  public final RecyclerView recyclerView;

  public static FragmentProductListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because false is passed to the inflater, root is always the inflated layout. With
   * attachToParent true and a null parent, addView throws.
   */
  public static FragmentProductListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentProductListBinding(LinearLayout rootView,
      TextView listItemDescription, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listItemDescription = listItemDescription;
    this.recyclerView = recyclerView;
  }

  public static FragmentProductListBinding bind(View rootView) {
    int id;
    // The check order decides what is reported. If listItemDescription is missing, the
    // recyclerView lookup never runs, and the message names listItemDescription whatever the state
    // of recyclerView.
    missingId: {
      id = R.id.listItemDescription;
      TextView listItemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemDescription == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout; any other root type throws here.
      return new FragmentProductListBinding((LinearLayout) rootView, listItemDescription,
          recyclerView);
    }
    // Only the break leads here, and id holds the failed lookup, so the resource name points at
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
