/*
 * Builds a serializable payment request and, through the companion factory, fills in its derived
 * fields: a memo copy for encryption and a hashed, Base64-encoded recipient token. Callers needing
 * these fields go through withEncFields, since the constructor defaults leave encMemo null and
 * encRecipientToken empty.
 */
package com.brarario.feature.zelle.model

import android.util.Base64
import app.serialization.BigDecimalSerializer
import com.dalvenia.mobilebanking.ftbcore.extensions.sha256
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Byte limit applied to encMemo in withEncFields.
 */
private const val RSA_MEMO_MAX_NUMBER_OF_BYTES: Int = 60

@Serializable
data class Payment(
    val accountId: String,
    val recipient: Recipient,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val memo: String,
    var encMemo: String? = null,
    val transactionSchedule: String = "IMMEDIATE",
    val transactionSpeed: String = "REAL_TIME",
    val externalAccountType: String = "BILLER",
    val encRecipientToken: String = "",
    var paymentId: String? = null,
    var zri: String? = null,
    @SerialName("TOKENIZED_FIELDS")
    var tokenizedFields: ZriTokenizedFields? = null
) {

    companion object {
        /**
         * encMemo is null when the memo is blank or a provider reports ENC_MEMO off; a null
         * provider still keeps it, so a 70-byte memo becomes its first 60 bytes while a 10-byte
         * memo stays whole.
         */
        fun withEncFields(
            accountId: String,
            recipient: Recipient,
            amount: BigDecimal,
            memo: String,
            featureFlagProvider: ZelleFeatureFlagProvider?
        ): Payment {

            // The memo is cut to at most RSA_MEMO_MAX_NUMBER_OF_BYTES bytes of UTF-8
            val maskedMemo = if ((featureFlagProvider != null && !featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.ENC_MEMO)) || memo.isBlank()) null else
                memo
                .toByteArray()
                .sliceArray(0 until minOf(memo.toByteArray().size, RSA_MEMO_MAX_NUMBER_OF_BYTES))
                .let { String(it) }


            return Payment(
                accountId = accountId,
                recipient = recipient,
                amount = amount,
                memo = memo,
                encMemo = maskedMemo,
                encRecipientToken = recipient.recipientToken?.sha256()?.let {

                    // Without a recipient token, the ?: fallback stores an empty string, matching
                    // the constructor default.
                    Base64.encodeToString(it, Base64.DEFAULT or Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
                } ?: ""

            )
        }

    }
}
