/*
 * Binds a layout with a LinearLayout root to five children: a nested LinearLayout, a TextView, a
 * spinner, a search text input and a RecyclerView. inflate creates the tree and passes it to bind.
 * bind resolves the five children by id in field order and calls the private constructor only if
 * every one exists; otherwise it throws a NullPointerException with the missing view's resource
 * name.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;

public final class FragmentAllZelleTransactionsBinding implements ViewBinding {
  /**
   * A child LinearLayout found by id, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout activityContent;

  @NonNull
  public final TextView noPastActivity;

  @NonNull
  public final FTDSSpinner partialSpinner;

  @NonNull
  public final FTDSTextInputEditText searchInputText;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  @NonNull
  private final LinearLayout rootView;

  private FragmentAllZelleTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityContent, @NonNull TextView noPastActivity,
      @NonNull FTDSSpinner partialSpinner, @NonNull FTDSTextInputEditText searchInputText,
      @NonNull RecyclerView transactionsRecyclerView) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.noPastActivity = noPastActivity;
    this.partialSpinner = partialSpinner;
    this.searchInputText = searchInputText;
    this.transactionsRecyclerView = transactionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllZelleTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllZelleTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is always this layout's own top view; parent, when
    // given, only contributes layout params.
    View root = inflater.inflate(ZelleResources.layout.fragment_all_zelle_transactions, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllZelleTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, getResourceName below reports the first
    // missing child in this order; for example, it reports activityContent when all five are
    // absent.
    missingId: {
      id = ZelleResources.id.activityContent;
      LinearLayout activityContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityContent == null) {
        break missingId;
      }

      id = ZelleResources.id.noPastActivity;
      TextView noPastActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noPastActivity == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      id = ZelleResources.id.searchInputText;
      FTDSTextInputEditText searchInputText = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionsRecyclerView;
      RecyclerView transactionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new FragmentAllZelleTransactionsBinding((LinearLayout) rootView, activityContent,
          noPastActivity, partialSpinner, searchInputText, transactionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
