/*
 * Fetches ZRC token lists for three sources (phone contacts, profile recipients and managed
 * recipients) through GetZelleReadyContactsUseCase, stores them in the shared ZelleReadyState,
 * publishes them to observers and caches them in SharedPreferences with a write time. Contact and
 * profile loads first need zrcState.zrcEnabled, then pass readyToCallZRCUseCase, which refuses
 * once loading has left NEW, refills an empty in-memory list from cache, and allows a network call
 * only when the cached time is too old. Every response goes through updateResponse, which
 * normalizes the tokens and hands them to updateContactsAndRecipientsWithZRC to update state,
 * notify observers and write the cache. Contact tokens are sent in chunks, and two counters make
 * sure the contacts loading state ends and the cache is written only after every chunk has
 * answered. Feature flags are read in init and again on each FEATURE_FLAGS_UPDATED event.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.enums.Loading
import com.brarario.feature.zelle.enums.ZrcType
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.ZelleConstants
import com.brarario.feature.zelle.model.ZelleReadyContactsRequest
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.usecases.GetZelleReadyContactsUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagKeys
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.utils.normalizedToken
import util.DateComparisons.createJson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * When globalState or its customIdFromProfile is null, loadZRCWhenProfileReady and
 * loadZRCManageRecipients do nothing at all.
 */
