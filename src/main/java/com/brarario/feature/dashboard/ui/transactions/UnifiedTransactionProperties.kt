/*
 * Parcelable data holder for one transaction property; by default it is a contact, has an empty
 * header and uses the celebration icon.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.os.Parcelable
import com.brarario.feature.dashboard.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnifiedTransactionProperties(
    var isContact: Boolean = true,
    var headerText: String? = "",
    var icon: Int = R.drawable.ic_celebration,
    var item: String? = null,
    var value: String? = null
) : Parcelable
