/*
 * Takes each emitted account list, keeps only the accounts whose type is in a fixed set of deposit
 * types, and passes the result to the fragment's direct deposit setup, even when the result is
 * empty.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import collections.ListFactory
import com.brarario.core.contract.accounts.models.Account
import app.render.DateFormatUtils
import kotlinx.coroutines.flow.FlowCollector

internal class DirectDepositCollector(private val fragment: DashboardFragment) :
  FlowCollector<List<Account>> {
  override suspend fun emit(value: List<Account>) {

    val allowedType = ListFactory.of("savings", "sav", "dda", "checking")
    // The type is lowercased with the shared locale and must match exactly, so "Checking" passes
    // and "checking account" does not; a null type never matches.
    val directDepositList =
      value.filter { allowedType.contains(it.accountType?.lowercase(DateFormatUtils.getLocale())) }
    fragment.initializeDirectDeposit(directDepositList)
  }
}
