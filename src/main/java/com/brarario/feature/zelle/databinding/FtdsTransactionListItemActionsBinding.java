/*
 * Wraps one inflated transaction-actions layout and holds direct references to its accept,
 * decline, cancel and review buttons, its message text and icon, its memo text and the rows that
 * contain them. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up each child by
 * resource id in a fixed order and builds the object only when every child is found; otherwise it
 * throws, naming the first missing id. Once built, the final fields point at the same views for
 * the life of the object.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null by the
 * time a caller sees it.
 */
public final class FtdsTransactionListItemActionsBinding implements ViewBinding {
  /**
   * Same object as transactionsActionLayout; getRoot hands it out as the binding's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button transactionActionsAcceptButton;

  @NonNull
  public final LinearLayout transactionActionsButtonsRow;

  @NonNull
  public final Button transactionActionsCancelButton;

  @NonNull
  public final Button transactionActionsDeclineButton;

  @NonNull
  public final TextView transactionActionsMessage;

  @NonNull
  public final ImageView transactionActionsMessageIcon;

  @NonNull
  public final Button transactionActionsReviewActivityButton;

  @NonNull
  public final TextView transactionMemoText;

  @NonNull
  public final LinearLayout transactionMessageContainer;

  @NonNull
  public final ConstraintLayout transactionMessageRow;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout transactionsActionLayout;

  private FtdsTransactionListItemActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button transactionActionsAcceptButton,
      @NonNull LinearLayout transactionActionsButtonsRow,
      @NonNull Button transactionActionsCancelButton,
      @NonNull Button transactionActionsDeclineButton, @NonNull TextView transactionActionsMessage,
      @NonNull ImageView transactionActionsMessageIcon,
      @NonNull Button transactionActionsReviewActivityButton,
      @NonNull TextView transactionMemoText, @NonNull LinearLayout transactionMessageContainer,
      @NonNull ConstraintLayout transactionMessageRow,
      @NonNull LinearLayout transactionsActionLayout) {
    this.rootView = rootView;
    this.transactionActionsAcceptButton = transactionActionsAcceptButton;
    this.transactionActionsButtonsRow = transactionActionsButtonsRow;
    this.transactionActionsCancelButton = transactionActionsCancelButton;
    this.transactionActionsDeclineButton = transactionActionsDeclineButton;
    this.transactionActionsMessage = transactionActionsMessage;
    this.transactionActionsMessageIcon = transactionActionsMessageIcon;
    this.transactionActionsReviewActivityButton = transactionActionsReviewActivityButton;
    this.transactionMemoText = transactionMemoText;
    this.transactionMessageContainer = transactionMessageContainer;
    this.transactionMessageRow = transactionMessageRow;
    this.transactionsActionLayout = transactionsActionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtdsTransactionListItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view gets no layout params from a container and stays detached,
    // so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtdsTransactionListItemActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container type, while false
    // keeps the returned view as the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(com.brarario.feature.zelle.ZelleResources.layout.ftds_transaction_list_item_actions, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtdsTransactionListItemActionsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the labeled block, it still holds
    // the id that was not found.
    int id;
    // Any break skips the return and falls through to the throw below; lookups after the missing
    // one never run.
    missingId: {
      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsAcceptButton;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view carries the id.
      Button transactionActionsAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsAcceptButton == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsButtonsRow;
      LinearLayout transactionActionsButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsButtonsRow == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsCancelButton;
      Button transactionActionsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsCancelButton == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsDeclineButton;
      Button transactionActionsDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsDeclineButton == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsMessage;
      TextView transactionActionsMessage = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsMessage == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsMessageIcon;
      ImageView transactionActionsMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsMessageIcon == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionActionsReviewActivityButton;
      Button transactionActionsReviewActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsReviewActivityButton == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionMemoText;
      TextView transactionMemoText = ViewBindings.findChildViewById(rootView, id);
      if (transactionMemoText == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionMessageContainer;
      LinearLayout transactionMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionMessageContainer == null) {
        break missingId;
      }

      id = com.brarario.feature.zelle.ZelleResources.id.transactionMessageRow;
      ConstraintLayout transactionMessageRow = ViewBindings.findChildViewById(rootView, id);
      if (transactionMessageRow == null) {
        break missingId;
      }

      // The root view is the view for this field, so it is cast rather than looked up; a root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout transactionsActionLayout = (LinearLayout) rootView;

      // The root is passed twice, once as rootView and once as transactionsActionLayout, so both
      // fields reference the same view.
      return new FtdsTransactionListItemActionsBinding((LinearLayout) rootView,
          transactionActionsAcceptButton, transactionActionsButtonsRow,
          transactionActionsCancelButton, transactionActionsDeclineButton,
          transactionActionsMessage, transactionActionsMessageIcon,
          transactionActionsReviewActivityButton, transactionMemoText,
          transactionMessageContainer, transactionMessageRow, transactionsActionLayout);
    }
    // Example: if the cancel button's id is absent, id still holds that id, getResourceName turns
    // it into its full resource name for the message, and the decline button and later views were
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
