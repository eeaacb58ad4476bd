/*
 * Gives typed access to the views of one inflated layout. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up five required descendants by id, casts each
 * to its expected type, and hands them with the root to the private constructor. A binding exists
 * only when every lookup succeeded, so its public fields are never null. If any id is missing,
 * bind throws instead of returning a partial binding.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

/**
 * A view binding implementation that inflates layouts for {@code FragmentUpdateZelleAccount}.
 * The binding provides access to view references and utility methods for view inflation.
 *
 * @see binding.ViewBinding
 */
public final class FragmentUpdateZelleAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final TextView accountsUpdateDescription;

  @NonNull
  public final FTDSLowerDrawer continueLowerDrawer;

  @NonNull
  public final TextView noAccountsEligible;

  @NonNull
  public final FTDSSpinner partialSpinner;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been found.
   */
  private FragmentUpdateZelleAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountsRecyclerView, @NonNull TextView accountsUpdateDescription,
      @NonNull FTDSLowerDrawer continueLowerDrawer, @NonNull TextView noAccountsEligible,
      @NonNull FTDSSpinner partialSpinner) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.accountsUpdateDescription = accountsUpdateDescription;
    this.continueLowerDrawer = continueLowerDrawer;
    this.noAccountsEligible = noAccountsEligible;
    this.partialSpinner = partialSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateZelleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and the new view tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateZelleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters.
    // Attaching happens explicitly below, which keeps the inflated root, not the parent, as the
    // view handed to bind.
    View root = inflater.inflate(ZelleResources.layout.fragment_update_zelle_account, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateZelleAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // that was not found, and later ids are never checked. For example, if continueLowerDrawer is
    // absent, the first two lookups succeed and the error names continueLowerDrawer.
    missingId: {
      id = ZelleResources.id.accountsRecyclerView;
      RecyclerView accountsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.accountsUpdateDescription;
      TextView accountsUpdateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountsUpdateDescription == null) {
        break missingId;
      }

      id = ZelleResources.id.continueLowerDrawer;
      FTDSLowerDrawer continueLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (continueLowerDrawer == null) {
        break missingId;
      }

      id = ZelleResources.id.noAccountsEligible;
      TextView noAccountsEligible = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noAccountsEligible == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type fails this cast with
      // ClassCastException even when all five children were found.
      return new FragmentUpdateZelleAccountBinding((ConstraintLayout) rootView, accountsRecyclerView,
          accountsUpdateDescription, continueLowerDrawer, noAccountsEligible, partialSpinner);
    }
    // getResourceName returns the full "package:type/entry" form, so the message reads like
    // "Missing required view with ID: <package>:id/partialSpinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
