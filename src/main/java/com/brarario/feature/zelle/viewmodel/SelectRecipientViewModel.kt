/*
 * Holds the state for choosing a payment recipient: device contacts cached in zelleState, recent
 * recipients read from the global profile, and one filter text that narrows both. Contacts reach
 * the UI through contactsList. setContacts fills it once from a Cursor, and setFilterText swaps in
 * a filtered or full list. Selecting a recipient stores it in the shared SendMoneyState and starts
 * a match call whose result, loading and error states come back through LiveData. prepare links
 * whatever contacts are currently published, so its effect depends on whether setContacts or a
 * filter ran first.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * sendMoneyState defaults to the SendMoneyState singleton, so the recipient fields written here
 * are visible to every other user of that object.
 */
class SelectRecipientViewModel constructor(
    val sendMoneyState: SendMoneyState = SendMoneyState,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?,
    private var matchRecipientUseCase: MatchRecipientUseCase,
    private val featureFlagProvider: ZelleFeatureFlagProvider
) : ViewModel() {

    /**
     * Replaced wholesale by refreshRecentRecipients, and ContactUtils links contacts and managed
     * recipients onto the elements of this list.
     */
    var recentRecipients: List<Recipient>

    private val _contactsList: MutableLiveData<ContactsList> = MutableLiveData(ContactsList(zelleState.contacts, false))
    val contactsList: LiveData<ContactsList>
        get() = _contactsList

    private var filterText = ""
    /**
     * Caps the unfiltered recent-recipient list at six entries, while filtered results are
     * returned uncapped.
     */
    private val maxLimit = 6

    private val _loading: MediatorLiveData<Boolean> = MediatorLiveData()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _error = MediatorLiveData<Event<String>>()
    val error: LiveData<Event<String>>
        get() = _error

    private val _matchRecipientResult: MutableLiveData<MatchedRecipient?> = MutableLiveData(null)
    val matchedRecipientResult: LiveData<MatchedRecipient?>
        get() = _matchRecipientResult

    /**
     * Any uncaught failure in a launched match call posts one fixed error message and sets loading
     * back to false.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _error.postValue(Event("Select Recipient Error"))
            _loading.value = false
        }
    }

    init {
        recentRecipients = globalState?.profile?.recentRecipients ?: emptyList()

        // Forwards the use case's loading and error values, but MediatorLiveData only receives
        // from its sources while it has active observers.
        _loading.addSource(matchRecipientUseCase.loading) {
            _loading.value = it
        }
        _error.addSource(matchRecipientUseCase.error) {
            _error.postValue(it)
        }
    }

    /**
     * Name and sortable token are compared in lowercase, but the formatted phone token is compared
     * as is, so only the lowercased filter text can match it.
     */
    private fun getFilteredContacts(filter: String): List<Contact> {
        val lowercaseFilter = filter.lowercase()
        return zelleState.contacts.filter { contact ->
            (contact.displayName.lowercase().contains(lowercaseFilter)
                    || contact.sortableToken.lowercase().contains(lowercaseFilter)
                    || Formatters.formatPhoneNumber(contact.token).contains(lowercaseFilter)
                    )
        }
    }

    /**
     * Emptying the cache makes the next setContacts reload contacts from its cursor instead of
     * reusing the cached list.
     */
    fun forceContactListRefresh() {
        zelleState.contacts = emptyList()
        _contactsList.value = ContactsList(zelleState.contacts, false)
    }

    /**
     * For example, with an empty filter and ten recent recipients, the first six are returned, and
     * with the filter "ann", every match is returned. A null token is formatted as an empty
     * string.
     */
    fun getFilteredRecipients(): List<Recipient> {
        val lowercaseFilter = filterText.lowercase()
        if (lowercaseFilter.isNotEmpty()) {
            return recentRecipients.filter { recipient ->
                (recipient.name?.lowercase()?.contains(lowercaseFilter) == true
                        || recipient.recipientToken?.lowercase()?.contains(lowercaseFilter) == true
                        || Formatters.formatPhoneNumber(recipient.recipientToken ?: "").contains(lowercaseFilter)
                        )
            }
        }

        return recentRecipients.take(n = maxLimit)
    }

    fun getQrCodeIsEnabled(): Boolean = featureFlagProvider.isFeatureEnabled(flag = ZelleFeatureFlag.QR_CODE)

    fun getRequestMoney() = sendMoneyState.requestMoney

    fun getSelectedRecipient() = sendMoneyState.selectedRecipient

    fun prepare() {
        refreshRecentRecipients()
        ContactUtils.linkContactToRecipient(contactsList.value?.contacts, recentRecipients)
        ContactUtils.linkManagedRecipientToRecipient(zelleState.manageRecipientsList, recentRecipients)
    }

    fun refreshRecentRecipients() {
        recentRecipients = globalState?.profile?.recentRecipients ?: emptyList()
    }

    fun resetContactFilterList() {
        _contactsList.value = ContactsList(zelleState.contacts, false)
    }

    fun resetRecipients() {
        _matchRecipientResult.postValue(null)
        sendMoneyState.selectedRecipient = null
        sendMoneyState.matchedRecipient = null
    }

    fun setContacts(cursor: Cursor?) {
        val currentContacts = zelleState.contacts
        // The cursor is read only when the cache is empty, so a cached list causes the passed
        // cursor to be ignored.
        val contacts = if (currentContacts.isNotEmpty()) {
            currentContacts
        } else {
            val list = ContactUtils.loadContactsFromCursor(cursor)
            zelleState.contacts = list
            list
        }
        _contactsList.value = ContactsList(contacts, false)
        // Linking uses the profile's current list, not recentRecipients, and the two can differ
        // until refreshRecentRecipients runs.
        ContactUtils.linkContactToRecipient(contacts, globalState?.profile?.recentRecipients)
        ContactUtils.linkManagedRecipientToRecipient(
            zelleState.manageRecipientsList,
            globalState?.profile?.recentRecipients
        )
    }

    fun setFilterText(filter: String) {
        // Newlines are removed first, and input that is blank afterwards clears the filter and
        // publishes the full list with filtered set to false. Because postValue delivers later, a
        // value set directly in the meantime can be overwritten.
        val strippedFilterText = filter.replace("\n", "")
        if (!strippedFilterText.isBlank()) {
            filterText = strippedFilterText
            _contactsList.postValue(ContactsList(getFilteredContacts(strippedFilterText), true))
        } else {
            filterText = ""
            _contactsList.postValue(ContactsList(zelleState.contacts, false))
        }
    }

    fun setMatchedRecipient(matchedRecipient: MatchedRecipient) {
        sendMoneyState.matchedRecipient = matchedRecipient
    }

    fun setSelectedRecipient(selectedRecipient: Recipient) {
        // The recipient is stored before the match call, and a null response leaves the previous
        // match result unchanged.
        sendMoneyState.selectedRecipient = selectedRecipient

        viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            val matchedRecipientResponse = matchRecipientUseCase.execute(selectedRecipient, false)
            if (matchedRecipientResponse != null) {
                _matchRecipientResult.postValue(matchedRecipientResponse)
            }
        }
    }

    /**
     * filtered is true only for lists built from nonblank filter text.
     */
    data class ContactsList(val contacts: List<Contact>, val filtered: Boolean)
}