class ZrcViewModel(
    private val getZelleReadyContactsUseCase: GetZelleReadyContactsUseCase,
    private val sharedPref: SharedPreferences,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?,
    private val zrcState: ZelleReadyState,
    private val zellefeatureFlagUtils: ZelleFeatureFlagUtils
) : ViewModel() {
    var contacts: List<Contact> = emptyList()
    /**
     * Used only to decode cached lists; setZRCListCache encodes with its own createJson(false)
     * built with the same argument.
     */
    private val serializer = createJson(false)
    /**
     * Mirrors the use case error LiveData by setting value directly, so the source must emit on
     * the main thread; the exception handler also writes here.
     */
    private val _error = MediatorLiveData<Event<String>>().apply {
        val setError: (Event<String>) -> Unit = { value = it }
        addSource(getZelleReadyContactsUseCase.error, setError)
    }
    val error: LiveData<Event<String>> = _error

    /**
     * Forwards the use case loading flag with postValue, so it can be fed from any thread.
     */
    private val _loading = MediatorLiveData<Boolean>().apply {
        val setLoading: (Boolean) -> Unit = { postValue(it) }
        addSource(getZelleReadyContactsUseCase.loading, setLoading)
    }

    /**
     * Declared as MediatorLiveData but has no sources; updatelocalZrc writes it like a plain
     * MutableLiveData.
     */
    private val _contactsZrc: MutableLiveData<List<String>> = MediatorLiveData()
    val contactsZrc: LiveData<List<String>> = _contactsZrc

    private val _recipientsZrc: MutableLiveData<List<String>> = MediatorLiveData()
    val recipientsZrc: LiveData<List<String>> = _recipientsZrc

    /**
     * No replay, so a list emitted before anyone collects getManageRecipientsZrcFlow is lost.
     */
    private val _manageRecipientsZrc = MutableSharedFlow<List<String>>()

    /**
     * Received counts only non-null contact responses, and Total is set by doloadZRCForContacts;
     * the default of 1 lets a single request count as complete.
     */
    var contactSplitPartsReceived = 0
    var contactSplitPartsTotal = 1

    /**
     * Any exception in a load coroutine raises an error event and clears _loading; the zrcState
     * loading fields are left unchanged, so readyToCallZRCUseCase still sees that type as started.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _error.value = Event("Zelle ZRC loading Error")
        _loading.postValue(false)
    }

    /**
     * A null result is ignored and not counted. The counter is raised before the completion check
     * so that the last chunk both sets END and, inside updateContactsAndRecipientsWithZRC, writes
     * the combined cache. For example, with three chunks the third response to arrive, in any
     * order, triggers both.
     */
    fun retrieveContactZRC(zrcRequest: ZelleReadyContactsRequest, nThPart: Int) {
        viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            val result = getZelleReadyContactsUseCase.execute(zrcRequest)
            result?.let {
                receivedContactPartsIncreaseOne()
                if (contactPartsReceivedAll()) setLoadingState(ZrcType.ZRC_CONTACTS, Loading.END)
                updateResponse(it.contacts, ZrcType.ZRC_CONTACTS, nThPart)
            }
        }
    }

    /**
     * Unlike the other two types, this skips the zrcEnabled and readiness checks and always calls
     * the use case; it always sends a single request, so the part index is 0.
     */
    fun retrieveManageRecipientsZRC(zrcRequest: ZelleReadyContactsRequest) {
        val type = ZrcType.ZRC_MANAGE_RECIPIENTS
        viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            val result = getZelleReadyContactsUseCase.execute(zrcRequest)
            result?.let {
                setLoadingState(type, Loading.END)
                updateResponse(it.contacts, type, 0)
            }
        }
    }

    /**
     * These three zrcState fields are what zrcLoadingStarted reads to block repeat fetches.
     */
    private fun setLoadingState(zrcType: ZrcType, state: Loading) {
        when (zrcType) {
            ZrcType.ZRC_CONTACTS -> zrcState.contactZrcLoading = state
            ZrcType.ZRC_RECIPIENTS -> zrcState.profileZrcLoading = state
            ZrcType.ZRC_MANAGE_RECIPIENTS -> zrcState.manageRecipientZrcLoading = state
        }
    }

    fun retrieveRecipientsZRC(zrcRequest: ZelleReadyContactsRequest) {

        // When the flag is off this returns silently without launching.
        if (zrcState.zrcEnabled) viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            getZelleReadyContactsUseCase.execute(zrcRequest)?.let {
                val type = ZrcType.ZRC_RECIPIENTS
                setLoadingState(type, Loading.END)
                updateResponse(it.contacts, type, 0)
            }
        }
    }

    private fun updateResponse(contactTokens: List<String>, zrcType: ZrcType, nThPart: Int) {
        // An empty response changes nothing: no state, no observer update, and no cache write, so
        // the cache time is not refreshed either.
        if (contactTokens.isEmpty()) return
        val zrcMap = contactTokens.map { it.normalizedToken }
        updateContactsAndRecipientsWithZRC(zrcMap, zrcType, nThPart)
    }

    private fun receivedContactPartsIncreaseOne() {
        contactSplitPartsReceived += 1
    }

    private fun contactPartsReceivedAll(): Boolean {
        return (contactSplitPartsTotal == contactSplitPartsReceived)
    }

    fun updateContactsAndRecipientsWithZRC(
        tokenList: List<String>,
        zrcType: ZrcType,
        nThPart: Int
    ) {
        // State is updated first so that updatelocalZrc publishes the new list. Contacts and
        // manage recipients cache the full state list, while recipients cache only this response's
        // tokens.
        zrcState.setupZRCListInZelleState(tokenList, zrcType, nThPart)
        updatelocalZrc(zrcType)
        when (zrcType) {
            ZrcType.ZRC_CONTACTS -> {
                if (contactPartsReceivedAll()) setZRCListCache(zrcState.zrcForContacts, zrcType)
            }

            ZrcType.ZRC_RECIPIENTS -> setZRCListCache(tokenList, zrcType)
            ZrcType.ZRC_MANAGE_RECIPIENTS -> setZRCListCache(
                zrcState.zrcForManageRecipient,
                zrcType
            )
        }
    }

    internal fun updateFlags() {
        // The map is rebuilt from every ZelleFeatureFlagKeys entry on each call. The two enable
        // switches below are only written while false, so once true they stay true even if the
        // flag later turns off.
        zellefeatureFlagUtils.flagMap.clear()
        for (keys in ZelleFeatureFlagKeys.values()) {
            zellefeatureFlagUtils.flagMap[keys.flagKey] =
                FFLDManager.enabledFor(keys.flagKey, keys.defaultValue)
        }

        if (!zrcState.zrcEnabled) zrcState.zrcEnabled =
            zellefeatureFlagUtils.getFlagValue("digital-zelle-ready-contacts-enabled")

        if (!zelleState.manageRecipientsEnabled) {
            zelleState.manageRecipientsEnabled =
                zellefeatureFlagUtils.getFlagValue("digital-zelle-manage-recipients-enabled")
        }
    }

    fun updatelocalZrc(zrcType: ZrcType) {
        when (zrcType) {
            ZrcType.ZRC_CONTACTS -> _contactsZrc.postValue(zrcState.zrcForContacts)
            ZrcType.ZRC_RECIPIENTS -> _recipientsZrc.postValue(zrcState.zrcForRecipients)
            // emit suspends, so it is launched in viewModelScope; the two LiveData branches post
            // asynchronously instead.
            ZrcType.ZRC_MANAGE_RECIPIENTS -> viewModelScope.launch {
                _manageRecipientsZrc.emit(
                    zrcState.zrcForManageRecipient
                )
            }
        }
    }

    private fun setZRCListCache(zrcList: List<String>, zrcType: ZrcType) {
        // The list is stored as a JSON array with the current time. apply() writes asynchronously,
        // and this time is what isZrcCacheExpired compares against.
        val zrcTokenList = createJson(false).encodeToString(zrcList)
        val time: Long = System.currentTimeMillis()
        with(sharedPref.edit()) {
            putString(
                getTokenKey(zrcType),
                zrcTokenList
            )
            putLong(
                getTimeKey(zrcType),
                time
            )
            apply()
        }
    }

    /**
     * Each type has its own time key and token key, so the three caches expire and refresh
     * independently.
     */
    private fun getTimeKey(zrcType: ZrcType): String {
        return when (zrcType) {
            ZrcType.ZRC_CONTACTS -> "ZRC_CONTACTS_CACHING_TIME"
            ZrcType.ZRC_RECIPIENTS -> "ZRC_RECIPIENT_CACHING_TIME"
            ZrcType.ZRC_MANAGE_RECIPIENTS -> "ZRC_MANAGE_RECIPIENT_CACHING_TIME"
        }
    }

    private fun getTokenKey(zrcType: ZrcType): String {
        return when (zrcType) {
            ZrcType.ZRC_CONTACTS -> "ZRC_CONTACT_TOKENS"
            ZrcType.ZRC_RECIPIENTS -> ZelleConstants.ZRC_RECIPIENT_TOKENS
            ZrcType.ZRC_MANAGE_RECIPIENTS -> ZelleConstants.ZRC_MANAGE_RECIPIENT_TOKENS
        }
    }

    private fun getZrcEnabled(): Boolean {
        return zellefeatureFlagUtils.getFlagValue("digital-zelle-ready-contacts-enabled")
    }

    init {
        // updateFlags runs once at once; collect then suspends for the life of viewModelScope and
        // refreshes the flags on each update event, ignoring all other events.
        viewModelScope.launch {
            updateFlags()
            FFLDManager.notificationFlow.collect {
                when (it) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        updateFlags()
                    }

                    else -> {} // Other events are ignored.
                }
            }
        }
    }

    fun loadZRCForContacts(customerId: String) {
        if (!zrcState.zrcEnabled) return
        doloadZRCForContacts(customerId)
    }

    fun doloadZRCForContacts(customerId: String) {
        val contactTokens = getContactTokens()
        if (contactTokens.isEmpty()) return
        val type = ZrcType.ZRC_CONTACTS
        // START is set before any request so that later calls are refused while these chunks are
        // in flight.
        if (readyToCallZRCUseCase(type)) {
            setLoadingState(type, Loading.START)
            // The tokens are sent in parts of at most TOKENS_PER_REQUEST each
            contactSplitPartsTotal = (contactTokens.size - 1) / ZelleConstants.TOKENS_PER_REQUEST + 1
            for (nThPart in 0 until contactSplitPartsTotal) {
                val currentSlice =
                    contactTokens.subList(
                        nThPart * ZelleConstants.TOKENS_PER_REQUEST, minOf(
                            contactTokens.size,
                            (nThPart + 1) * ZelleConstants.TOKENS_PER_REQUEST
                        )
                    )
                // Each chunk launches its own coroutine, so the parts run in parallel and can
                // finish in any order.
                retrieveContactZRC(
                    ZelleReadyContactsRequest(customerId, currentSlice),
                    nThPart
                )
            }
        }
    }


    fun loadZRCWhenProfileReady(profile: Profile) {
        // Profile recipients load first and contacts second, each gated separately by zrcEnabled
        // and its own readiness check.
        globalState?.customIdFromProfile?.let { customId ->
            loadZRCForProfile(customId, profile)
            loadZRCForContacts(customId)
        }
    }

    fun loadZRCManageRecipients(manageRecipientList: List<ManagedRecipient>) {
        globalState?.customIdFromProfile?.let { customId ->
            doLoadZRCForManageRecipients(customId, manageRecipientList)
        }
    }

    fun doLoadZrcForProfile(customerId: String, profile: Profile) {
        val tokens = getRecipientTokensFromProfile(profile)
        if (tokens.isEmpty()) return
        if (readyToCallZRCUseCase(ZrcType.ZRC_RECIPIENTS)) {
            retrieveRecipientsZRC(ZelleReadyContactsRequest(customerId, tokens))
        }
    }

    fun doLoadZRCForManageRecipients(
        customerId: String,
        manageRecipientList: List<ManagedRecipient>
    ) {
        val tokens = getManageRecipientsTokens(manageRecipientList)
        if (tokens.isEmpty()) return
        retrieveManageRecipientsZRC(ZelleReadyContactsRequest(customerId, tokens))
    }

    fun loadZRCForProfile(customerId: String, profile: Profile) {
        if (!zrcState.zrcEnabled) return
        doLoadZrcForProfile(customerId, profile)
    }

    fun getManageRecipientsTokens(manageRecipientList: List<ManagedRecipient>): List<String> {
        return mutableListOf<String>().apply {
            // Null tokens are dropped, but duplicates are kept, unlike
            // getRecipientTokensFromProfile.
            manageRecipientList.map { it.token }.forEach { it -> it?.let { this.add(it) } }
        }
    }

    fun getManageRecipientsZrcFlow() = _manageRecipientsZrc

    /**
     * Collects recipient tokens from recent transactions, pending transactions and recent
     * recipients, skips nulls, then removes duplicates while keeping first-seen order.
     */
    fun getRecipientTokensFromProfile(profile: Profile): List<String> {
        return mutableListOf<String>().apply {
            addNonNullTokensIntoList(
                profile.recentTransactions,
                this
            )
            addNonNullTokensIntoList(
                profile.pendingTransactions,
                this
            )
            val tokenList = profile.recentRecipients?.map { it.recipientToken }
            tokenList?.forEach { it -> it?.let { this.add(it) } }
        }.toSet().toList()
    }

    fun getContactTokens(): List<String> {
        // Tokens are sent as stored; normalization happens only on the tokens that come back.
        return (zelleState.contacts.map { it.sortableToken }).toSet().toList()
    }

    private fun addNonNullTokensIntoList(
        zelleTransactionList: List<ZelleTransaction>,
        tokenList: MutableList<String>
    ): MutableList<String> {
        val tokens = zelleTransactionList.map { it.recipientToken }
        tokens.forEach { it -> it?.let { tokenList.add(it) } }
        return tokenList
    }

    /**
     * For example, if loading is NEW, the memory list is empty and the cache was written two hours
     * ago, memory is filled from cache and the cache is still fresh, so the result is false. With
     * no cache time at all, the result is true.
     */
    fun readyToCallZRCUseCase(zrcType: ZrcType): Boolean {
        if (zrcLoadingStarted(zrcType)) return false
        if (couldPopCache(zrcType)) {
            popZRCCache(zrcType)
        }
        if (isZrcCacheExpired(zrcType)) {
            return true
        }
        return false
    }

    fun cacheZrcForNewRecipient(token: String) {
        val newZrcToken = token.normalizedToken
        // The whole recipients list is rewritten, which also resets its cache time.
        zrcState.addTokenToRecipientsZRCList(newZrcToken)
        setZRCListCache(zrcState.zrcForRecipients, ZrcType.ZRC_RECIPIENTS)
    }

    fun cacheZrcForNewManageRecipient(token: String) {
        val newZrcToken = token.normalizedToken
        zrcState.addTokenToManageRecipientsZrc(newZrcToken)
        setZRCListCache(zrcState.zrcForManageRecipient, ZrcType.ZRC_MANAGE_RECIPIENTS)
    }

    private fun couldPopCache(zrcType: ZrcType): Boolean {
        // Only an empty in-memory list is refilled, so cached data never replaces loaded data.
        val empty = when (zrcType) {
            ZrcType.ZRC_CONTACTS -> zrcState.zrcForContacts.isEmpty()
            ZrcType.ZRC_RECIPIENTS -> zrcState.zrcForRecipients.isEmpty()
            ZrcType.ZRC_MANAGE_RECIPIENTS -> zrcState.zrcForManageRecipient.isEmpty()
        }
        return empty
    }

    private fun zrcLoadingStarted(zrcType: ZrcType): Boolean {
        return when (zrcType) {
            // END also counts as started, so through readyToCallZRCUseCase each type is fetched at
            // most once per zrcState lifetime.
            ZrcType.ZRC_CONTACTS -> zrcState.contactZrcLoading != Loading.NEW
            ZrcType.ZRC_RECIPIENTS -> zrcState.profileZrcLoading != Loading.NEW
            ZrcType.ZRC_MANAGE_RECIPIENTS -> zrcState.manageRecipientZrcLoading != Loading.NEW
        }
    }

    private fun getCachedZRC(zrcType: ZrcType): List<String>? {
        if (!zrcState.zrcEnabled) {
            return null
        }

        // Returns null when the flag is off or nothing has been stored under the token key.
        val zrcTokens = sharedPref.getString(getTokenKey(zrcType), "") ?: ""
        return if (zrcTokens.isEmpty()) null else serializer.decodeFromString(zrcTokens)
    }

    fun popZRCCache(zrcType: ZrcType): Boolean {
        val cachedZRC = getCachedZRC(zrcType)
        // The Boolean result is ignored by readyToCallZRCUseCase, which decides from expiry alone.
        if (cachedZRC.isNullOrEmpty()) return false
        when (zrcType) {
            ZrcType.ZRC_CONTACTS -> zrcState.setZRCContactTokenList(cachedZRC)
            ZrcType.ZRC_RECIPIENTS -> zrcState.setZRCForRecipients(cachedZRC)
            ZrcType.ZRC_MANAGE_RECIPIENTS -> zrcState.setZRCForManageRecipients(cachedZRC)
        }
        return true
    }

    private fun cacheTimeLength(): Int {
        return ZelleConstants.ZELLE_READY_CONTACT_CACHE_LIFE_24_HOURS_MS
    }

    fun isZrcCacheExpired(zrcType: ZrcType): Boolean {
        // A missing time reads as 0, which is always expired. Because the check uses a strict
        // less-than, the exact boundary moment still counts as fresh.
        val time = sharedPref.getLong(
            getTimeKey(zrcType), 0L
        )
        return (time + cacheTimeLength()) < System.currentTimeMillis()
    }

}
