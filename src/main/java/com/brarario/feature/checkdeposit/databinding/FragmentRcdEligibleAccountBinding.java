/*
 * Binds the eligible-account fragment layout, whose root is a NestedScrollView, to its two
 * TextViews and its RecyclerView. inflate inflates without attaching, adds the root to the parent
 * only when asked, and then calls bind, which can also be used on a tree that is already inflated.
 * bind looks up the three ids in order and throws a NullPointerException naming the first one it
 * cannot find, so a built binding never has a null field.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentRcdEligibleAccountBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView rcdEligibleAccountsListTitle;

  public final RecyclerView rcdEligibleAccountsRV;

  public final TextView rcdEligibleAccountsSubTitle;

  private FragmentRcdEligibleAccountBinding(NestedScrollView rootView,
      TextView rcdEligibleAccountsListTitle,
      RecyclerView rcdEligibleAccountsRV,
      TextView rcdEligibleAccountsSubTitle) {
    this.rootView = rootView;
    this.rcdEligibleAccountsListTitle = rcdEligibleAccountsListTitle;
    this.rcdEligibleAccountsRV = rcdEligibleAccountsRV;
    this.rcdEligibleAccountsSubTitle = rcdEligibleAccountsSubTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentRcdEligibleAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRcdEligibleAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout parameters be created for the root, while false keeps the
    // returned view the layout root rather than the parent.
    View root = inflater.inflate(CheckDepositResources.layout.fragment_rcd_eligible_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRcdEligibleAccountBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = CheckDepositResources.id.rcdEligibleAccountsListTitle;
      TextView rcdEligibleAccountsListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      // The list title is checked first, so if several ids are missing, the exception names this
      // one.
      if (rcdEligibleAccountsListTitle == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdEligibleAccountsRV;
      RecyclerView rcdEligibleAccountsRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcdEligibleAccountsRV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdEligibleAccountsSubTitle;
      TextView rcdEligibleAccountsSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdEligibleAccountsSubTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only once all three children are found; a root of
      // another type fails here with ClassCastException.
      return new FragmentRcdEligibleAccountBinding((NestedScrollView) rootView,
          rcdEligibleAccountsListTitle, rcdEligibleAccountsRV, rcdEligibleAccountsSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
