/*
 * Binds the views of the item_view_mm_account_card layout to typed final fields: text views for an
 * account's name, number, balance and available label, a card view, an image, a selection icon,
 * sub-detail text and layouts, and a verify button. inflate creates the tree and passes it to
 * bind, which finds twelve children by ID in a fixed order and takes the FrameLayout root itself
 * as accountRootView. If any lookup returns null, bind throws with the resource name of the first
 * ID not found, so a built instance never holds a null view.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import card.FTDSCardView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * A view binding representing a ItemViewMmAccountCard layout.
 */
public final class ItemViewMmAccountCardBinding implements ViewBinding {

  /**
   * The layout's top-level view, returned by getRoot; it is the same object as accountRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountBalanceTextView;

  @NonNull
  public final FTDSCardView accountDetailHeaderCard;

  @NonNull
  public final TextView accountNameTextView;

  @NonNull
  public final TextView accountNumberTextView;

  /**
   * Not found by ID; bind fills it by casting the root, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout accountRootView;

  @NonNull
  public final ImageView goalsImageView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final AppCompatImageView iconAccountSelected;

  @NonNull
  public final TextView labelSubDetailsText;

  @NonNull
  public final LinearLayout layoutSubDetailsText;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textViewAvailable;

  @NonNull
  public final Button verifyAccountButton;

  /**
   * Private, so instances exist only after bind has confirmed all twelve children.
   */
  private ItemViewMmAccountCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountBalanceTextView,
      @NonNull FTDSCardView accountDetailHeaderCard, @NonNull TextView accountNameTextView,
      @NonNull TextView accountNumberTextView, @NonNull FrameLayout accountRootView,
      @NonNull ImageView goalsImageView, @NonNull LinearLayout headerView,
      @NonNull AppCompatImageView iconAccountSelected, @NonNull TextView labelSubDetailsText,
      @NonNull LinearLayout layoutSubDetailsText, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textViewAvailable, @NonNull Button verifyAccountButton) {
    this.rootView = rootView;
    this.accountBalanceTextView = accountBalanceTextView;
    this.accountDetailHeaderCard = accountDetailHeaderCard;
    this.accountNameTextView = accountNameTextView;
    this.accountNumberTextView = accountNumberTextView;
    this.accountRootView = accountRootView;
    this.goalsImageView = goalsImageView;
    this.headerView = headerView;
    this.iconAccountSelected = iconAccountSelected;
    this.labelSubDetailsText = labelSubDetailsText;
    this.layoutSubDetailsText = layoutSubDetailsText;
    this.linearLayout2 = linearLayout2;
    this.textViewAvailable = textViewAvailable;
    this.verifyAccountButton = verifyAccountButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout parameters and is not attached.
   */
  @NonNull
  public static ItemViewMmAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; when a parent is given it only
    // supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labelled block with id holding the ID that
   * failed; the code after the block turns it into a resource name for the exception.
   */
  @NonNull
  public static ItemViewMmAccountCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MoveMoneyResources.id.accountBalanceTextView;
      TextView accountBalanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.accountDetailHeaderCard;
      FTDSCardView accountDetailHeaderCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailHeaderCard == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.accountNameTextView;
      TextView accountNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.accountNumberTextView;
      TextView accountNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTextView == null) {
        break missingId;
      }

      // Taken by cast instead of findChildViewById, which searches only the views below the root;
      // it does not change id, and a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout accountRootView = (FrameLayout) rootView;

      id = MoveMoneyResources.id.goalsImageView;
      ImageView goalsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goalsImageView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.headerView;
      LinearLayout headerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.iconAccountSelected;
      AppCompatImageView iconAccountSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconAccountSelected == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.labelSubDetailsText;
      TextView labelSubDetailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSubDetailsText == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutSubDetailsText;
      LinearLayout layoutSubDetailsText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSubDetailsText == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewAvailable;
      TextView textViewAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailable == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.verifyAccountButton;
      // The cast fails with ClassCastException if the view under this ID is not a Button, which is
      // different from the missing-view case reported below.
      Button verifyAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root is passed twice, as the
      // private root and as accountRootView.
      return new ItemViewMmAccountCardBinding((FrameLayout) rootView, accountBalanceTextView,
          accountDetailHeaderCard, accountNameTextView, accountNumberTextView, accountRootView,
          goalsImageView, headerView, iconAccountSelected, labelSubDetailsText,
          layoutSubDetailsText, linearLayout2, textViewAvailable, verifyAccountButton);
    }
    // Example: if the first four text and card lookups succeed but goalsImageView is absent, id
    // holds MoveMoneyResources.id.goalsImageView, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
