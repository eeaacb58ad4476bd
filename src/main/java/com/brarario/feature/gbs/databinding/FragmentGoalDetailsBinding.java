/*
 * Gives typed access to the goal details screen, whose root is an FTSDSwipeRefreshLayout holding
 * texts, status views, two RecyclerViews, a card, a progress indicator, a button and several
 * included sub-layouts. Either inflate overload inflates the layout, optionally attaches it, and
 * calls bind. bind resolves each required child by id in a fixed order. Plain views are cast
 * directly, while included sub-layouts are found as a View and wrapped by their own binding
 * class's bind. The root fills both getRoot and swipeRefresh, and the first missing id aborts
 * binding with a NullPointerException naming it.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSRadialProgressIndicator;

public final class FragmentGoalDetailsBinding implements ViewBinding {
  /**
   * This is the same object as the public swipeRefresh field; bind assigns both from the one root
   * view.
   */
  private final FTSDSwipeRefreshLayout rootView;

  public final LinearLayoutCompat AmountSavedLayout;

  /**
   * accountDetails, targetAmount and targetDate all use ListItemViewBinding, so three separate
   * instances for the same included layout type are held here, each bound to its own root.
   */
  public final ListItemViewBinding accountDetails;

  /**
   * This holds only the view reference; this binding sets no adapter or layout manager on either
   * RecyclerView.
   */
  public final RecyclerView goalActionsGrid;

  public final TextView goalBalance;

  public final FTDSCardView goalDetailActivityCardView;

  /**
   * goalDetailsHeader and goalTransactionsHeader are two independent ItemViewHeaderBinding
   * instances built over different included views.
   */
  public final ItemViewHeaderBinding goalDetailsHeader;

  public final RecyclerView goalTransactionList;

  public final ItemViewHeaderBinding goalTransactionsHeader;

  public final LinearLayoutCompat maintenanceBanner;

  public final FTDSRadialProgressIndicator radialProgressIndicator;

  public final TextView recentTransactions;

  public final TextView recentTransactionsTextView;

  public final ItemViewSavingsStatementCardBinding savingsStatement;

  public final TextView summaryText;

  /**
   * This holds the root view, not a child. bind casts rootView rather than looking up an id, so
   * this field can never be reported missing.
   */
  public final FTSDSwipeRefreshLayout swipeRefresh;

  public final ListItemViewBinding targetAmount;

  public final ListItemViewBinding targetDate;

  public final TextView totalSavings;

  public final TextView totalSavingsTextView;

  public final TextView totalWithdrawal;

  public final TextView totalWithdrawalTextView;

  public final AppCompatImageView transactionStatusImage;

  public final LinearLayoutCompat transactionStatusLayout;

  public final TextView transactionStatusText;

  public final AppCompatButton viewAllTransactionsButton;

  private FragmentGoalDetailsBinding(FTSDSwipeRefreshLayout rootView,
      LinearLayoutCompat AmountSavedLayout, ListItemViewBinding accountDetails,
      RecyclerView goalActionsGrid, TextView goalBalance,
      FTDSCardView goalDetailActivityCardView, ItemViewHeaderBinding goalDetailsHeader,
      RecyclerView goalTransactionList, ItemViewHeaderBinding goalTransactionsHeader,
      LinearLayoutCompat maintenanceBanner, FTDSRadialProgressIndicator radialProgressIndicator,
      TextView recentTransactions, TextView recentTransactionsTextView,
      ItemViewSavingsStatementCardBinding savingsStatement, TextView summaryText,
      FTSDSwipeRefreshLayout swipeRefresh, ListItemViewBinding targetAmount,
      ListItemViewBinding targetDate, TextView totalSavings, TextView totalSavingsTextView,
      TextView totalWithdrawal, TextView totalWithdrawalTextView,
      AppCompatImageView transactionStatusImage, LinearLayoutCompat transactionStatusLayout,
      TextView transactionStatusText, AppCompatButton viewAllTransactionsButton) {
    this.rootView = rootView;
    this.AmountSavedLayout = AmountSavedLayout;
    this.accountDetails = accountDetails;
    this.goalActionsGrid = goalActionsGrid;
    this.goalBalance = goalBalance;
    this.goalDetailActivityCardView = goalDetailActivityCardView;
    this.goalDetailsHeader = goalDetailsHeader;
    this.goalTransactionList = goalTransactionList;
    this.goalTransactionsHeader = goalTransactionsHeader;
    this.maintenanceBanner = maintenanceBanner;
    this.radialProgressIndicator = radialProgressIndicator;
    this.recentTransactions = recentTransactions;
    this.recentTransactionsTextView = recentTransactionsTextView;
    this.savingsStatement = savingsStatement;
    this.summaryText = summaryText;
    this.swipeRefresh = swipeRefresh;
    this.targetAmount = targetAmount;
    this.targetDate = targetDate;
    this.totalSavings = totalSavings;
    this.totalSavingsTextView = totalSavingsTextView;
    this.totalWithdrawal = totalWithdrawal;
    this.totalWithdrawalTextView = totalWithdrawalTextView;
    this.transactionStatusImage = transactionStatusImage;
    this.transactionStatusLayout = transactionStatusLayout;
    this.transactionStatusText = transactionStatusText;
    this.viewAllTransactionsButton = viewAllTransactionsButton;
  }

  /**
   * Returns the same instance as swipeRefresh, so listeners can be set through either.
   */
  @Override
  public FTSDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with a null parent and no attachment, the root carries no
   * container-derived layout parameters.
   */
  public static FragmentGoalDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGoalDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does so only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_goal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGoalDetailsBinding bind(View rootView) {
    // Leaves the block at the first missing required child; its id is reported below.
    int id;
    missingId: {
      // First lookup. Each later step overwrites id before searching, which keeps the reported
      // name in step with the failing child.
      id = ResourceIds.id.AmountSavedLayout;
      LinearLayoutCompat AmountSavedLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (AmountSavedLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.accountDetails;
      // Included layouts are fetched as a plain View and then wrapped. The null check must come
      // first, since the nested bind receives this view as its root.
      View accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }
      // This runs before the remaining children are checked, so an exception from the nested
      // binding's own checks surfaces ahead of any missing child later in this list.
      ListItemViewBinding binding_accountDetails = ListItemViewBinding.bind(accountDetails);

      id = ResourceIds.id.goalActionsGrid;
      RecyclerView goalActionsGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goalActionsGrid == null) {
        break missingId;
      }

      id = ResourceIds.id.goalBalance;
      TextView goalBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalBalance == null) {
        break missingId;
      }

      id = ResourceIds.id.goalDetailActivityCardView;
      FTDSCardView goalDetailActivityCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (goalDetailActivityCardView == null) {
        break missingId;
      }

      id = ResourceIds.id.goalDetailsHeader;
      // Like accountDetails, this is found as a bare View because the binding class, not a cast,
      // gives typed access to its contents.
      View goalDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (goalDetailsHeader == null) {
        break missingId;
      }
      ItemViewHeaderBinding binding_goalDetailsHeader = ItemViewHeaderBinding.bind(goalDetailsHeader);

      id = ResourceIds.id.goalTransactionList;
      RecyclerView goalTransactionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goalTransactionList == null) {
        break missingId;
      }

      id = ResourceIds.id.goalTransactionsHeader;
      View goalTransactionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (goalTransactionsHeader == null) {
        break missingId;
      }
      ItemViewHeaderBinding binding_goalTransactionsHeader = ItemViewHeaderBinding.bind(goalTransactionsHeader);

      id = ResourceIds.id.maintenanceBanner;
      LinearLayoutCompat maintenanceBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      // The delete-goal layout's binding also looks up this id. Lookups search only within the
      // given rootView, so each binding finds the view in its own layout.
      id = ResourceIds.id.radialProgressIndicator;
      FTDSRadialProgressIndicator radialProgressIndicator =
          (FTDSRadialProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (radialProgressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.id.recentTransactions;
      TextView recentTransactions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentTransactions == null) {
        break missingId;
      }

      id = ResourceIds.id.recentTransactionsTextView;
      TextView recentTransactionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentTransactionsTextView == null) {
        break missingId;
      }

      // Wrapped by ItemViewSavingsStatementCardBinding, the only nested binding of that type in
      // this screen.
      id = ResourceIds.id.savingsStatement;
      View savingsStatement = ViewBindings.findChildViewById(rootView, id);
      if (savingsStatement == null) {
        break missingId;
      }
      ItemViewSavingsStatementCardBinding binding_savingsStatement = ItemViewSavingsStatementCardBinding.bind(savingsStatement);

      // The id constant is summary_text while the field is summaryText, so this lookup must use
      // the underscored name.
      id = ResourceIds.id.summary_text;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. A root that is not an
      // FTSDSwipeRefreshLayout throws ClassCastException at this point, after the earlier children
      // were already resolved.
      FTSDSwipeRefreshLayout swipeRefresh = (FTSDSwipeRefreshLayout) rootView;

      id = ResourceIds.id.targetAmount;
      View targetAmount = ViewBindings.findChildViewById(rootView, id);
      if (targetAmount == null) {
        break missingId;
      }
      // This is the second of three ListItemViewBinding wrappers, each built from a different
      // included root found by its own id.
      ListItemViewBinding binding_targetAmount = ListItemViewBinding.bind(targetAmount);

      id = ResourceIds.id.targetDate;
      View targetDate = ViewBindings.findChildViewById(rootView, id);
      if (targetDate == null) {
        break missingId;
      }
      ListItemViewBinding binding_targetDate = ListItemViewBinding.bind(targetDate);

      // totalSavings and totalSavingsTextView are separate ids and both must exist; the same
      // pairing holds for totalWithdrawal and for recentTransactions.
      id = ResourceIds.id.totalSavings;
      TextView totalSavings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSavings == null) {
        break missingId;
      }

      id = ResourceIds.id.totalSavingsTextView;
      TextView totalSavingsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSavingsTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.totalWithdrawal;
      TextView totalWithdrawal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWithdrawal == null) {
        break missingId;
      }

      id = ResourceIds.id.totalWithdrawalTextView;
      TextView totalWithdrawalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWithdrawalTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.transactionStatusImage;
      AppCompatImageView transactionStatusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusImage == null) {
        break missingId;
      }

      id = ResourceIds.id.transactionStatusLayout;
      LinearLayoutCompat transactionStatusLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.transactionStatusText;
      TextView transactionStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusText == null) {
        break missingId;
      }

      // Last required child. If every earlier lookup succeeds but this one fails, the exception
      // names viewAllTransactionsButton.
      id = ResourceIds.id.viewAllTransactionsButton;
      AppCompatButton viewAllTransactionsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (viewAllTransactionsButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, such as TextView or ListItemViewBinding, so a swapped pair would still
      // compile and bind the wrong view.
      return new FragmentGoalDetailsBinding((FTSDSwipeRefreshLayout) rootView, AmountSavedLayout,
          binding_accountDetails, goalActionsGrid, goalBalance, goalDetailActivityCardView,
          binding_goalDetailsHeader, goalTransactionList, binding_goalTransactionsHeader,
          maintenanceBanner, radialProgressIndicator, recentTransactions, recentTransactionsTextView,
          binding_savingsStatement, summaryText, swipeRefresh, binding_targetAmount, binding_targetDate,
          totalSavings, totalSavingsTextView, totalWithdrawal, totalWithdrawalTextView,
          transactionStatusImage, transactionStatusLayout, transactionStatusText,
          viewAllTransactionsButton);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, with
    // only goalBalance absent, the message ends in id/goalBalance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
