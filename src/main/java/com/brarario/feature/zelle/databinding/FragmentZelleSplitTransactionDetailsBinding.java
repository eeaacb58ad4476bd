/*
 * Wraps the split-transaction details layout in an object holding a typed, non-null reference to
 * each required view. Both inflate methods build the view tree and pass its root to bind. bind
 * finds each view by id and calls the private constructor only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The view under
 * requestDateContainer is handed to SplitDatesItemBinding.bind and kept as that nested binding,
 * not as a raw view.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentZelleSplitTransactionDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the incoming view to ConstraintLayout, so
   * a layout whose top view has another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both RecyclerView fields are only located here; this class sets no adapter or layout manager
   * on them, so they show no rows until the caller supplies those.
   */
  @NonNull
  public final RecyclerView accountSectionRecyclerView;

  @NonNull
  public final Button cancelRequestsButton;

  @NonNull
  public final TextView datesContainerTitle;

  @NonNull
  public final RecyclerView datesSectionRecyclerView;

  @NonNull
  public final TextView detailsAccount;

  @NonNull
  public final TextView detailsAccountName;

  @NonNull
  public final TextView detailsContainerTitle;

  @NonNull
  public final TextView detailsTransactionId;

  @NonNull
  public final TextView detailsTransactionIdNumber;

  @NonNull
  public final TextView detailsTransactionMemo;

  @NonNull
  public final TextView detailsTransactionMemoType;

  @NonNull
  public final LinearLayout headerRow;

  /**
   * Unlike the other fields this is a binding, not a view: the views inside the
   * requestDateContainer view are reached through it.
   */
  @NonNull
  public final SplitDatesItemBinding requestDateContainer;

  @NonNull
  public final ConstraintLayout selectedDate;

  @NonNull
  public final TextView transactionAmount;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the arguments follow field order.
   */
  private FragmentZelleSplitTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountSectionRecyclerView, @NonNull Button cancelRequestsButton,
      @NonNull TextView datesContainerTitle, @NonNull RecyclerView datesSectionRecyclerView,
      @NonNull TextView detailsAccount, @NonNull TextView detailsAccountName,
      @NonNull TextView detailsContainerTitle, @NonNull TextView detailsTransactionId,
      @NonNull TextView detailsTransactionIdNumber, @NonNull TextView detailsTransactionMemo,
      @NonNull TextView detailsTransactionMemoType, @NonNull LinearLayout headerRow,
      @NonNull SplitDatesItemBinding requestDateContainer,
      @NonNull ConstraintLayout selectedDate, @NonNull TextView transactionAmount) {
    this.rootView = rootView;
    this.accountSectionRecyclerView = accountSectionRecyclerView;
    this.cancelRequestsButton = cancelRequestsButton;
    this.datesContainerTitle = datesContainerTitle;
    this.datesSectionRecyclerView = datesSectionRecyclerView;
    this.detailsAccount = detailsAccount;
    this.detailsAccountName = detailsAccountName;
    this.detailsContainerTitle = detailsContainerTitle;
    this.detailsTransactionId = detailsTransactionId;
    this.detailsTransactionIdNumber = detailsTransactionIdNumber;
    this.detailsTransactionMemo = detailsTransactionMemo;
    this.detailsTransactionMemoType = detailsTransactionMemoType;
    this.headerRow = headerRow;
    this.requestDateContainer = requestDateContainer;
    this.selectedDate = selectedDate;
    this.transactionAmount = transactionAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, which on the inflate paths is the top view of the newly
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentZelleSplitTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // any set on the layout's top view are dropped; use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleSplitTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to that parent
    // without adding the view; adding happens below only when attachToParent is true, and that
    // case needs a non-null parent because addView is called on it.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle_split_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so it also works on a view tree built elsewhere from the same layout; it
   * either returns a fully filled binding or throws.
   */
  @NonNull
  public static FragmentZelleSplitTransactionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor call to the error
    // code below. id is set before each lookup, so after the jump it still holds the id that was
    // not found.
    missingId: {
      id = ZelleResources.id.accountSectionRecyclerView;
      // The cast assumes the layout declares this id on a RecyclerView; a different view type
      // fails with ClassCastException instead of the missing-view message.
      RecyclerView accountSectionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountSectionRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.cancelRequestsButton;
      Button cancelRequestsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelRequestsButton == null) {
        break missingId;
      }

      id = ZelleResources.id.dates_container_title;
      TextView datesContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datesContainerTitle == null) {
        break missingId;
      }

      id = ZelleResources.id.datesSectionRecyclerView;
      RecyclerView datesSectionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (datesSectionRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.details_account;
      TextView detailsAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccount == null) {
        break missingId;
      }

      id = ZelleResources.id.details_account_name;
      TextView detailsAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccountName == null) {
        break missingId;
      }

      id = ZelleResources.id.details_container_title;
      TextView detailsContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsContainerTitle == null) {
        break missingId;
      }

      id = ZelleResources.id.details_transaction_id;
      TextView detailsTransactionId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsTransactionId == null) {
        break missingId;
      }

      id = ZelleResources.id.details_transaction_id_number;
      TextView detailsTransactionIdNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsTransactionIdNumber == null) {
        break missingId;
      }

      id = ZelleResources.id.detailsTransactionMemo;
      TextView detailsTransactionMemo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsTransactionMemo == null) {
        break missingId;
      }

      id = ZelleResources.id.details_transaction_memo_type;
      TextView detailsTransactionMemoType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsTransactionMemoType == null) {
        break missingId;
      }

      id = ZelleResources.id.headerRow;
      LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = ZelleResources.id.requestDateContainer;
      // Kept as a plain View because its typed access comes from the nested binding built next
      // rather than from a cast.
      View requestDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestDateContainer == null) {
        break missingId;
      }
      // This nested bind runs before selectedDate and transactionAmount are checked, so it has
      // already done its work even when one of those later lookups fails.
      SplitDatesItemBinding binding_requestDateContainer = SplitDatesItemBinding.bind(requestDateContainer);

      id = ZelleResources.id.selected_date;
      ConstraintLayout selectedDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionAmount;
      TextView transactionAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view, so each argument meets the
      // constructor's non-null annotations.
      return new FragmentZelleSplitTransactionDetailsBinding((ConstraintLayout) rootView,
          accountSectionRecyclerView, cancelRequestsButton, datesContainerTitle,
          datesSectionRecyclerView, detailsAccount, detailsAccountName, detailsContainerTitle,
          detailsTransactionId, detailsTransactionIdNumber, detailsTransactionMemo,
          detailsTransactionMemoType, headerRow, binding_requestDateContainer, selectedDate,
          transactionAmount);
    }
    // Turns the id left from the failed lookup into its resource name; for example, a layout
    // lacking details_account gives a message ending in the name of
    // ZelleResources.id.details_account, such as package:id/details_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
