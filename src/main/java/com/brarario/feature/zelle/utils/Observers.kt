/*
 * Applies fresh balances to a profile and announces it: balanceUpdate runs only with non-null
 * balances and profile, launches on the shared main scope, caches the balances on the profile and
 * then emits the current time on balanceRefresh.
 */
package com.brarario.feature.zelle.utils

import com.brarario.core.contract.dto.Balance
import com.brarario.feature.zelle.model.Profile
import util.invokeIfNotNull
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class Observers {
    companion object {
        internal val scope: CoroutineScope = MainScope()
        /**
         * With no replay, collectors that subscribe later never see earlier timestamps.
         */
        private val _balanceRefresh = MutableSharedFlow<Date>()
        val balanceRefresh: SharedFlow<Date> = _balanceRefresh

        fun balanceUpdate(accountBalances: List<Balance>?, zelleProfile: Profile?) {
            invokeIfNotNull(accountBalances, zelleProfile) { balances: List<Balance>, profile: Profile ->
                scope.launch {
                    profile.applyCachedBalance(balances)
                    _balanceRefresh.emit(Date())
                }
            }
        }

        /**
         * Fixes the profile so the result can be passed wherever a balances callback is expected.
         */
        fun balanceUpdateEntry(
            profile: Profile?,
        ): (List<Balance>?) -> Unit = { accountBalances: List<Balance>? ->
            balanceUpdate(accountBalances, profile)
        }

        /**
         * Once cancelled, the shared scope starts no further work, so later balanceUpdate calls do
         * nothing.
         */
        fun cancelScope() = scope.cancel()
    }
}
