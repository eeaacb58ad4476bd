/*
 * Backs a payee search screen. prepare() clears earlier output, sets the app bar and loads global
 * payees in the background into an in-memory list. Later searches filter that list by a
 * case-insensitive name match. The spinner state follows the interactor's loading flag through a
 * mediator set up at construction. Picking a payee, or none, rebuilds the shared payeeState and
 * emits a navigation action id.
 */
package com.brarario.feature.movemoney.viewmodel.manage.payees

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.safeExceptionHandler
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.model.payee.PayeeAddress
import com.brarario.feature.movemoney.repository.GlobalPayeeInteractor
import com.brarario.feature.movemoney.repository.PayeeState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PayeeSearchViewModel(
    private val interactor: GlobalPayeeInteractor,
    private val payeeState: PayeeState = PayeeState
): ViewModel() {

    private val _payeeDataHolders = MutableLiveData<List<PayeeDataHolder>?>()

    private val _navigationDestination = MutableLiveData<Int?>()

    private val _payeeError = MutableLiveData<StringResource?>()

    private val _payeeSearchTerm = MutableLiveData<String?>()

    private val _loading = MediatorLiveData<LoadingSpinnerState?>()

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo>
        get() = _appBarInfo

    val payeeDataHolders: LiveData<List<PayeeDataHolder>?>
        get() = _payeeDataHolders

    val navigationDestination: LiveData<Int?>
        get() = _navigationDestination

    val payeeError: LiveData<StringResource?>
        get() = _payeeError

    val payeeSearchTerm: LiveData<String?>
        get() = _payeeSearchTerm

    val loading: LiveData<LoadingSpinnerState?>
        get() = _loading

    /**
     * Filled only when the global payee load succeeds. Until then, or after an error, it stays
     * empty, so every search yields an empty list and no picked payee is marked global.
     */
    private var defaultPayeeDataHolders: List<PayeeDataHolder> = listOf()

    init {
        // Each change of the interactor's flag becomes a fresh spinner state, with visible taken
        // from the flag. A mediator forwards values only while it is observed.
        _loading.addSource(interactor.loading) {
            _loading.value = LoadingSpinnerState(
                visible = it,
                contentDescription = StringResource(R.string.cd_loading_payees),
                completedContentDescription = StringResource(R.string.cd_finish_loading_payees)
            )
        }
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(R.string.page_title_payee_search),
            true,
            false
        )
    }

    private fun preparePayeeDataHolders() {
        // Failures while loading the global payees are ignored
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        }

        viewModelScope.launch(exceptionHandler) {
            when (val payeesResource = interactor.getGlobalPayees()) {
                is Resource.Success -> {
                    defaultPayeeDataHolders = payeesResource.data.map { PayeeDataHolder(it) }
                }
                is Resource.Error -> {
                    // The error text uses errorHandlerMessage when it is non-null, otherwise
                    // message.
                    _payeeError.value = StringResource(payeesResource.errorHandlerMessage ?: payeesResource.message)
                }
            }
        }
    }

    /**
     * Clearing these before each prepare() stops a reused ViewModel from replaying the last
     * visit's navigation, results, error or term to new observers.
     */
    private fun reset() {
        _navigationDestination.value = null
        _payeeDataHolders.value = null
        _payeeError.value = null
        _payeeSearchTerm.value = null
    }

    fun clearSearchTerm() {
        _payeeSearchTerm.value = null
        _payeeDataHolders.value = null
    }

    fun prepare() {
        reset()
        prepareAppBarInfo()
        preparePayeeDataHolders()
    }

    /**
     * If no term is stored, this just clears the results.
     */
    fun refreshSearch() {
        searchPayeesAndUpdateItemViews(payeeSearchTerm.value)
    }

    fun searchPayeesAndUpdateItemViews(searchTerm: String?) {
        viewModelScope.launch(safeExceptionHandler) {
            // A null or empty term clears the results but leaves the stored term unchanged. For
            // example, "bank" matches "First Bank" and "BANKCO", and a payee with a null name
            // never matches.
            if (!searchTerm.isNullOrEmpty()) {
                _payeeSearchTerm.value = searchTerm
                val dataHolders = defaultPayeeDataHolders.filter {
                    it.payee.name?.contains(
                        searchTerm,
                        true
                    ) == true
                }
                _payeeDataHolders.value = dataHolders
            } else {
                _payeeDataHolders.value = null
            }
        }
    }

    fun selectedPayee(payee: Payee? = null) {
        payeeState.reset()
        payeeState.isGlobalPayee = false
        payeeState.isEditing = false
        payeeState.address = PayeeAddress()

        if (payee != null) {
            payeeState.name = payee.name

            // The labelled run lets return@inner stop at the first name match without leaving
            // selectedPayee, so navigation below still happens. payeeType is taken from the
            // argument, not from the matched holder.
            run inner@ {
                defaultPayeeDataHolders.forEach {
                    if (it.payee.name == payee.name) {
                        payeeState.isGlobalPayee = true
                        payeeState.payeeType = payee.payeeType
                        return@inner
                    }
                }
            }
        }

        // The next prepare() sets this back to null.
        _navigationDestination.value = R.id.mmAction_fragment_payee_search_to_payeeModifyFragment
    }

}
