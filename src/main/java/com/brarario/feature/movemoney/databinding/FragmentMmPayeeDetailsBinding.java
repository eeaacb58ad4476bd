/*
 * Binds the payee details layout to typed fields covering its account rows, action cards,
 * scheduled-payment and recurring-series sections, payment list, and delete-progress overlay.
 * inflate builds the tree from the layout resource and passes it to bind. bind checks eighteen
 * children in the order the fields are declared and constructs the binding only when all are
 * found. The first missing child ends the search and is reported by name in a
 * NullPointerException, and the root must be a ConstraintLayout.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import card.FTDSCardView;

import com.brarario.feature.movemoney.MoveMoneyResources;

import progressindicator.FTDSSpinner;

public final class FragmentMmPayeeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next three account fields are typed as plain View, so bind accepts any view
   * class under these ids, and callers must cast to use anything beyond the View API.
   */
  @NonNull
  public final View accountAddress;

  @NonNull
  public final View accountName;

  @NonNull
  public final View accountNickname;

  @NonNull
  public final View accountNumber;

  /**
   * This spinner and layoutDeletePayeeSpinner are looked up separately, so bind does not check
   * that the spinner sits inside that overlay.
   */
  @NonNull
  public final FTDSSpinner deletePayeeSpinner;

  @NonNull
  public final FTDSCardView editPayee;

  @NonNull
  public final RelativeLayout layoutDeletePayeeSpinner;

  @NonNull
  public final LinearLayout layoutScheduledPayments;

  @NonNull
  public final LinearLayout layoutSetRecurringSeries;

  @NonNull
  public final FTDSCardView makeAPayment;

  @NonNull
  public final RecyclerView payeePaymentsRecyclerView;

  @NonNull
  public final FTDSCardView removePayee;

  /**
   * Each text view is found independently of the card views, so bind does not check which card, if
   * any, contains it.
   */
  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewViewActivity;

  @NonNull
  public final TextView textViewViewSeries;

  @NonNull
  public final FTDSCardView viewActivity;

  @NonNull
  public final NestedScrollView viewAllActivityScrollView;

  /**
   * Private so that every instance comes from bind with all eighteen references already found; the
   * constructor stores them without checks.
   */
  private FragmentMmPayeeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountAddress, @NonNull View accountName, @NonNull View accountNickname,
      @NonNull View accountNumber, @NonNull FTDSSpinner deletePayeeSpinner,
      @NonNull FTDSCardView editPayee, @NonNull RelativeLayout layoutDeletePayeeSpinner,
      @NonNull LinearLayout layoutScheduledPayments,
      @NonNull LinearLayout layoutSetRecurringSeries, @NonNull FTDSCardView makeAPayment,
      @NonNull RecyclerView payeePaymentsRecyclerView, @NonNull FTDSCardView removePayee,
      @NonNull TextView textViewDelete, @NonNull TextView textViewEdit,
      @NonNull TextView textViewViewActivity, @NonNull TextView textViewViewSeries,
      @NonNull FTDSCardView viewActivity, @NonNull NestedScrollView viewAllActivityScrollView) {
    this.rootView = rootView;
    this.accountAddress = accountAddress;
    this.accountName = accountName;
    this.accountNickname = accountNickname;
    this.accountNumber = accountNumber;
    this.deletePayeeSpinner = deletePayeeSpinner;
    this.editPayee = editPayee;
    this.layoutDeletePayeeSpinner = layoutDeletePayeeSpinner;
    this.layoutScheduledPayments = layoutScheduledPayments;
    this.layoutSetRecurringSeries = layoutSetRecurringSeries;
    this.makeAPayment = makeAPayment;
    this.payeePaymentsRecyclerView = payeePaymentsRecyclerView;
    this.removePayee = removePayee;
    this.textViewDelete = textViewDelete;
    this.textViewEdit = textViewEdit;
    this.textViewViewActivity = textViewViewActivity;
    this.textViewViewSeries = textViewViewSeries;
    this.viewActivity = viewActivity;
    this.viewAllActivityScrollView = viewAllActivityScrollView;
  }

  /**
   * Hands back the ConstraintLayout that bind received, with its specific type kept for callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, parent-dependent layout parameters on the root element are not resolved, and
   * the view comes back detached.
   */
  @NonNull
  public static FragmentMmPayeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmPayeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned value as the layout's own root rather than
    // parent; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_payee_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already run, a missing child throws only after the tree has been added
    // to parent.
    return bind(root);
  }

  /**
   * Also usable directly on a view already built from this layout elsewhere.
   */
  @NonNull
  public static FragmentMmPayeeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each check either continues or breaks here with id holding the failed lookup. For example,
    // if the first eight views are found but layoutSetRecurringSeries is not, the ninth check
    // breaks out with id set to layoutSetRecurringSeries, and the nine later lookups are skipped.
    missingId: {
      id = MoveMoneyResources.id.accountAddress;
      // Since the target is declared as View, this lookup cannot fail on a class mismatch, only on
      // an absent id. Typed lookups such as deletePayeeSpinner throw ClassCastException when a
      // view of another class holds their id, instead of reaching the missing-view error.
      View accountAddress = ViewBindings.findChildViewById(rootView, id);
      if (accountAddress == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.accountName;
      View accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.accountNickname;
      View accountNickname = ViewBindings.findChildViewById(rootView, id);
      if (accountNickname == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.accountNumber;
      View accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.deletePayeeSpinner;
      FTDSSpinner deletePayeeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deletePayeeSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editPayee;
      FTDSCardView editPayee = ViewBindings.findChildViewById(rootView, id);
      if (editPayee == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutDeletePayeeSpinner;
      RelativeLayout layoutDeletePayeeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeletePayeeSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutScheduledPayments;
      LinearLayout layoutScheduledPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduledPayments == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutSetRecurringSeries;
      LinearLayout layoutSetRecurringSeries = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetRecurringSeries == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.makeAPayment;
      FTDSCardView makeAPayment = ViewBindings.findChildViewById(rootView, id);
      if (makeAPayment == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeePaymentsRecyclerView;
      RecyclerView payeePaymentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payeePaymentsRecyclerView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.removePayee;
      FTDSCardView removePayee = ViewBindings.findChildViewById(rootView, id);
      if (removePayee == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewDelete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewViewActivity;
      TextView textViewViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewActivity == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewViewSeries;
      TextView textViewViewSeries = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSeries == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.viewActivity;
      FTDSCardView viewActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewActivity == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.viewAllActivityScrollView;
      NestedScrollView viewAllActivityScrollView = ViewBindings.findChildViewById(rootView, id);
      if (viewAllActivityScrollView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here, after all eighteen lookups have passed.
      return new FragmentMmPayeeDetailsBinding((ConstraintLayout) rootView, accountAddress,
          accountName, accountNickname, accountNumber, deletePayeeSpinner, editPayee,
          layoutDeletePayeeSpinner, layoutScheduledPayments, layoutSetRecurringSeries, makeAPayment,
          payeePaymentsRecyclerView, removePayee, textViewDelete, textViewEdit, textViewViewActivity,
          textViewViewSeries, viewActivity, viewAllActivityScrollView);
    }
    // Turns the id of the first failed lookup into its resource name, so the message points at the
    // exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
