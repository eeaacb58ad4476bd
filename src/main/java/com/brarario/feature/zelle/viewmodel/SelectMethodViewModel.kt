package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.viewModelScope

import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.usecases.GetProfileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SelectMethodViewModel(
    getProfileUseCase: GetProfileUseCase,
    zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?,
) :
    ProfileBaseViewModel(
        getProfileUseCase,
        zelleState,
        globalState
    ) {

    /**
     * Replay of 1 lets a collector that subscribes after buildSortedTokens still receive the
     * latest list.
     */
    private val _sortedTokensFlow = MutableSharedFlow<List<CustomerToken>?>(replay = 1)

    /**
     * Stays null until buildSortedTokens runs, so the getters below return null before then.
     */
    private var sortedTokens: List<CustomerToken>? = null


    /**
     * The function `getPendingPaymentsExist` checks if there are any tokens with pending payments.
     *
     * @return The function `getPendingPaymentsExist` returns a boolean value. It returns `true` if
     * there is at least one token in the `tokens` list with a `pendingPaymentCount` greater than 0,
     * and `false` otherwise.
     */
    private fun getPendingPaymentsExist(): Boolean{
        // Null counts are dropped, so true only when at least one token has a count above 0.
        var exist = false
        globalState?.profile?.tokens?.let {
            if (it.isNotEmpty()) {
                val totalPayments = it.mapNotNull { token ->
                    token.pendingPaymentCount
                }.count { count ->
                    count > 0
                }
                if (totalPayments > 0) {
                    exist = true
                }
            }
        }
        return exist
    }

    /**
     * Builds a list of sorted tokens based on their value, type, and pending payment count, and
     * updates a shared flow with the result.
     */
    fun buildSortedTokens(){
        // Each sort is stable, so the last key wins. The order is pending count descending, then
        // type descending, then value ascending. Tokens with a null pending count sort after those
        // with a count.
        sortedTokens = globalState?.profile?.tokens
            ?.sortedBy { it.value }
            ?.sortedByDescending { it.type }
            ?.sortedByDescending { it.pendingPaymentCount }


        viewModelScope.launch { _sortedTokensFlow.emit(sortedTokens)  }

    }


    /**
     * Fetches the profile if none is loaded yet or if `profileWithMNO` is false.
     */
    fun fetchProfileIfNeeded() {
        // Only an explicit false refetches; a null profileWithMNO alone does not.
        if (globalState?.profile == null || globalState?.profileWithMNO == false) {
            fetchProfile(true)
        }
    }

    /**
     * Returns the first token from the sorted list of tokens, or null if the list is empty or null.
     *
     * @return The function `getFirstToken()` returns the first token in the `sortedTokens` list, if it
     * exists. If the `sortedTokens` list is `null` or empty, the function returns `null`.
     */
    fun getFirstToken() : CustomerToken?{
        return if (sortedTokens?.isNotEmpty() == true)
            sortedTokens?.get(0)
        else
            null
    }

    /**
     * Returns the token at the specified index from the sorted list of tokens, or null if the list is
     * null.
     *
     * @param tokenIdx The index of the token in the `sortedTokens` list that is being retrieved.
     * @return A `CustomerToken` object at the specified index (`tokenIdx`) in the `sortedTokens` list.
     * If `sortedTokens` is null, it returns null.
     */
    fun getSelectedToken( tokenIdx: Int): CustomerToken? {
        // Only a null list gives null. An index outside the list throws instead.
        return sortedTokens?.get(tokenIdx)
    }

    /**
     * Returns the sorted tokens as a read-only shared flow.
     *
     * @return The `_sortedTokensFlow` property exposed as a `SharedFlow`.
     */
     fun getSortedTokensFlow(): SharedFlow<List<CustomerToken>?> = _sortedTokensFlow

    /**
     * This function returns the index of a given CustomerToken in a sorted list of tokens.
     *
     * @param token The parameter "token" is an instance of the class "CustomerToken". It is used to
     * represent a customer token in the code.
     * @return The function `getTokenIndex` returns the index of the given `CustomerToken` object in the
     * `sortedTokens` list, if it exists. If the `sortedTokens` list is null, it returns null.
     */
    fun getTokenIndex(token: CustomerToken): Int?{
        // Matches by equals and returns -1 when the token is not in the list.
        return sortedTokens?.indexOf(token)
    }

    /**
     * Returns a boolean value indicating whether the view model is currently loading data.
     *
     * @return The function `isLoading()` returns a boolean value indicating whether the view
     * model is currently in a loading state or not. If the `loading` value is `null`, it returns
     * `false`.
     */
    fun isLoading(): Boolean{
        // A null loading value counts as not loading.
        return loading.value ?: false
    }

    /**
     * Determines whether to show a dialog based on the existence of pending payments and the selected
     * token.
     *
     * @param selectedToken `selectedToken` is a parameter of type `CustomerToken?`, which represents a
     * token that has been selected by the user. The function `shouldShowDialog` returns `true` if any
     * token has pending payments and the selected token has no pending payment count greater than 0.
     * @return The function `shouldShowDialog` returns a boolean value indicating whether a dialog should
     * be shown or not based on the existence of pending payments and the selected token's payment count.
     */
    fun shouldShowDialog(selectedToken: CustomerToken?): Boolean{
        // True when some token has pending payments and the selected token is null or has none
        // pending.
        if (getPendingPaymentsExist()){
            selectedToken?.pendingPaymentCount?.let {
                if (it > 0){
                    return false
                }
            }
            return true
        }
        return false
    }
}
