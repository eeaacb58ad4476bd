/*
 * Carries a brokerage's name, two routing numbers and optional brokerage and checking account
 * field details, which default to null. It is serializable with kotlinx.serialization and
 * parcelable for Android.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class Brokerage(
    val name: String,
    val routingNumber: String,
    val creditRoutingNumber: String,
    val brokerageAccount: AccountFieldDetail? = null,
    val checkingAccount: AccountFieldDetail? = null
) : Parcelable
