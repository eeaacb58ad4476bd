/*
 * Holds a bank customer's profile for a personal-information screen and carries out every profile
 * edit against the repository. Loading starts in init and can be rerun by swipe-to-refresh; the
 * result is stored as a Customer in the SavedStateHandle, which backs the currentCustomer, refresh
 * and network-activity LiveData. getListItems turns the stored customer into rows, and
 * customerFieldCardListener maps a tapped row's data code to a navigation or feature-flag event.
 * Each public edit method launches a private suspend method in viewModelScope. That method checks
 * the id where needed, raises NETWORK_ACTIVITY, calls the repository, patches the stored
 * customer's list locally on success and reports the outcome as a one-shot NetworkEvent. Call
 * setCustomerSegment and set hideIncomeInProfile before getListItems, because the income row is
 * decided only when the list is built.
 */
package com.brarario.feature.profile.viewmodel

import event.Event
import logging.Logger
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.event.NetworkEvent
import com.brarario.feature.common.util.titleCaseLocal
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import com.brarario.feature.profile.event.AddressVerificationEvent
import com.brarario.feature.profile.network.ProfileRepository
import com.brarario.feature.profile.network.model.Address
import com.brarario.feature.profile.network.model.AnnualIncome
import com.brarario.feature.profile.network.model.Customer
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.profile.network.model.GreetingName
import com.brarario.feature.profile.network.model.Phone
import com.brarario.feature.profile.viewstate.ProfileInformationErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope

/**
 * Takes the SavedStateHandle that stores the customer and the refresh and activity flags under the
 * companion keys, and the repository that each profile request goes through.
 */
