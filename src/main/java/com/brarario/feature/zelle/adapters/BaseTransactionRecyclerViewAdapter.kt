package com.brarario.feature.zelle.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.extensions.setTintColor
import com.brarario.feature.zelle.model.ActivityType
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import java.time.LocalDate

abstract class BaseTransactionRecyclerViewAdapter(
  private val onButtonClicked: (transaction: ZelleTransaction, action: TransactionAction, amount: String?, senderName: String?) -> Unit,
  private val featureFlagProvider: ZelleFeatureFlagProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    const val SECTION_HEADER_VIEW_TYPE = 1
    const val LIST_ITEM_VIEW_TYPE = 2
    const val SPLIT_LIST_ITEM_VIEW_TYPE = 4

  }

  private fun hideButton(id: Int, view: View) {
    view.findViewById<Button>(id).visibility = View.GONE
  }

  private fun hideMessageView(view: View) {
    val msgIcon = view.findViewById<ImageView>(R.id.transactionActionsMessageIcon)
    msgIcon.visibility = View.GONE

    val msgText = view.findViewById<TextView>(R.id.transactionActionsMessage)
    msgText.visibility = View.GONE
  }

  private fun setAcceptDeclineRequestDetails(transaction: ZelleTransaction, view: View) {

    view.findViewById<LinearLayout>(R.id.transactionActionsButtonsRow)
      .visibility = View.VISIBLE

    val declineBtn = view.findViewById<Button>(R.id.transactionActionsDeclineButton)
    declineBtn.setOnClickListener {
      onButtonClicked.invoke(
        transaction,
        TransactionAction.DECLINE_REQUEST,
        transaction.formattedAmount,
        transaction.senderName
      )
    }

    val acceptBtn = view.findViewById<Button>(R.id.transactionActionsAcceptButton)
    acceptBtn.text = "Send ${transaction.formattedAmount}"
    acceptBtn.setOnClickListener {
      onButtonClicked.invoke(
        transaction,
        TransactionAction.ACCEPT_REQUEST,
        transaction.formattedAmount,
        transaction.senderName
      )
    }

    val msgIcon = view.findViewById<ImageView>(R.id.transactionActionsMessageIcon)
    msgIcon.visibility = View.VISIBLE
    // drawable resource id
    msgIcon.setImageResource(2131231401)

    val pendingApprovalStr = view.context.getString(R.string.transaction_pending_approval)
    setupPendingStatus(view, pendingApprovalStr)

    hideButton(R.id.transactionActionsCancelButton, view)
    hideButton(R.id.transactionActionsReviewActivityButton, view)

  }

  private fun setupPendingStatus(view: View, messageText: String) {
    val msgRow = view.findViewById<ConstraintLayout>(R.id.transactionMessageRow)
    msgRow.visibility = View.VISIBLE

    val msgText = view.findViewById<TextView>(R.id.transactionActionsMessage)
    msgText.visibility = View.VISIBLE
    msgText.text = messageText
  }

  private fun setCancelDetails(
    transaction: ZelleTransaction,
    view: View,
    action: TransactionAction
  ) {
    val cancelBtn = view.findViewById<Button>(R.id.transactionActionsCancelButton)
    cancelBtn.text = view.context.getString(R.string.cancel_payment)
    cancelBtn.visibility = View.VISIBLE
    cancelBtn.setOnClickListener {
      onButtonClicked.invoke(
        transaction,
        action,
        null,
        null
      )
    }

    hideButton(R.id.transactionActionsReviewActivityButton, view)
    hideButton(R.id.transactionActionsDeclineButton, view)
    hideButton(R.id.transactionActionsAcceptButton, view)
  }

  private fun setCancelPaymentDetails(transaction: ZelleTransaction, view: View) =
    setCancelDetails(transaction, view, TransactionAction.CANCEL_PAYMENT)

  private fun setCancelPendedPaymentDetails(transaction: ZelleTransaction, view: View) {
    setCancelDetails(transaction, view, TransactionAction.CANCEL_PENDED_PAYMENT)
    hideMessageView(view)
  }

  private fun setCancelRequestDetails(transaction: ZelleTransaction, view: View) {
    val cancelBtn = view.findViewById<Button>(R.id.transactionActionsCancelButton)
    cancelBtn.visibility = View.VISIBLE
    cancelBtn.setOnClickListener {
      onButtonClicked.invoke(
        transaction,
        TransactionAction.CANCEL_REQUEST,
        transaction.formattedAmount,
        transaction.primaryListItemText
      )
    }

    if (transaction.activityType != ActivityType.PAYMENT_SPLIT) {
      hideMessageView(view)
    }

    hideButton(R.id.transactionActionsDeclineButton, view)
    hideButton(R.id.transactionActionsAcceptButton, view)
    hideButton(R.id.transactionActionsReviewActivityButton, view)

  }

  private fun setReviewPendedPaymentDetails(transaction: ZelleTransaction, view: View) {
    val reviewBtn = view.findViewById<Button>(R.id.transactionActionsReviewActivityButton)
    reviewBtn.visibility = View.VISIBLE
    reviewBtn.setOnClickListener {
      onButtonClicked.invoke(
        transaction,
        TransactionAction.REVIEW_PENDED_PAYMENT,
        null,
        null
      )
    }

    val msgIcon = view.findViewById<ImageView>(R.id.transactionActionsMessageIcon)
    msgIcon.visibility = View.VISIBLE
    // color and drawable resource ids
    msgIcon.setTintColor(2131100931, view.context)
    msgIcon.setImageResource(2131231247)

    val pendingPaymentStr = view.context.getString(R.string.transaction_item_pending_review)
    setupPendingStatus(view, pendingPaymentStr)

    hideButton(R.id.transactionActionsCancelButton, view)
    hideButton(R.id.transactionActionsDeclineButton, view)
    hideButton(R.id.transactionActionsAcceptButton, view)
  }

  fun setTransactionButtons(
    transaction: ZelleTransaction,
    view: View,
    currentDate: LocalDate = LocalDate.now()
  ) {
    if (transaction.canCancelRequest(currentDate)) {
      setCancelRequestDetails(transaction, view)
    } else if (transaction.canAcceptOrDeclineRequest(currentDate)) {
      setAcceptDeclineRequestDetails(transaction, view)
    } else if (transaction.isPendingReview()) {
      setReviewPendedPaymentDetails(transaction, view)
    } else if (transaction.isPendingConfirmed()) {
      setCancelPendedPaymentDetails(transaction, view)
    } else if (transaction.canCancelPayment(currentDate, featureFlagProvider)) {
      setCancelPaymentDetails(transaction, view)
    }
  }
}
