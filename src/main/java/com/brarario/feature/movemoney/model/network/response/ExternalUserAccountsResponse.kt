/*
 * Decodes the external accounts reply: transfer, payment and invoiced payment accounts, status
 * details and the transfer account limit. It is also Parcelable, so it can be passed between
 * Android components.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only the three status strings may be null; the lists and the Int cannot be.
 */
@Serializable
@Parcelize
class ExternalUserAccountsResponse(
    val status: String?,
    val statusCode: String?,
    val statusReason: String?,
    val transferAccounts: List<ExternalAccount>,
    val paymentAccounts: List<PaymentAccount>,
    val invoicedPaymentAccounts: List<PaymentAccount>,
    val maxExternalTransferAccounts: Int
) : Parcelable