class ProfileInformationViewModel(
    internal val state: SavedStateHandle,
    private val repo: ProfileRepository
) : ViewModel() {

    /**
     * Backed by the CUSTOMER_KEY entry, so every write in this class goes through
     * state[CUSTOMER_KEY] and then appears here. The default has empty email, phone and address
     * lists, so getListItems and the index lookups have lists to work on before the first load
     * finishes.
     */
    val currentCustomer: LiveData<Customer> = state.getLiveData(
        CUSTOMER_KEY,
        Customer(
            emails = listOf(),
            phoneNumbers = listOf(),
            addresses = listOf(),
        )
    )

    /**
     * Starts as NONE wrapped in an Event so each state is consumed once. The coroutine bodies post
     * new states with postValue, and getAndUpdateProfile changes the state only for the HTTP codes
     * it handles.
     */
    internal val _errorState: MutableLiveData<Event<ProfileInformationErrorState>> =
        MutableLiveData(Event(ProfileInformationErrorState.NONE))
    val errorState: LiveData<Event<ProfileInformationErrorState>>
        get() = _errorState

    /**
     * Set to true only for the duration of getAndUpdateProfile, so it shows the refresh indicator
     * only for profile loads and not for edits.
     */
    val swipeRefreshActive: LiveData<Boolean> = state.getLiveData(
        SWIPE_REFRESH_ACTIVE_KEY,
        false)

    /**
     * Each request sets this to true before suspending. It is cleared by updateUiState, by an
     * explicit reset at the end of the method, or by the launch's exception handler.
     */
    val networkActivity: LiveData<Boolean> = state.getLiveData(
        NETWORK_ACTIVITY,
        false)

    // One-shot results of network operations
    internal val _networkEvent: MutableLiveData<Event<NetworkEvent>> = MutableLiveData()
    val networkEvent: LiveData<Event<NetworkEvent>>
        get() = _networkEvent

    /**
     * Carries a navigation action id from customerFieldCardListener. It is assigned with value,
     * not postValue, so it has to be set on the main thread where the row taps arrive.
     */
    val navigationEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    /**
     * Carries the email-update flag status when the user taps an email row built in the disabled
     * state.
     */
    val emailUpdateEvent: MutableLiveData<Event<FeatureStatus>> = MutableLiveData()
    /**
     * Carries the phone-update flag status when the user taps a phone row built in the disabled
     * state.
     */
    val phoneUpdateEvent: MutableLiveData<Event<FeatureStatus>> = MutableLiveData()

    /**
     * Exposes one verification result per verifyAddress call, whether the request succeeded or
     * failed.
     */
    internal val _addressVerificationEvent: MutableLiveData<Event<AddressVerificationEvent>> =
        MutableLiveData()
    val addressVerificationEvent: LiveData<Event<AddressVerificationEvent>>
        get() = _addressVerificationEvent

    /**
     * True only after a profile load whose HTTP code falls in 200..299. It is read through
     * isCustomerLoaded.
     */
    private val _customerLoaded: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Nullable so the two flag getters can fall back to ENABLED when no provider is set.
     */
    private var ldProvider: ProfileLaunchDarklyProvider? = null
    /**
     * Set from outside, and it hides the income row only when isPrivateBankCustomer is also true.
     */
    var hideIncomeInProfile: Boolean = false
    /**
     * Only setCustomerSegment changes this, and it can only turn it on. After it is true it stays
     * true for the life of the ViewModel.
     */
    private var isPrivateBankCustomer: Boolean = false

    init {
        // The provider gets its own MainScope, which is separate from viewModelScope.
        ldProvider = ProfileLaunchDarklyProvider(MainScope())
        // Starts the first load as soon as the ViewModel exists, so the refresh and activity flags
        // are already true when the screen first observes them.
        getInitialProfile()
    }

    /**
     * This is both the initial load and the swipe-to-refresh action. The handler logs any thrown
     * error and clears NETWORK_ACTIVITY so the spinner does not stay on.
     */
    fun getInitialProfile() {
        val getInitialProfileHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        // Runs the load in viewModelScope and passes in the handler built above.
        viewModelScope.launchWithHandler(getInitialProfileHandler) {
            getAndUpdateProfile()
        }
    }

    private suspend fun getAndUpdateProfile() {
        // Both flags are raised before the suspending call, so the indicators are visible for the
        // whole request.
        state[SWIPE_REFRESH_ACTIVE_KEY] = true
        state[NETWORK_ACTIVITY] = true
        val networkResult = repo.getProfileInformation()

        // Both flags are lowered before the result is examined, so they come down on success and
        // on error alike.
        state[SWIPE_REFRESH_ACTIVE_KEY] = false
        state[NETWORK_ACTIVITY] = false

        when (networkResult) {
            is NetworkResult.Success -> {
                // A new Customer is built from six response fields. Any other Customer property
                // takes its constructor default, and the saved-state write updates
                // currentCustomer.
                state[CUSTOMER_KEY] = Customer(
                    greetingName = networkResult.response.greetingName,
                    legalName = networkResult.response.legalName,
                    emails = networkResult.response.emails,
                    phoneNumbers = networkResult.response.phoneNumbers,
                    addresses = networkResult.response.addresses,
                    accounts = networkResult.response.accounts
                )
            }

            is NetworkResult.Error -> {
                // On error the previously stored customer is kept, so the screen keeps showing the
                // last loaded data.
                Logger.error("Failed to get Profile Information: ${networkResult.originalException}")
            }
        }

        // Only 200, 201, 401 and 503 post an error state. Any other code leaves the previous error
        // state as it was.
        when (networkResult.httpCode) {
            200, 201 -> {
                _errorState.postValue(Event(ProfileInformationErrorState.NONE))
            }
            401 -> {
                _errorState.postValue(Event(ProfileInformationErrorState.NETWORK_CODE))
            }
            503 -> {
                _errorState.postValue(Event(ProfileInformationErrorState.PROFILE_INFO))
            }
        }

        // This is computed from the code alone. For example, 204 gives true even though it posts
        // no error state, while an error with code 500 gives false and leaves the error state as
        // it was.
        _customerLoaded.postValue(networkResult.httpCode in 200..299)
    }

    /**
     * Builds the rows from whatever customer is stored right now and returns an empty list if
     * there is none. The order is greeting name, legal name, email (only when emails exist), phone
     * (always), address (only when addresses exist), and then income. For example, a
     * non-private-bank customer with no emails and one address gets five rows: greeting, legal,
     * phone, address and income.
     */
    fun getListItems(): List<ListDataItem<Int>> {
        val listItems = mutableListOf<ListDataItem<Int>>()
        currentCustomer.value?.let {
            listItems.add(getGreetingNameListItem(it.greetingName))
            listItems.add(getLegalNameListItem(it.legalName))
            if (it.emails.isNotEmpty()) {
                listItems.add(getEmailListItem(it.emails))
            }
            listItems.add(
                getPhoneNumberListItem(
                    it.phoneNumbers
                )
            )
            if (it.addresses.isNotEmpty()) {
                listItems.add(
                    getAddressListItem(
                        it.addresses
                    )
                )
            }
            // In this branch the income row is never added, so for a private-bank customer with
            // hideIncomeInProfile set the list ends at the phone or address row.
            if (isPrivateBankCustomer && hideIncomeInProfile) {
                listItems.remove(getIncomeListItem())
            } else {
                listItems.add(
                    getIncomeListItem()
                )
            }
        }
        return listItems
    }

    /**
     * Each swipe reruns the full profile load, which replaces the stored customer on success.
     */
    val swipeRefreshListener =
        SwipeRefreshLayout.OnRefreshListener { getInitialProfile() }

    /**
     * Both branches use the GREETING_NAME data code, so a tap opens the same edit screen whether a
     * name exists or not. Only the title and the right-hand icon switch between edit and add.
     */
    private fun getGreetingNameListItem(greetingName: String?): ListDataItem<Int> =
        if (greetingName != null) {
            ListDataItem(
                type = TWO_CELL_VIEW_TYPE,
                titleRes = R.string.personal_info_list_preferred_name,
                subtitle = greetingName,
                leftIcon = 2131231830,
                rightIcon = R.drawable.ic_chevron_right_24,
                data = GREETING_NAME
            )
        } else {
            ListDataItem(
                type = TWO_CELL_VIEW_TYPE,
                titleRes = R.string.personal_info_list_add_preferred_name,
                subtitle = greetingName,
                leftIcon = 2131231830,
                rightIcon = R.drawable.ic_add_24,
                data = GREETING_NAME
            )
        }

    /**
     * The legal name is shown through titleCaseLocal, and orEmpty makes a null result into an
     * empty subtitle. The row always navigates, since its data code is LEGAL_NAME.
     */
    private fun getLegalNameListItem(legalName: String?): ListDataItem<Int> =
        ListDataItem(
            type = TWO_CELL_VIEW_TYPE,
            titleRes = R.string.personal_info_list_legal_name,
            leftIcon = R.drawable.ic_legal_name_24,
            subtitle = legalName.titleCaseLocal().orEmpty(),
            rightIcon = R.drawable.ic_chevron_right_24,
            data = LEGAL_NAME
        )

    /**
     * The row has no subtitle, so the income value itself is never shown in the list.
     */
    private fun getIncomeListItem() = ListDataItem(
        type = TWO_CELL_VIEW_TYPE,
        titleRes = R.string.personal_info_list_annual_income,
        leftIcon = R.drawable.ic_annual_income_24,
        rightIcon = R.drawable.ic_chevron_right_24,
        data = ANNUAL_INCOME
    )

    /**
     * For example, with numbers [A not preferred, B preferred] the subtitle is B formatted. With
     * no preferred number, or when the preferred one formats to an empty string, it is A
     * formatted.
     */
    private fun getPhoneNumberListItem(phoneNumbers: List<Phone>): ListDataItem<Int> {
        // Falls back to the first number when no preferred number can be shown
        val phoneNumber =
            phoneNumbers.filter { it.preferred }.firstOrNull()?.phoneNumber.formatPhoneNumber().ifEmpty {
                phoneNumbers.firstOrNull()?.phoneNumber.formatPhoneNumber()
            }

        // The flag is read each time the list is built. ENABLED gives a chevron and PHONE_NUMBER,
        // which navigates. Any other status gives no right icon and PHONE_NUMBER_DISABLED, which
        // makes a tap post phoneUpdateEvent instead.
        return when (getShouldShowPhoneUpdateFlag()) {
            FeatureStatus.ENABLED -> {
                ListDataItem(
                    type = TWO_CELL_VIEW_TYPE,
                    titleRes = if (phoneNumbers.size > 1) {
                        R.string.personal_info_list_phone_plural
                    } else {
                        R.string.phone_number
                    },
                    leftIcon = R.drawable.ic_phone_24,
                    subtitle = phoneNumber,
                    rightIcon = R.drawable.ic_chevron_right_24,
                    data = PHONE_NUMBER
                )
            }
            else -> {
                ListDataItem(
                    type = TWO_CELL_VIEW_TYPE,
                    titleRes = if (phoneNumbers.size > 1) {
                        R.string.personal_info_list_phone_plural
                    } else {
                        R.string.phone_number
                    },
                    leftIcon = R.drawable.ic_phone_24,
                    subtitle = phoneNumber,
                    rightIcon = null,
                    data = PHONE_NUMBER_DISABLED
                )
            }
        }
    }

    /**
     * The first email marked primary is shown. Unlike the phone row there is no fallback, so when
     * no email is primary the subtitle is empty even though emails exist.
     */
    private fun getEmailListItem(emails: List<Email>): ListDataItem<Int> {
        val primaryEmail = emails.filter { it.isPrimary }.firstOrNull()

        // This follows the same enabled and disabled split as the phone row, with EMAIL_ADDRESS
        // navigating and EMAIL_ADDRESS_DISABLED posting emailUpdateEvent.
        return when (getShouldShowEmailUpdateFlag()) {
            FeatureStatus.ENABLED -> {
                ListDataItem(
                    type = TWO_CELL_VIEW_TYPE,
                    titleRes = if (emails.size > 1) {
                        R.string.personal_info_list_email_plural
                    } else {
                        R.string.email_address
                    },
                    leftIcon = R.drawable.ic_email_24,
                    subtitle = primaryEmail?.address.orEmpty(),
                    rightIcon = R.drawable.ic_chevron_right_24,
                    data = EMAIL_ADDRESS
                )
            }
            else -> {
                ListDataItem(
                    type = TWO_CELL_VIEW_TYPE,
                    titleRes = if (emails.size > 1) {
                        R.string.personal_info_list_email_plural
                    } else {
                        R.string.email_address
                    },
                    leftIcon = R.drawable.ic_email_24,
                    subtitle = primaryEmail?.address.orEmpty(),
                    rightIcon = null,
                    data = EMAIL_ADDRESS_DISABLED
                )
            }
        }
    }

    /**
     * A null provider counts as ENABLED. The value is read again on every call, so the list and
     * the later tap each see the flag as it was at their own moment.
     */
    private fun getShouldShowEmailUpdateFlag(): FeatureStatus {
        return ldProvider?.getFlagValue(FeatureStatusFlag.EmailUpdate()) ?: FeatureStatus.ENABLED
    }

    /**
     * This is the phone counterpart of getShouldShowEmailUpdateFlag, with the same ENABLED
     * fallback when there is no provider.
     */
    private fun getShouldShowPhoneUpdateFlag(): FeatureStatus {
        return ldProvider?.getFlagValue(FeatureStatusFlag.PhoneUpdate()) ?: FeatureStatus.ENABLED
    }

    /**
     * The subtitle is streetLine1 of the first address whose type is exactly "PRIMARY". It is
     * empty when no address matches or when that line is null. The title is plural for two or more
     * addresses.
     */
    private fun getAddressListItem(addresses: List<Address>): ListDataItem<Int> =
        ListDataItem(
            type = TWO_CELL_VIEW_TYPE,
            titleRes = if (addresses.size > 1) {
                R.string.personal_info_list_address_plural
            } else {
                R.string.personal_info_list_address_singular
            },
            leftIcon = R.drawable.ic_ATM_24,
            subtitle = addresses.filter { it.type == "PRIMARY" }.firstOrNull()?.streetLine1
                ?: "",
            rightIcon = R.drawable.ic_chevron_right_24,
            data = ADDRESS
        )

    /**
     * The listener maps a row's data code to an event. Codes that have no branch are ignored. The
     * two disabled codes re-read their flag at tap time and post it, and every other code posts a
     * navigation action id.
     */
    val customerFieldCardListener: (Int) -> Unit = { selectedIndex: Int ->
        Logger.debug("Selected Index equals $selectedIndex")
        when (selectedIndex) {
            GREETING_NAME -> {
                navigationEvent.value =
                    Event(R.id.action_personalInformation_to_editGreetingNameFragment)
            }
            LEGAL_NAME -> {
                navigationEvent.value =
                    Event(R.id.action_personalInformation_to_legalNameFragment)
            }
            EMAIL_ADDRESS -> {
                navigationEvent.value =
                    Event(R.id.action_personalInformation_to_emailAddressFragment)
            }
            EMAIL_ADDRESS_DISABLED -> {
                emailUpdateEvent.value = Event(getShouldShowEmailUpdateFlag())
            }
            PHONE_NUMBER -> {
                navigationEvent.value =
                    Event(R.id.action_personalInformation_to_phoneNumberFragment)
            }
            PHONE_NUMBER_DISABLED -> {
                phoneUpdateEvent.value = Event(getShouldShowPhoneUpdateFlag())
            }
            ADDRESS -> {
                navigationEvent.value =
                    Event(R.id.action_personalInformation_to_addressFragment)
            }
            ANNUAL_INCOME -> {
                navigationEvent.value =
                    Event(R.id.action_personalInformation_to_editIncomeFragment)
            }
        }
    }

    /**
     * sharedPreferences is optional. When it is given, a successful update also stores the new
     * name under PREFERRED_NAME_KEY.
     */
    fun updateGreetingName(greetingName: String, sharedPreferences: SharedPreferences? = null) {
        val updateGreetingNameHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(updateGreetingNameHandler) {
            updateGreetingNameAndProfile(greetingName, sharedPreferences)
        }
    }

    /**
     * errorMessage stays 0, meaning no message, unless the request fails. It is then passed to
     * updateUiState together with the success decision.
     */
    private suspend fun updateGreetingNameAndProfile(greetingName: String, sharedPreferences: SharedPreferences?) {
        state[NETWORK_ACTIVITY] = true

        val request = GreetingName(greetingName = greetingName)

        var errorMessage = 0

        val networkResult = repo.updateGreetingName(request)
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully updated greeting name.")
                // The preference is written only on success, and apply() writes it without
                // blocking this coroutine.
                if (sharedPreferences != null) {
                    with(sharedPreferences.edit()) {
                        putString(PREFERRED_NAME_KEY, greetingName)
                        apply()
                    }
                }
                // Only the greeting name of the stored customer changes, so the list shows the new
                // name without a reload.
                state[CUSTOMER_KEY] = currentCustomer.value?.copy(greetingName = greetingName)
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to update greeting name: ${networkResult.originalException}")
                _errorState.postValue(Event(ProfileInformationErrorState.GREETING_NAME_UPDATE))
                errorMessage = R.string.update_greeting_failed_message
            }
        }
        // Success here depends on the HTTP code being exactly 200, not on the result type. For
        // example, a Success result with code 204 would post NetworkEvent(false, 0).
        updateUiState(networkResult.httpCode == 200, errorMessage)
    }

    fun updateAnnualIncome(annualIncome: AnnualIncome) {
        val updateAnnualIncomeHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(updateAnnualIncomeHandler) {
            updateAnnualIncomeOnBackend(annualIncome)
        }
    }

    /**
     * The income change is not copied into the stored customer, which has no income field to
     * update. The outcome goes straight to _networkEvent, decided by the result type, and the
     * activity flag is cleared afterwards instead of through updateUiState.
     */
    private suspend fun updateAnnualIncomeOnBackend(annualIncome: AnnualIncome) {
        state[NETWORK_ACTIVITY] = true

        when (val networkResult = repo.updateAnnualIncome(annualIncome)) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully updated annual income.")
                _networkEvent.postValue(Event(NetworkEvent(true, 0)))
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to update annual income: ${networkResult.originalException}")
                _errorState.postValue(Event(ProfileInformationErrorState.INCOME_UPDATE))
                _networkEvent.postValue(Event(NetworkEvent(false, R.string.update_income_failed_message)))
            }
        }

        state[NETWORK_ACTIVITY] = false
    }

    fun createEmailAddress(email: Email) {
        val createEmailAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(createEmailAddressHandler) {
            createEmailAndUpdateProfile(email)
        }
    }

    /**
     * On success the email returned by the server, not the argument, is appended to the end of the
     * stored list, so it carries whatever id the server assigned.
     */
    private suspend fun createEmailAndUpdateProfile(email: Email) {
        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        val networkResult = repo.createEmailAddress(email)
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully create email address with ID '${(networkResult.response).id}'.")
                currentCustomer.value?.emails?.let {
                    val updatedEmails = it.toMutableList()
                    updatedEmails.add(networkResult.response)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(emails = updatedEmails)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to create email address: ${networkResult.originalException}")
                _errorState.postValue(Event(ProfileInformationErrorState.EMAIL_ADDRESS_CREATE))
                errorMessage = R.string.create_email_failed_message
            }
        }

        // A create counts as successful only with code 201. Any other code reports failure, with
        // message 0 if the result type was Success.
        updateUiState(networkResult.httpCode == 201, errorMessage)
    }

    fun updateEmailAddress(email: Email) {
        val updateEmailAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(updateEmailAddressHandler) {
            updateEmailAndUpdateProfile(email)
        }
    }

    /**
     * The id is checked against the stored emails before any request is made. When nothing
     * matches, only an error state is posted, with no NetworkEvent and no change to the activity
     * flag. For example, with stored ids [a, b, c] an email with id b gives index 1.
     */
    private suspend fun updateEmailAndUpdateProfile(email: Email) {
        val currentCustomerEmails = currentCustomer.value?.emails
        val foundIndex = currentCustomerEmails?.indexOfFirst { currentEmail -> currentEmail.id == email.id } ?: -1
        if (foundIndex < 0) {
            Logger.debug("Attempted to update email address with id '${email.id}' but no corresponding email found.")
            _errorState.postValue(Event(ProfileInformationErrorState.EMAIL_ADDRESS_NO_MATCHING))
            return
        }

        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        // The id goes in the path, and the body is sent with a null id.
        val networkResult = repo.updateEmailAddress(email.id.orEmpty(), email.copy(id = null))
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully updated email address with ID '${email.id}'.")
                currentCustomer.value?.emails?.let {
                    val updatedEmails = it.toMutableList()
                    // The entry is replaced at its original index so the list order does not
                    // change. The local argument is stored, not a server response.
                    updatedEmails.removeAt(foundIndex)
                    updatedEmails.add(foundIndex, email)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(emails = updatedEmails)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to update email address: ${networkResult.originalException}")
                _errorState.postValue(Event(ProfileInformationErrorState.EMAIL_ADDRESS_UPDATE))
                errorMessage = R.string.update_email_failed_message
            }
        }

        updateUiState(networkResult.httpCode == 200, errorMessage)
    }

    fun deleteEmailAddress(email: Email) {
        val deleteEmailAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(deleteEmailAddressHandler) {
            deleteEmailAndUpdateProfile(email)
        }
    }

    /**
     * The lookup matches update, but a miss here posts both an error state and a failing
     * NetworkEvent, so the screen receives a message.
     */
    private suspend fun deleteEmailAndUpdateProfile(email: Email) {
        val currentCustomerEmails = currentCustomer.value?.emails
        val foundIndex = currentCustomerEmails?.indexOfFirst { currentEmail -> currentEmail.id == email.id } ?: -1
        if (foundIndex < 0) {
            Logger.debug("Attempted to delete email address with id '${email.id}' but no corresponding email found.")
            _errorState.postValue(Event(ProfileInformationErrorState.EMAIL_ADDRESS_DELETE_NO_MATCHING))
            _networkEvent.postValue(Event(NetworkEvent(false, R.string.delete_email_no_matching_id)))
            return
        }

        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        val networkResult = repo.deleteEmailAddress(email.id.orEmpty())
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully deleted email address with ID '${email.id}'.")
                currentCustomer.value?.emails?.let {
                    val updatedEmails = it.toMutableList()
                    updatedEmails.removeAt(foundIndex)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(emails = updatedEmails)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to delete email address: ${networkResult.originalException}")
                errorMessage = R.string.delete_email_failed_message
                _errorState.postValue(Event(ProfileInformationErrorState.EMAIL_ADDRESS_DELETE))
            }
        }

        // A delete counts as successful only with code 204.
        updateUiState(networkResult.httpCode == 204, errorMessage)
    }

    fun createPhoneNumber(phone: Phone) {
        val createPhoneNumberHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(createPhoneNumberHandler) {
            createPhoneAndUpdateProfile(phone)
        }
    }

    /**
     * Newly created numbers are appended from the server response. Success requires code 201, as
     * with email creation.
     */
    private suspend fun createPhoneAndUpdateProfile(phone: Phone) {
        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        val networkResult = repo.createPhoneNumber(phone)
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully created phone number with ID '${networkResult.response.id}'.")
                currentCustomer.value?.phoneNumbers?.let {
                    val updatedPhoneNumbers = it.toMutableList()
                    updatedPhoneNumbers.add(networkResult.response)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(phoneNumbers = updatedPhoneNumbers)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to create phone number: ${networkResult.originalException}")
                _errorState.postValue(Event(ProfileInformationErrorState.PHONE_CREATE))
                errorMessage = R.string.create_phone_failed_message
            }
        }

        updateUiState(networkResult.httpCode == 201, errorMessage)
    }

    fun updatePhoneNumber(phone: Phone) {
        val updatePhoneNumberHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(updatePhoneNumberHandler) {
            updatePhoneAndUpdateProfile(phone)
        }
    }

    /**
     * The id is matched before any request, the same way as for email. A miss posts
     * PHONE_NO_MATCHING only.
     */
    private suspend fun updatePhoneAndUpdateProfile(phone: Phone) {
        val currentCustomerPhones = currentCustomer.value?.phoneNumbers
        val foundIndex = currentCustomerPhones?.indexOfFirst { currentPhone -> currentPhone.id == phone.id } ?: -1
        if (foundIndex < 0) {
            Logger.debug("Attempted to update phone number with id '${phone.id}' but no corresponding number found.")
            _errorState.postValue(Event(ProfileInformationErrorState.PHONE_NO_MATCHING))
            return
        }

        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        val networkResult = repo.updatePhoneNumber(phone.id.orEmpty(), phone.copy(id = null))
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully updated phone number with ID '${phone.id}'.")
                currentCustomer.value?.phoneNumbers?.let {
                    val updatedPhoneNumbers = it.toMutableList()
                    updatedPhoneNumbers.removeAt(foundIndex)
                    // The number is put back at the same index, which keeps the stored order. The
                    // preferred number that the row shows comes from this list.
                    updatedPhoneNumbers.add(foundIndex, phone)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(phoneNumbers = updatedPhoneNumbers)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to update phone number: ${networkResult.originalException}")
                _errorState.postValue(Event(ProfileInformationErrorState.PHONE_UPDATE))
                errorMessage = R.string.update_phone_failed_message
            }
        }

        updateUiState(networkResult.httpCode == 200, errorMessage)
    }

    fun deletePhoneNumber(phone: Phone) {
        val deletePhoneNumberHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(deletePhoneNumberHandler) {
            deletePhoneAndUpdateProfile(phone)
        }
    }

    /**
     * Deletion goes through deleteSecondaryPhoneNumber. A miss posts both an error state and a
     * failing NetworkEvent.
     */
    private suspend fun deletePhoneAndUpdateProfile(phone: Phone) {
        val currentCustomerPhones = currentCustomer.value?.phoneNumbers
        val foundIndex = currentCustomerPhones?.indexOfFirst { currentPhone -> currentPhone.id == phone.id } ?: -1
        if (foundIndex < 0) {
            Logger.debug("Attempted to delete phone number with id '${phone.id}' but no corresponding number found.")
            _errorState.postValue(Event(ProfileInformationErrorState.PHONE_DELETE_NO_MATCHING))
            _networkEvent.postValue(Event(NetworkEvent(false, R.string.delete_phone_number_no_matching_id)))
            return
        }

        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        val networkResult = repo.deleteSecondaryPhoneNumber(phone.id.orEmpty())
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully deleted phone number with ID '${phone.id}'.")
                currentCustomer.value?.phoneNumbers?.let {
                    val updatedPhoneNumbers = it.toMutableList()
                    updatedPhoneNumbers.removeAt(foundIndex)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(phoneNumbers = updatedPhoneNumbers)
                    // updateUiState is called inside each branch here rather than once after the
                    // when. The success case therefore depends on the let block running.
                    updateUiState(networkResult.httpCode == 204, errorMessage)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to delete phone number: ${networkResult.originalException}")
                errorMessage = R.string.delete_phone_failed_message
                _errorState.postValue(Event(ProfileInformationErrorState.PHONE_DELETE))
                updateUiState(networkResult.httpCode == 204, errorMessage)
            }
        }
    }

    /**
     * When the build disables address editing, no request is sent and a failing NetworkEvent with
     * the disabled message is posted right away. The same gate comes first in updateAddress and
     * deleteAddress.
     */
    fun createAddress(address: Address) {
        if (!BuildConfig.enableAddressEdit) {
            Logger.debug("Attempted to create address while edit capability disabled.")
            _networkEvent.postValue(Event(NetworkEvent(false, R.string.create_address_edit_disabled)))
            return
        }
        val createAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(createAddressHandler) {
            createAddressOnBackend(address)
        }
    }

    /**
     * Success and failure are decided by the result type, not the HTTP code, and no error state is
     * posted. The server's address is appended to the stored list.
     */
    private suspend fun createAddressOnBackend(address: Address) {
        state[NETWORK_ACTIVITY] = true

        when (val networkResult = repo.createAddress(address)) {
            is NetworkResult.Success -> {
                currentCustomer.value?.let {
                    val updatedAddresses = it.addresses.toMutableList()
                    updatedAddresses.add(networkResult.response)
                    state[CUSTOMER_KEY] = it.copy(addresses = updatedAddresses)
                }
                _networkEvent.postValue(Event(NetworkEvent(true, 0)))
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to create address: ${networkResult.originalException}")
                _networkEvent.postValue(Event(NetworkEvent(false, R.string.create_address_failed_message)))
            }
        }

        state[NETWORK_ACTIVITY] = false
    }

    fun updateAddress(address: Address) {
        if (!BuildConfig.enableAddressEdit) {
            Logger.debug("Attempted to update address while edit capability disabled.")
            _networkEvent.postValue(Event(NetworkEvent(false, R.string.update_address_edit_disabled)))
            return
        }
        val updateAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(updateAddressHandler) {
            updateAddressAndUpdateProfile(address)
        }
    }

    /**
     * A missing id posts a failing NetworkEvent with the generic update message and no error
     * state.
     */
    private suspend fun updateAddressAndUpdateProfile(address: Address) {
        val currentCustomerAddresses = currentCustomer.value?.addresses
        val foundIndex = currentCustomerAddresses?.indexOfFirst { currentAddress -> currentAddress.id == address.id } ?: -1
        if (foundIndex < 0) {
            Logger.debug("Attempted to update address with id '${address.id}' but no corresponding address found.")
            _networkEvent.postValue(
                Event(
                    NetworkEvent(
                        false,
                        R.string.update_address_failed_message
                    )
                )
            )
            return
        }

        state[NETWORK_ACTIVITY] = true

        // success is set from the result type, unlike the email and phone updates, which require
        // code 200.
        var success = false
        var errorMessage = 0

        when (val networkResult = repo.updateAddress(address.id.orEmpty(), address.copy(id = null))) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully updated address with ID '${address.id}'.")
                currentCustomer.value?.addresses?.let {
                    val updatedAddress = it.toMutableList()
                    updatedAddress.removeAt(foundIndex)
                    // The updated address replaces the old one at the same index, so the PRIMARY
                    // address shown in the list keeps its position.
                    updatedAddress.add(foundIndex, address)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(addresses = updatedAddress)
                }
                success = true
            }
            is NetworkResult.Error -> {
                Logger.debug("Failed to update address: ${networkResult.originalException}")
                errorMessage = R.string.update_address_failed_message
            }
        }

        updateUiState(success, errorMessage)
    }

    fun deleteAddress(address: Address) {
        if (!BuildConfig.enableAddressEdit) {
            Logger.debug("Attempted to delete address while edit capability disabled.")
            _networkEvent.postValue(Event(NetworkEvent(false, R.string.delete_address_edit_disabled)))
            return
        }
        val deleteAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(deleteAddressHandler) {
            deleteAddressAndUpdateProfile(address)
        }
    }

    /**
     * A miss posts the no-matching message. Success afterwards requires code 204, and no error
     * state is posted on failure.
     */
    private suspend fun deleteAddressAndUpdateProfile(address: Address) {
        val currentCustomerAddresses = currentCustomer.value?.addresses
        val foundIndex = currentCustomerAddresses?.indexOfFirst { currentAddress -> currentAddress.id == address.id } ?: -1
        if (foundIndex < 0) {
            Logger.debug("Attempted to delete address with id '${address.id}' but no corresponding address found.")
            _networkEvent.postValue(Event(NetworkEvent(false, R.string.delete_address_no_matching_id)))
            return
        }

        state[NETWORK_ACTIVITY] = true

        var errorMessage = 0

        val networkResult = repo.deleteAddress(address.id.orEmpty())
        when (networkResult) {
            is NetworkResult.Success -> {
                Logger.debug("Successfully deleted address with ID '${address.id}'.")
                currentCustomer.value?.addresses?.let {
                    val updatedAddresses = it.toMutableList()
                    updatedAddresses.removeAt(foundIndex)
                    state[CUSTOMER_KEY] = currentCustomer.value?.copy(addresses = updatedAddresses)
                }
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to delete address: ${networkResult.originalException}")
                errorMessage = R.string.delete_address_failed_message
            }
        }

        updateUiState(networkResult.httpCode == 204, errorMessage)
    }

    /**
     * Only the exact string "PRIVATE_BANK" has an effect. Null or any other segment leaves the
     * current value as it is.
     */
    fun setCustomerSegment(customerSegment: String?) {
        if (customerSegment == "PRIVATE_BANK") {
            isPrivateBankCustomer = true
        }
    }

    fun verifyAddress(address: Address) {
        // The type is cleared before verification, so the request carries only the address
        // fields. The caller's address is left unchanged.
        val addressToVerify = address.copy(type = null)
        val verifyAddressHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Profile request failed: $throwable")
            state[NETWORK_ACTIVITY] = false
        }
        viewModelScope.launchWithHandler(verifyAddressHandler) {
            verifyAddressWithBackend(addressToVerify)
        }
    }

    /**
     * Success copies confidence, poBox and the returned address into the event. Failure posts
     * confidence Int.MAX_VALUE, poBox false and a null address, so the success field is what
     * distinguishes the two.
     */
    private suspend fun verifyAddressWithBackend(address: Address) {
        state[NETWORK_ACTIVITY] = true

        when (val networkResult = repo.verifyAddress(address)) {
            is NetworkResult.Success -> {
                _addressVerificationEvent.postValue(
                    Event(
                        AddressVerificationEvent(
                            success = true,
                            confidence = networkResult.response.confidence,
                            poBox = networkResult.response.poBox,
                            address = networkResult.response.address
                        )
                    )
                )
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to verify address: ${networkResult.originalException}")
                _addressVerificationEvent.postValue(
                    Event(
                        AddressVerificationEvent(
                            success = false,
                            confidence = Int.MAX_VALUE,
                            poBox = false,
                            address = null
                        )
                    )
                )
            }
        }

        state[NETWORK_ACTIVITY] = false
    }

    /**
     * A null value reads as false. Because _customerLoaded is set with postValue, a call made just
     * after a load may still see the previous value.
     */
    fun isCustomerLoaded(): Boolean = _customerLoaded.value ?: false

    /**
     * Lowers the activity flag first and then posts the one-shot result. A messageResId of 0 means
     * the event carries no message.
     */
    internal fun updateUiState(success: Boolean, messageResId: Int = 0) {
        state[NETWORK_ACTIVITY] = false
        _networkEvent.postValue(Event(NetworkEvent(success, messageResId)))
    }

    /**
     * The string keys name entries in the SavedStateHandle. Row data codes of zero and above
     * navigate, and the negative codes mark rows built while their update flag was not ENABLED.
     * For example, EMAIL_ADDRESS is 2 and EMAIL_ADDRESS_DISABLED is -2.
     */
    companion object {
        internal const val SWIPE_REFRESH_ACTIVE_KEY = "swipe_refresh_active_key"
        internal const val NETWORK_ACTIVITY = "network_activity"
        private const val PREFERRED_NAME_KEY = "preferred_name_key"
        private const val CUSTOMER_KEY = "customer"
        /**
         * This is the single view type used by every row that getListItems builds.
         */
        private const val TWO_CELL_VIEW_TYPE = 1
        const val GREETING_NAME = 0
        const val LEGAL_NAME = 1
        const val EMAIL_ADDRESS = 2
        const val PHONE_NUMBER = 3
        const val ADDRESS = 4
        const val ANNUAL_INCOME = 5
        const val EMAIL_ADDRESS_DISABLED = -2
        const val PHONE_NUMBER_DISABLED = -3
    }
}
