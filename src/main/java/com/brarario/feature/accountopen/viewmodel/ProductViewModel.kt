/*
 * Loads the account-opening product catalog and disclosure text through ProductDataSource and
 * publishes the results, failures and close requests as shared flows for the UI to collect.
 * fetchProductsFile passes a non-empty product list to updateProductsForSegment. That method puts
 * the customer segment's account types ahead of each product's sub-account types, picks a
 * preselected account from the deeplink or the custom JSON, and then emits the list. Network
 * errors and empty data go to the exception flow instead. deeplinkAccountType is shared state: the
 * deeplink match is tried first, and the custom data is used only while it is still null.
 */
package com.brarario.feature.accountopen.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.accountopen.extensions.general.failureToException
import com.brarario.feature.accountopen.models.AccountOpenException
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.models.account.CustomerAccountSegment
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.models.account.getAccountType
import com.brarario.feature.accountopen.network.repository.ProductDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class ProductViewModel(
    private val dataSource: ProductDataSource,
    internal val customerSegment: CustomerAccountSegment = CustomerAccountSegment.RETAIL,
    private val accountTypeDeeplink: String?,
    private val customAccountData: String?,
    val analytics: AnalyticsProviding = AnalyticsProvider(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * There is no replay or buffer, so an emit made while nothing is collecting is dropped.
     */
    private val _closeAccountOpenFlow = MutableSharedFlow<Boolean>()
    val closeAccountOpenFlow: MutableSharedFlow<Boolean>
        get() = _closeAccountOpenFlow

    /**
     * replay = 1 lets a collector that subscribes later still receive the last product list. The
     * other flows lose emissions made while nothing is collecting.
     */
    private val _products = MutableSharedFlow<List<Product>>(replay = 1)
    val products: SharedFlow<List<Product>>
        get() = _products

    private val _disclosures = MutableSharedFlow<String>()
    val disclosures: SharedFlow<String>
        get() = _disclosures

    private val _exception = MutableSharedFlow<AccountOpenException>()
    val exception: SharedFlow<AccountOpenException>
        get() = _exception

    var didLaunchBrowser: Boolean = false
    /**
     * Filled by handleDeepLinkedAccount or handleCustomAccountData. Once it is non-null, later
     * calls to either handler return without changing it.
     */
    var deeplinkAccountType: AccountOpenItem? = null

    fun closeAccountOpenFlow() {
        viewModelScope.launch {
            _closeAccountOpenFlow.emit(true)
        }
    }

    fun fetchProductsFile() {
        viewModelScope.launch {
            // The fetch runs on viewModelScope's own dispatcher. Only the segment processing in
            // updateProductsForSegment switches to dispatcher.
            when (val result = dataSource.fetchProductsFile()) {
                is NetworkResult.Success -> {
                    if (result.response.isEmpty()) {
                        _exception.emit(AccountOpenException(errorMessage = "empty products file"))
                    } else {
                        updateProductsForSegment(result.response)
                    }
                }

                is NetworkResult.Error -> {
                    val exception = result.failureToException()
                    _exception.emit(exception)
                }
            }
        }
    }

    fun fetchDisclosures(path: String) {
        // The whole block runs on dispatcher because it also reads the response body into a
        // string.
        viewModelScope.launch(context = dispatcher) {
            when (val result = dataSource.fetchDisclosures(path)) {
                is NetworkResult.Success -> {
                    val disclosuresData = result.response.string()
                    // A body of only whitespace counts as empty and becomes an exception rather
                    // than disclosures.
                    if (disclosuresData.isBlank()) {
                        _exception.emit(AccountOpenException(errorMessage = "Empty disclosures data"))
                    } else {
                        _disclosures.emit(disclosuresData)
                    }
                }

                is NetworkResult.Error -> {
                    val exception = result.failureToException()
                    _exception.emit(exception)
                }
            }
        }
    }
    @VisibleForTesting
    internal fun handleDeepLinkedAccount(products: List<Product>) {
        if (!accountTypeDeeplink.isNullOrBlank() && deeplinkAccountType == null) {
            // The loop does not stop at the first match. A product whose identifier name equals
            // the deeplink, ignoring case, is chosen. Any other product triggers the list-wide
            // getAccountType lookup, which is assigned when it is non-null. The value left after
            // the last product wins.
            products.forEach {
                if (accountTypeDeeplink.equals(it.accountTypeIdentifier?.name, ignoreCase = true)) {
                    deeplinkAccountType = it
                } else {
                    val accountType = products.getAccountType(accountTypeDeeplink)
                    if (accountType != null) { deeplinkAccountType = accountType }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun handleCustomAccountData(products: List<Product>) {
        if (customAccountData != null && customAccountData.isNotBlank() && deeplinkAccountType == null) {
            val acctType: AccountType? = try {
                // The JSON must be a list of nullable AccountType, and only its first element is
                // used. For example, "[]", "[null]" or malformed text all yield null, so the
                // method returns early.
                Json.decodeFromString(ListSerializer(AccountType.serializer().nullable), customAccountData).firstOrNull()
            } catch (_: Exception) {
                null
            }
            if (acctType == null) return
            // The parsed type is kept even if it has no type name or no product matches it.
            deeplinkAccountType = acctType
            if (acctType.type == null || acctType.type.isBlank()) return

            val existingProduct = products.getAccountType(acctType.type)
            // When a product of the same type exists, the choice becomes that product combined
            // with the custom data.
            existingProduct?.let { deeplinkAccountType = it.combine(acctType) }
        }
    }

    private suspend fun updateProductsForSegment(products: List<Product>) {
        withContext(context = dispatcher) {
            val newProducts = mutableListOf<Product>()
            products.forEach { product ->
                val accountTypesForSegment = product.getAccountTypesForSegment(customerSegment) ?: emptyList()
                if (accountTypesForSegment.isNotEmpty()) {
                    // If subAccountTypes is null, the copy keeps null and the segment types are
                    // dropped. For example, subs [A] and segment types [S1, S2] give [S1, S2, A].
                    val currentSubAccountTypes = product.subAccountTypes?.toMutableList()
                    currentSubAccountTypes?.addAll(0, accountTypesForSegment)
                    newProducts.add(product.copy(subAccountTypes = currentSubAccountTypes))
                } else {
                    newProducts.add(product)
                }
            }
            // Both handlers receive the unmodified input list, not newProducts. They run before
            // the emit, so deeplinkAccountType is already set when collectors see the products.
            handleDeepLinkedAccount(products)
            handleCustomAccountData(products)
            _products.emit(newProducts)
        }
    }
}
