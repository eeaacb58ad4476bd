/*
 * Selector 0 prefixes a regex match with an underscore, so a match "Name" gives "_Name". Other
 * selectors pass the argument to a TransactionDetailFragment function.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import androidx.lifecycle.N_2
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment

class UnderscorePrefixFunction(private val selector: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        return when (selector) {
            0 -> "_${(p1 as MatchResult).value}"
            else -> TransactionDetailFragment.createTransactionImageViewModel(p1 as N_2)
        }
    }
}
