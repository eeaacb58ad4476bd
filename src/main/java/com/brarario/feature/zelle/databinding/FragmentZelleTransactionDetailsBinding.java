/*
 * Binds the single-transaction details layout, exposing its buttons, text views, grouping layouts
 * and a ContactCircle as final fields. Callers either inflate the layout, which ends in bind, or
 * call bind on an existing view. bind walks the ids in the same order as the fields and stops at
 * the first one with no view, throwing a NullPointerException with that id's resource name. Only
 * when all thirty-six views are found does the private constructor store them, so a returned
 * binding holds no null field. The binding itself sets no visibility, text or listeners.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentZelleTransactionDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the incoming view to ConstraintLayout, so the
   * layout's top view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout; if the layout declares this id on another view type, bind fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final FrameLayout buttonsContainer;

  /**
   * The Button fields are only located here; this class attaches no click listeners, so any
   * handling must be added by the code that holds the binding.
   */
  @NonNull
  public final Button cancelPaymentButton;

  @NonNull
  public final Button cancelPendedPaymentButton;

  @NonNull
  public final Button cancelRequestButton;

  @NonNull
  public final Button confirmPendedPaymentButton;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView datesContainerTitle;

  @NonNull
  public final Button declineRequestButton;

  @NonNull
  public final TextView detailsAccount;

  @NonNull
  public final TextView detailsAccountDirection;

  @NonNull
  public final TextView detailsAccountName;

  @NonNull
  public final TextView detailsContainerTitle;

  @NonNull
  public final TextView detailsToNumber;

  @NonNull
  public final TextView detailsTransactionId;

  @NonNull
  public final TextView detailsTransactionIdNumber;

  @NonNull
  public final TextView detailsTransactionMemo;

  @NonNull
  public final TextView detailsTransactionMemoType;

  @NonNull
  public final TextView detailsUserName;

  @NonNull
  public final TextView originalDescriptiveText;

  @NonNull
  public final TextView originalSecondaryText;

  /**
   * paymentButtons, pendedPaymentButtons and requestButtons are LinearLayouts found on their own
   * ids; the binding records no link between a container and the buttons placed in it.
   */
  @NonNull
  public final LinearLayout paymentButtons;

  @NonNull
  public final LinearLayout paymentCompletedContainer;

  @NonNull
  public final LinearLayout paymentInitiatedContainer;

  @NonNull
  public final LinearLayout pendedPaymentButtons;

  @NonNull
  public final TextView pendedPaymentPromptTextView;

  @NonNull
  public final LinearLayout requestButtons;

  /**
   * Uses the same selected_date id as the split-details binding, but each binding searches only
   * its own view tree.
   */
  @NonNull
  public final ConstraintLayout selectedDate;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final LinearLayout toFromContainer;

  @NonNull
  public final TextView transactionAmount;

  /**
   * The only field typed with a class from the feature's components package; bind's cast needs the
   * layout to declare this id on a ContactCircle.
   */
  @NonNull
  public final ContactCircle transactionCircle;

  /**
   * Typed as LinearLayout and found like any other child of the root.
   */
  @NonNull
  public final LinearLayout transactionDetailsFragment;

  @NonNull
  public final TextView transactionStatusLabel;

  @NonNull
  public final TextView updateDate;

  @NonNull
  public final TextView updatedDescriptiveText;

  @NonNull
  public final TextView updatedSecondaryText;

  /**
   * Takes the root plus one argument per field in field order; bind is its only caller, so every
   * argument has already passed a null check.
   */
  private FragmentZelleTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull Button cancelPaymentButton,
      @NonNull Button cancelPendedPaymentButton, @NonNull Button cancelRequestButton,
      @NonNull Button confirmPendedPaymentButton, @NonNull TextView createdDate,
      @NonNull TextView datesContainerTitle, @NonNull Button declineRequestButton,
      @NonNull TextView detailsAccount, @NonNull TextView detailsAccountDirection,
      @NonNull TextView detailsAccountName, @NonNull TextView detailsContainerTitle,
      @NonNull TextView detailsToNumber, @NonNull TextView detailsTransactionId,
      @NonNull TextView detailsTransactionIdNumber, @NonNull TextView detailsTransactionMemo,
      @NonNull TextView detailsTransactionMemoType, @NonNull TextView detailsUserName,
      @NonNull TextView originalDescriptiveText, @NonNull TextView originalSecondaryText,
      @NonNull LinearLayout paymentButtons, @NonNull LinearLayout paymentCompletedContainer,
      @NonNull LinearLayout paymentInitiatedContainer,
      @NonNull LinearLayout pendedPaymentButtons, @NonNull TextView pendedPaymentPromptTextView,
      @NonNull LinearLayout requestButtons, @NonNull ConstraintLayout selectedDate,
      @NonNull Button sendRequestButton, @NonNull LinearLayout toFromContainer,
      @NonNull TextView transactionAmount, @NonNull ContactCircle transactionCircle,
      @NonNull LinearLayout transactionDetailsFragment, @NonNull TextView transactionStatusLabel,
      @NonNull TextView updateDate, @NonNull TextView updatedDescriptiveText,
      @NonNull TextView updatedSecondaryText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.cancelPaymentButton = cancelPaymentButton;
    this.cancelPendedPaymentButton = cancelPendedPaymentButton;
    this.cancelRequestButton = cancelRequestButton;
    this.confirmPendedPaymentButton = confirmPendedPaymentButton;
    this.createdDate = createdDate;
    this.datesContainerTitle = datesContainerTitle;
    this.declineRequestButton = declineRequestButton;
    this.detailsAccount = detailsAccount;
    this.detailsAccountDirection = detailsAccountDirection;
    this.detailsAccountName = detailsAccountName;
    this.detailsContainerTitle = detailsContainerTitle;
    this.detailsToNumber = detailsToNumber;
    this.detailsTransactionId = detailsTransactionId;
    this.detailsTransactionIdNumber = detailsTransactionIdNumber;
    this.detailsTransactionMemo = detailsTransactionMemo;
    this.detailsTransactionMemoType = detailsTransactionMemoType;
    this.detailsUserName = detailsUserName;
    this.originalDescriptiveText = originalDescriptiveText;
    this.originalSecondaryText = originalSecondaryText;
    this.paymentButtons = paymentButtons;
    this.paymentCompletedContainer = paymentCompletedContainer;
    this.paymentInitiatedContainer = paymentInitiatedContainer;
    this.pendedPaymentButtons = pendedPaymentButtons;
    this.pendedPaymentPromptTextView = pendedPaymentPromptTextView;
    this.requestButtons = requestButtons;
    this.selectedDate = selectedDate;
    this.sendRequestButton = sendRequestButton;
    this.toFromContainer = toFromContainer;
    this.transactionAmount = transactionAmount;
    this.transactionCircle = transactionCircle;
    this.transactionDetailsFragment = transactionDetailsFragment;
    this.transactionStatusLabel = transactionStatusLabel;
    this.updateDate = updateDate;
    this.updatedDescriptiveText = updatedDescriptiveText;
    this.updatedSecondaryText = updatedSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind; for the inflate paths that is the top view of the newly
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentZelleTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters declared on the layout's top view are not applied and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; the following lines add the view when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view tree built from this layout; it inflates nothing and reads only ids, so a view
   * reused from elsewhere works if every id is present.
   */
  @NonNull
  public static FragmentZelleTransactionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first and breaks out of this block when nothing is found. For
    // example, if updateDate is missing but all earlier ids are present, thirty-three lookups
    // succeed, id is set to ZelleResources.id.updateDate, and the error code below reports that
    // name.
    missingId: {
      id = ZelleResources.id.buttonsContainer;
      // ViewBindings.findChildViewById searches inside rootView and yields null when no view
      // carries the id, which the check below turns into the labeled break.
      FrameLayout buttonsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.cancelPaymentButton;
      Button cancelPaymentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelPaymentButton == null) {
        break missingId;
      }

      id = ZelleResources.id.cancelPendedPaymentButton;
      Button cancelPendedPaymentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelPendedPaymentButton == null) {
        break missingId;
      }

      id = ZelleResources.id.cancelRequestButton;
      Button cancelRequestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelRequestButton == null) {
        break missingId;
      }

      id = ZelleResources.id.confirmPendedPaymentButton;
      Button confirmPendedPaymentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmPendedPaymentButton == null) {
        break missingId;
      }

      id = ZelleResources.id.createdDate;
      TextView createdDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      // The id constants mix naming styles, such as dates_container_title here beside createdDate
      // above, so a field name and the id it is found by can differ; renaming one does not rename
      // the other.
      id = ZelleResources.id.dates_container_title;
      TextView datesContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datesContainerTitle == null) {
        break missingId;
      }

      id = ZelleResources.id.declineRequestButton;
      Button declineRequestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineRequestButton == null) {
        break missingId;
      }

      id = ZelleResources.id.details_account;
      TextView detailsAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccount == null) {
        break missingId;
      }

      // Ids written in snake case are mapped to camel-case fields, so details_account_direction
      // fills detailsAccountDirection.
      id = ZelleResources.id.details_account_direction;
      TextView detailsAccountDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccountDirection == null) {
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

      id = ZelleResources.id.details_to_number;
      TextView detailsToNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsToNumber == null) {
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

      id = ZelleResources.id.details_user_name;
      TextView detailsUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsUserName == null) {
        break missingId;
      }

      // originalDescriptiveText and originalSecondaryText are looked up before their updated
      // counterparts near the end; each pair is found independently, and neither lookup depends on
      // the other succeeding.
      id = ZelleResources.id.originalDescriptiveText;
      TextView originalDescriptiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalDescriptiveText == null) {
        break missingId;
      }

      id = ZelleResources.id.originalSecondaryText;
      TextView originalSecondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalSecondaryText == null) {
        break missingId;
      }

      id = ZelleResources.id.paymentButtons;
      LinearLayout paymentButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentButtons == null) {
        break missingId;
      }

      // Both container lookups target LinearLayouts; if either id sits on a different layout type
      // in the XML, the cast throws before the null check is reached.
      id = ZelleResources.id.payment_completed_container;
      LinearLayout paymentCompletedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentCompletedContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.payment_initiated_container;
      LinearLayout paymentInitiatedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentInitiatedContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.pendedPaymentButtons;
      LinearLayout pendedPaymentButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pendedPaymentButtons == null) {
        break missingId;
      }

      // Despite sitting next to the pended-payment containers, this is a TextView, so its cast
      // differs from the LinearLayout lookups around it.
      id = ZelleResources.id.pendedPaymentPromptTextView;
      TextView pendedPaymentPromptTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendedPaymentPromptTextView == null) {
        break missingId;
      }

      id = ZelleResources.id.requestButtons;
      LinearLayout requestButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (requestButtons == null) {
        break missingId;
      }

      id = ZelleResources.id.selected_date;
      ConstraintLayout selectedDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = ZelleResources.id.sendRequestButton;
      Button sendRequestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = ZelleResources.id.toFromContainer;
      LinearLayout toFromContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toFromContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionAmount;
      TextView transactionAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionCircle;
      // A layout that declares transactionCircle on a plain View instead of a ContactCircle fails
      // here with ClassCastException, not with the missing-view message.
      ContactCircle transactionCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (transactionCircle == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionDetailsFragment;
      LinearLayout transactionDetailsFragment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsFragment == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionStatusLabel;
      TextView transactionStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusLabel == null) {
        break missingId;
      }

      id = ZelleResources.id.updateDate;
      TextView updateDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      id = ZelleResources.id.updatedDescriptiveText;
      TextView updatedDescriptiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updatedDescriptiveText == null) {
        break missingId;
      }

      id = ZelleResources.id.updatedSecondaryText;
      TextView updatedSecondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updatedSecondaryText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments must stay in the
      // constructor's parameter order, since several share a type and a swap would not be caught
      // by the compiler.
      return new FragmentZelleTransactionDetailsBinding((ConstraintLayout) rootView,
          buttonsContainer, cancelPaymentButton, cancelPendedPaymentButton, cancelRequestButton,
          confirmPendedPaymentButton, createdDate, datesContainerTitle, declineRequestButton,
          detailsAccount, detailsAccountDirection, detailsAccountName, detailsContainerTitle,
          detailsToNumber, detailsTransactionId, detailsTransactionIdNumber, detailsTransactionMemo,
          detailsTransactionMemoType, detailsUserName, originalDescriptiveText,
          originalSecondaryText, paymentButtons, paymentCompletedContainer,
          paymentInitiatedContainer, pendedPaymentButtons, pendedPaymentPromptTextView,
          requestButtons, selectedDate, sendRequestButton, toFromContainer, transactionAmount,
          transactionCircle, transactionDetailsFragment, transactionStatusLabel, updateDate,
          updatedDescriptiveText, updatedSecondaryText);
    }
    // Uses the root's Resources to turn the numeric id left by the failed lookup into a readable
    // name, so the exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
