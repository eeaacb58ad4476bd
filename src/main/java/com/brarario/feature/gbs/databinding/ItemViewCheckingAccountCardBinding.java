/*
 * Gives typed access to the views of a checking-account card whose root is an FTDSCardView.
 * Inflating goes through bind, which looks up four children by id and stops at the first one
 * missing. The accountRootView field is not looked up at all: bind fills it with the root itself,
 * so it and getRoot return the same object.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemViewCheckingAccountCardBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final TextView accountBalanceTextView;

  @NonNull
  public final TextView accountNameTextView;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of a child
   * lookup.
   */
  @NonNull
  public final FTDSCardView accountRootView;

  @NonNull
  public final AppCompatImageView iconAccountSelected;

  @NonNull
  public final TextView textViewAvailable;

  /**
   * accountRootView and rootView arrive here as the same card, so the constructor stores one view
   * under two fields.
   */
  private ItemViewCheckingAccountCardBinding(@NonNull FTDSCardView rootView,
      @NonNull TextView accountBalanceTextView, @NonNull TextView accountNameTextView,
      @NonNull FTDSCardView accountRootView, @NonNull AppCompatImageView iconAccountSelected,
      @NonNull TextView textViewAvailable) {
    this.rootView = rootView;
    this.accountBalanceTextView = accountBalanceTextView;
    this.accountNameTextView = accountNameTextView;
    this.accountRootView = accountRootView;
    this.iconAccountSelected = iconAccountSelected;
    this.textViewAvailable = textViewAvailable;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCheckingAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params, and the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCheckingAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attachToRoot is false. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceIds.layout.item_view_checking_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCheckingAccountCardBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookups follow field order and any null breaks to the error path, so the exception names the
    // first missing child and nothing after it is searched.
    missingId: {
      id = ResourceIds.id.accountBalanceTextView;
      TextView accountBalanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.accountNameTextView;
      TextView accountNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      // No id is assigned before this cast, so a root of the wrong type throws ClassCastException
      // here. id keeps the accountNameTextView value, but the missing-view path is never reached
      // from this line.
      FTDSCardView accountRootView = (FTDSCardView) rootView;

      id = ResourceIds.id.iconAccountSelected;
      AppCompatImageView iconAccountSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconAccountSelected == null) {
        break missingId;
      }

      id = ResourceIds.id.textViewAvailable;
      TextView textViewAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailable == null) {
        break missingId;
      }

      return new ItemViewCheckingAccountCardBinding((FTDSCardView) rootView, accountBalanceTextView,
          accountNameTextView, accountRootView, iconAccountSelected, textViewAvailable);
    }
    // id holds the child whose lookup failed, so the message carries that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
