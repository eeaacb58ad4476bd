/*
 * Holds typed references into the fragment_product_category layout: a text view and a recycler
 * view under a LinearLayout root. inflate creates the views and bind resolves them, checking
 * listBullet and then recyclerView. bind throws NullPointerException naming the first id it cannot
 * find. Callers keep the returned binding and read its fields instead of searching the view tree
 * again.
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

public final class FragmentProductCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView listBullet;

  public final RecyclerView recyclerView;

  public static FragmentProductCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done separately with addView, so bind always receives the inflated root and
   * never the parent. The parent only contributes layout params for the root.
   */
  public static FragmentProductCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentProductCategoryBinding(LinearLayout rootView,
      TextView listBullet, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listBullet = listBullet;
    this.recyclerView = recyclerView;
  }

  public static FragmentProductCategoryBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips construction. id keeps the value of the last lookup tried,
    // so a layout that lacks recyclerView reports recyclerView even though listBullet resolved.
    missingId: {
      id = R.id.listBullet;
      TextView listBullet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentProductCategoryBinding((LinearLayout) rootView, listBullet, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
