package com.brarario.feature.zelle.model

import android.os.Parcelable
import com.brarario.core.contract.dto.Balance
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.model.network.QrResponseItem
import com.brarario.feature.zelle.utils.TokenUtils
import com.brarario.feature.zelle.utils.normalizedToken
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Profile(
    val eligibleAccounts: List<Account>?,
    val pendingPayments: List<ZelleTransaction>?,
    val pendingActivity: List<ZelleTransaction>?,
    val pendingRequests: List<ZelleTransaction>?,
    val paymentProfiles: List<PaymentProfile>?,
    val recentActivity: List<ZelleTransaction>?,
    val recentRecipients: List<Recipient>?,
    val tokens: List<CustomerToken>?,
    val isMinorOwner: Boolean?
) : Parcelable {
    /**
     * Returns the same value as paymentProfile.
     */
    val paymentProfileData: PaymentProfile?
        get() = if (!paymentProfiles.isNullOrEmpty()) paymentProfiles[0] else null

    val paymentProfile: PaymentProfile?
        get() = paymentProfiles?.firstOrNull()

    /**
     * Computed once when the object is built and not recomputed if the profile lists change later.
     * ENROLLED only when paymentProfiles has at least one entry.
     */
    @IgnoredOnParcel
    val status: EnrollmentStatus = if (paymentProfile == null) {
        EnrollmentStatus.UN_ENROLLED
    } else {
        EnrollmentStatus.ENROLLED
    }

    /**
     * A mutable var kept apart from status. A null isMinorOwner counts as not a minor.
     */
    @IgnoredOnParcel
    var isUnEnrolledMinor: Boolean = status == EnrollmentStatus.UN_ENROLLED && isMinorOwner == true

    @IgnoredOnParcel
    var isEnrolledMinor: Boolean = status == EnrollmentStatus.ENROLLED && isMinorOwner == true

    // Unenrolled means the user does not have a payment profile
    enum class EnrollmentStatus {
        ENROLLED, UN_ENROLLED
    }

    /**
     * True when a payment profile exists and any of the payment profiles has a restricted token.
     */
    val anyTokenRestricted: Boolean
        get() {
            if (paymentProfile == null) return false
            val paymentProfiles = paymentProfiles ?: return false
            return paymentProfiles.any { it.tokenRestricted }
        }

    /**
     * This function takes a list of balances and using that update the
     * available balances of the eligibleAccounts
     */
    private fun updateBalancesInEligibleAccounts(balances: List<Balance>) {
        this.eligibleAccounts ?.forEach { account ->
            account.applyCachedAvailableBalance(balances)
        }
    }

    private fun updateBalancesInPaymentProfiles(balances: List<Balance>) {
        this.paymentProfiles ?.forEach { paymentProfile ->
            paymentProfile.applyCachedAvailableBalance(balances)
        }
    }

    /**
     * A null balances list leaves all accounts and profiles unchanged.
     */
    fun applyCachedBalance(balances: List<Balance>?) {
        balances?.let {
            paymentProfile?.applyCachedAvailableBalance(it)
            updateBalancesInPaymentProfiles(it)
            updateBalancesInEligibleAccounts(it)
        }
    }

    /**
     * Updates the account of each PaymentProfile of this Profile with updateAccount.
     */
    fun updateAccountInPaymentProfiles(updateAccount: Account) {
        this.paymentProfiles  ?.forEach { paymentProfile ->
            paymentProfile.updateAccount(updateAccount)
        }
    }

    /**
     * Finds the payment profile whose normalized token matches the token of responseCode and
     * builds a QrCodeItem with that profile's token type and account description.
     * Throws NoSuchElementException when no payment profile matches.
     */
    fun getQrCodeItemFor(responseCode: QrResponseItem): QrCodeItem {
        // first throws NoSuchElementException when no profile matches. A null paymentProfiles
        // instead yields a QrCodeItem with null token type and description. A profile without a
        // token matches a response without a token, since null equals null.
        val paymentProfile = paymentProfiles?.first {
            val normalizedProfileToken = it.token?.value.let { profileToken ->
                profileToken?.normalizedToken
            }
            normalizedProfileToken == responseCode.token?.normalizedToken
        }

        return QrCodeItem(
            qrCodeResponseItem = responseCode,
            tokenType = paymentProfile?.token?.type,
            depositToText = paymentProfile?.paymentAccount?.displayNameAndAccountNumber
        )
    }

    val allTransactions: List<ZelleTransaction>
        get() = listOf(
            pendingTransactions,
            recentTransactions
        ).flatten()

    /**
     * Payments with status PENDING_SENT are left out. The rest are split by isOnHold: on-hold ones
     * go to pendingTransactions, the others to recentTransactions.
     */
    val unsentPendingPayments: List<ZelleTransaction>
        get() = pendingPayments?.filter { it.status != PaymentStatus.PENDING_SENT }.orEmpty()

    val pendingPaymentsOnHold: List<ZelleTransaction>
        get() = unsentPendingPayments.filter { it.isOnHold() }

    val pendingPaymentsNotOnHold: List<ZelleTransaction>
        get() = unsentPendingPayments.filter { !it.isOnHold() }

    val pendingTransactions: List<ZelleTransaction>
        get() = listOf(
            pendingActivity.orEmpty(),
            pendingRequests.orEmpty(),
            pendingPaymentsOnHold
        ).flatten()

    /**
     * Profiles without a token are skipped. Only ACTIVE or RESTRICTED tokens count as enrolled.
     */
    val enrolledTokens: List<CustomerToken>
        get() = paymentProfiles ?.mapNotNull {
            it.token
        } ?.filter {
            it.status == TokenStatus.ACTIVE || it.status == TokenStatus.RESTRICTED
        }.orEmpty()

    /**
     * Matching uses TokenUtils.tokensMatch rather than equality. For example, tokens [A, B] where
     * A matches an enrolled token gives [B]. A null tokens list gives an empty list.
     */
    val unenrolledTokens: List<CustomerToken>
        get() = tokens?.let { tokens ->
            tokens.filter { enrolledTokens.any { token -> TokenUtils.tokensMatch(it, token) } }.let { enrolledTokens ->
                tokens.toMutableList().also {
                    // removeAll drops every entry equal to a matched token, including duplicates.
                    it.removeAll(enrolledTokens)
                }
            }
        } ?: emptyList()

    /**
     * True when an unsent pending payment is pending review.
     */
    val hasPaymentsPendingReview: Boolean
        get() = firstPaymentPendingReview != null

    /**
     * Returns the first unsent pending payment that is pending review, or null if there is none.
     */
    val firstPaymentPendingReview: ZelleTransaction?
        get() = unsentPendingPayments.firstOrNull { it.isPendingReview() }

    val paymentProfileRestricted: Boolean
        get() = paymentProfile?.tokenRestricted ?: false

    val recentTransactions: List<ZelleTransaction>
        get() = listOf(
            recentActivity.orEmpty(),
            pendingPaymentsNotOnHold
        ).flatten()
}
