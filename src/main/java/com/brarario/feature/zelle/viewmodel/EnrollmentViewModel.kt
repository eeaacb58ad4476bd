/*
 * Holds the token and account chosen during enrollment, and derives display strings from the token
 * that fall back to empty when nothing is selected.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.utils.Formatters

class EnrollmentViewModel: ViewModel() {

    var selectedToken: CustomerToken? = null
    var selectedAccountId: String? = null

    val formattedSelectedTokenValue: String
        get() {
            val value = selectedToken?.value ?: ""
            return Formatters.formatToken(value)
        }

    val selectedTokenType: String
        get() {
            // Empty when there is no token or the token has no type; otherwise the type's
            // toString.
            return selectedToken?.type?.toString() ?: ""
        }
}
