/*
 * Turns the stored recipient list into one flat display list of section letters followed by their
 * recipients. At creation it forwards the use case's errors and loading state into its own flows,
 * then loads recipients. Recipients come from the cached list in ZelleStateData, or from the use
 * case when that cache is empty. Filter changes re-run the same grouping over the cached list and
 * emit a fresh list each time.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.CompareContacts
import com.brarario.feature.zelle.utils.Formatters
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ManageRecipientsViewModel(
    private val useCase: ManageRecipientUseCase,
    private val zelleState: ZelleStateData
) : ViewModel() {

    /**
     * Replay of one lets a collector that subscribes late still receive the most recent error
     * event.
     */
    private val _error = MutableSharedFlow<Event<String>>(replay = 1)
    private val _fullScreenSpinner = MutableStateFlow(false)
    private val _checkForZrc = MutableStateFlow(false)

    /** list items flow gate for client code */
    private val _managedRecipientsList =
        MutableSharedFlow<List<Any>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The error and loading collectors are launched before fetchManageRecipients starts its own
     * coroutine.
     */
    init {
        viewModelScope.launch {
            useCase.error.collect(_error::emit)
        }

        viewModelScope.launch {
            useCase.loading
                .collect { isLoading ->
                    _fullScreenSpinner.value = isLoading
                }
        }

        fetchManageRecipients()
    }

    val error: MutableSharedFlow<Event<String>>
        get() = _error

    /** spinner show/hide gate for client code */
    val fullScreenSpinner: StateFlow<Boolean>
        get() = _fullScreenSpinner

    /** check for ZRC trigger gate for client code (ONLY emits once) */
    val checkForZrcFlow: StateFlow<Boolean>
        get() = _checkForZrc

    val managedRecipientsFlow: MutableSharedFlow<List<Any>>
        get() = _managedRecipientsList

    /**
     * Runs on the IO dispatcher. A null result from the use case emits no list and leaves the
     * cache untouched, but checkForZrc is still set to true afterwards.
     */
    private fun fetchManageRecipients() {
        viewModelScope.launch(Dispatchers.IO) {
            if (zelleState.manageRecipientsList.isNotEmpty()) {
                matchToSectionsListItems(zelleState.manageRecipientsList)
            } else {
                useCase.execute()?.let {
                    zelleState.setManageRecipients(it)
                    matchToSectionsListItems(it)
                }
            }
            _checkForZrc.emit(true)

        }

    }

    /**
     * The keyword must already be lowercase. Name fields and the raw token are compared
     * lowercased, the token is also compared in its formatted phone form, and null fields never
     * match.
     */
    private fun ManagedRecipient.matchesFilter(keyword: String): Boolean {
        return lastName?.lowercase()?.contains(keyword) ?: false
                || firstName?.lowercase()?.contains(keyword) ?: false
                || businessName?.lowercase()?.contains(keyword) ?: false
                || token?.let { Formatters.formatPhoneNumber(it).contains(keyword) } ?: false
                || token?.lowercase()?.contains(keyword) ?: false
    }

    /**
     * When the cache is empty, that empty list is returned unfiltered.
     */
    private fun getFilteredManageRecipients(recipientsFilterText: String): List<ManagedRecipient> {
        val keyword = recipientsFilterText.lowercase()
        return if (zelleState.manageRecipientsList.isNotEmpty()) {
            zelleState.manageRecipientsList.filter { it.matchesFilter(keyword) }
        } else zelleState.manageRecipientsList

    }

    /**
     * Recipients are grouped by normalizedFirstLetter, duplicates are dropped using equals, and
     * each group is sorted with the CompareContacts comparator.
     */
    private fun groupBySections(manageRecipients: List<ManagedRecipient>): Map<Char, List<ManagedRecipient>> =
        manageRecipients.groupBy { it.normalizedFirstLetter }.mapValues { (_, items) ->
            items.distinct().sortedWith(
                CompareContacts.getSortBy()
            )
        }

    /**
     * The TreeMap sorts section keys by char value, so '#' (35) would come before letters. For
     * keys 'A', '#' and 'B', the output is A plus its items, B plus its items, then # plus its
     * items.
     */
    private fun matchToSectionsListItems(manageRecipients: List<ManagedRecipient>) {
        val recipientsListItems = mutableListOf<Any>()
        val invalidRecipientsListItems = mutableListOf<Any>()

        TreeMap(groupBySections(manageRecipients)).forEach { (key, contacts) ->
            if (key == '#') {
                invalidRecipientsListItems.add(key)
                invalidRecipientsListItems.addAll(contacts)
            } else {
                recipientsListItems.add(key)
                recipientsListItems.addAll(contacts)
            }
        }
        recipientsListItems.addAll(invalidRecipientsListItems)

        // With replay 1 and DROP_OLDEST, tryEmit does not fail; it replaces the previously
        // replayed list.
        _managedRecipientsList.tryEmit(recipientsListItems)
    }

    /**
     * Text that is blank once newlines are removed restores the full cached list instead of
     * filtering.
     */
    fun setFilterText(filter: String) {
        if (filter.replace("\n", "").isNotBlank()) {
            matchToSectionsListItems(getFilteredManageRecipients(filter))
        } else matchToSectionsListItems(zelleState.manageRecipientsList)
    }
}
