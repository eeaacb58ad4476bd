/*
 * Extension helpers that flag a token set within fifteen minutes of its millisecond expiry and
 * gather non-null account ids, as a list or as a deduplicated set.
 */
package com.brarario.feature.widget.utils

import app.model.AccountEntity
import app.model.AuthTokenSetEntity
import com.brarario.core.contract.accounts.models.Account
import java.util.Date
import java.util.concurrent.TimeUnit

fun AuthTokenSetEntity.requiresRefresh(): Boolean {
    val now: Date = Date()
    val expiresIn = expiresAt - now.time
    // An already expired token gives a negative count here, so it also counts as needing refresh.
    val expiresInSeconds = TimeUnit.SECONDS.convert(expiresIn, TimeUnit.MILLISECONDS)
    // Check if less than 15 minutes away from expiration
    return expiresInSeconds < TimeUnit.MINUTES.toSeconds(15)
}

fun List<AccountEntity>.toIdList() = map {
    it.id
}.filterNotNull()

fun List<Account>.toIdSet() = map {
    it.accountId
}.filterNotNull().toSet()
