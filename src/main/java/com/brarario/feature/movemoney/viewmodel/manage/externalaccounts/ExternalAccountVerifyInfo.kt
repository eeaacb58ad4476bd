/*
 * Holds an external account's ID and display name plus mutable routing number and brokerage name,
 * both null by default; parcelable.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalAccountVerifyInfo(val accountID: String,
                                     val displayName: String,
                                     var routingNumber: String? = null,
                                     var brokerageName: String? = null): Parcelable{
}
