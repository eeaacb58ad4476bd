/*
 * Loads a goal's transactions for the Paging library using integer keys that start at 0. Each load
 * asks the repository for loadSize items at the key position. Any exception, including a failed
 * repository result, becomes LoadResult.Error.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import logging.Logger

class GoalTransactionPagingSource(private val repo: GoalBasedSavingsRepository, private val goalId: String) :
    PagingSource<Int, Transactions>() {

    companion object {
        const val START_INDEX = 0
        const val TRANSACTION_PAGE_SIZE = 10
    }

    override fun getRefreshKey(state: PagingState<Int, Transactions>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Derives the refresh key from the page nearest the anchor: its prevKey plus 1, or,
            // when there is no previous page, its nextKey minus 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transactions> {
        val position = params.key ?: START_INDEX
        return try {
            // A failed repository result is rethrown and reaches LoadResult.Error, like other
            // thrown exceptions.
            val transactions = repo.getTransactionsGroupedByDate(goalId, position, params.loadSize).getOrThrow().orEmpty()
            // An empty page ends paging. Otherwise the key advances by loadSize divided by 10; for
            // example, a load of 30 from key 0 gives next key 3, and a later load of 10 from key 3
            // gives 4.
            val nextKey = if (transactions.isEmpty()) null else position + (params.loadSize / TRANSACTION_PAGE_SIZE)
            // Only key 0 has no earlier page.
            val prevKey = if (position != START_INDEX) position - 1 else null
            LoadResult.Page(
                data = transactions,
                prevKey = prevKey,
                nextKey = nextKey,
                itemsBefore = PagingSource.LoadResult.Page.COUNT_UNDEFINED,
                itemsAfter = PagingSource.LoadResult.Page.COUNT_UNDEFINED
        )
        } catch (e: Exception) {
            Logger.instance.log("load: exception $e")
            LoadResult.Error(e)
        }
    }
}
