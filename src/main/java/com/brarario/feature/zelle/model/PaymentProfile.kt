/*
 * Parcelable, serializable payment profile whose balance and limit getters read through nullable
 * account and limits, giving null when absent. The mutable account is replaced by updateAccount or
 * fed cached balances.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import com.brarario.core.contract.dto.Balance
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
@Parcelize
data class PaymentProfile(
    val profileId: String?,
    val token: CustomerToken?,
    val status: String?,
    var paymentAccount: Account?,
    val amountLimits: Limits?
) : Parcelable {

    val availableBalance: BigDecimal?
        get() = paymentAccount?.availableBalance
    val zelleLimit: BigDecimal? get() = amountLimits?.zelleLimit

    /**
     * False when the token is null, not only when its status differs.
     */
    val tokenRestricted: Boolean get() = token?.status == TokenStatus.RESTRICTED

    fun applyCachedAvailableBalance(balances: List<Balance>?) {
        balances?.let {
            paymentAccount?.applyCachedAvailableBalance(it)
        }
    }

    fun updateAccount(account: Account) {
        this.paymentAccount = account
    }
}
