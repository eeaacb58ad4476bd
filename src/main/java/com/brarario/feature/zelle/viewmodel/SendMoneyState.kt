package com.brarario.feature.zelle.viewmodel

import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.zelle.enums.MoneyTransactionType
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import java.math.BigDecimal

/**
 * Used to persist the state of the SendMoney data as it navigates through its feature.
 * If implementing more than one instance of SendMoney, these properties will not be reset as they are singletons.
 */
object SendMoneyState {
    /**
     * The zelle recipient matched for the selected recipient
     */
    var matchedRecipient: MatchedRecipient? = null

    /**
     * Whether money is requested instead of sent
     */
    var requestMoney: Boolean = false

    /**
     * The zelle recipient to be used throughout the transaction flow.
     */
    var selectedRecipient: Recipient? = null

    /**
     * Allow resetting of the variables.
     */
    fun reset() {
        // Every field is cleared, including amount and isNewRecipient declared below.
        selectedRecipient = null
        amount = BigDecimal.ZERO
        matchedRecipient = null
        isNewRecipient = false
        requestMoney = false
    }

    /**
     * The transaction amount.
     */
    var amount: BigDecimal = BigDecimal.ZERO
        set(value) {
            // Every write, including the reset to zero, is passed through AmountFormat.truncateToCents before it is
            // stored.
            field = AmountFormat.truncateToCents(value)
        }

    /**
     * Whether the recipient is new
     */
    var isNewRecipient: Boolean = false

    /**
     * REQUEST only when requestMoney is true, otherwise SEND.
     */
    fun moneyTransactionType(): MoneyTransactionType = if (requestMoney) {
        MoneyTransactionType.REQUEST
    } else {
        MoneyTransactionType.SEND
    }
}
