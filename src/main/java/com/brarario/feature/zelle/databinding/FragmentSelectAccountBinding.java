/*
 * Binds the account-selection layout: a ConstraintLayout root with a RecyclerView and a lower
 * drawer. inflate builds the tree and hands it to bind; bind checks both ids in order and either
 * returns a binding whose two fields are non-null or throws naming the first absent id.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

public final class FragmentSelectAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final FTDSLowerDrawer continueLowerDrawer;

  private FragmentSelectAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountsRecyclerView,
      @NonNull FTDSLowerDrawer continueLowerDrawer) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.continueLowerDrawer = continueLowerDrawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the separate addView keeps the
    // returned view the layout root that bind expects.
    View root = inflater.inflate(ZelleResources.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The label lets each failed lookup jump straight to the error code with id still set; the
    // only normal exit from the block is the return, so the lines after it run solely on failure.
    missingId: {
      id = ZelleResources.id.accountsRecyclerView;
      RecyclerView accountsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.continueLowerDrawer;
      // Checked only after the RecyclerView is found; if both are absent, the message names
      // accountsRecyclerView.
      FTDSLowerDrawer continueLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (continueLowerDrawer == null) {
        break missingId;
      }

      return new FragmentSelectAccountBinding((ConstraintLayout) rootView, accountsRecyclerView,
          continueLowerDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
