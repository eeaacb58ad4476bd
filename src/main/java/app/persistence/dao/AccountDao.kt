/*
 * Declares suspending account operations: a bulk insert, plus reading, setting and clearing which
 * accounts the widget shows.
 */
package app.persistence.dao

import app.model.AccountEntity

interface AccountDao {
    suspend fun insertAccounts(accounts: List<AccountEntity>)

    suspend fun getWidgetAccounts(): List<AccountEntity>

    suspend fun setWidgetSelection(names: Set<String>)

    suspend fun clearWidgetSelection()
}
