/*
 * Holds the editable state of one address form and turns it back into an Address for saving.
 * Assigning `value` either loads an existing address in edit mode or resets to a blank new-address
 * form. After that, each setter writes a copied AddressViewState and calls validate, which
 * rebuilds the error list and the single summary error from the view state, the known addresses
 * and the selected accounts. Account display text and the duplicate check read data from
 * setAccounts and setAddresses, so those need to be supplied before their results mean anything.
 * getListItems builds the address list screen from a given list and does not touch the form state.
 */
package com.brarario.feature.profile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.render.DateFormatUtils
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.util.dateFromYearMonthDayTimestamp
import com.brarario.feature.common.util.format
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.network.model.Account
import com.brarario.feature.profile.network.model.Address
import com.brarario.feature.profile.network.model.ValidatedAddress
import com.brarario.feature.profile.util.dateStringsAreEqual
import com.brarario.feature.profile.viewstate.AddressErrorState
import com.brarario.feature.profile.viewstate.AddressViewState
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AddressViewModel : EditViewModelBase<Address, AddressViewState, AddressErrorState>() {

    /**
     * Starting view state of type secondary with every text field empty; it stays in place until
     * `value` is first assigned.
     */
    private val _viewState = MutableLiveData<AddressViewState>(
        AddressViewState(
            streetLine1 = "",
            streetLine2 = "",
            city = "",
            stateOrProvince = "",
            postalCode = "",
            type = ProfileResources.string.address_type_secondary,
            startDate = "",
            endDate = "",
            linkedAccounts = emptyList(),
            isDeletable = false,
            isNotPrimary = true,
            showEndDate = false,
            isEditing = false,
            isLinkedAccountsChanged = false,
            typeHeaderIcon = ProfileResources.color.baseColor,
            showMonthInput = false,
            showErrorState = false,
            showLinkedAccountErrorState = false
        )
    )

    override val viewState: LiveData<AddressViewState> = _viewState

    /**
     * Written only by the `value` setter; the getter keeps `original?.id` only while this is true.
     */
    private val _isEditing = MutableLiveData<Boolean>()
    override val isEditing: LiveData<Boolean> = _isEditing

    /**
     * Parsed seasonal dates kept alongside the formatted strings in the view state;
     * setSeasonalDate and the `value` setter update both of them.
     */
    private val _startDate = MutableLiveData<Date?>()
    val startDate: LiveData<Date?> = _startDate

    private val _endDate = MutableLiveData<Date?>()
    val endDate: LiveData<Date?> = _endDate

    /**
     * Summary of the last validation: NONE when there are no errors, the error itself when there
     * is exactly one, and MULTIPLE_ERRORS otherwise.
     */
    private val _errorState = MutableLiveData<AddressErrorState>(AddressErrorState.NONE)
    override val errorState: LiveData<AddressErrorState> = _errorState

    private val _errors = MutableStateFlow<Set<AddressErrorState>?>(null)
    override val errors: StateFlow<Set<AddressErrorState>?> = _errors

    private val _verifiedAddress = MutableLiveData<ValidatedAddress?>()
    val verifiedAddress: LiveData<ValidatedAddress?> = _verifiedAddress

    /**
     * Every error from the last validate call, in the order the checks run.
     */
    private val _errorStateList = MutableLiveData<List<AddressErrorState>>(emptyList())
    val errorStateList: LiveData<List<AddressErrorState>> = _errorStateList

    private val _accounts = MutableLiveData<List<Account>>()
    /**
     * Last confirmed account id selection, which resetAccounts restores; _selectedAccounts holds
     * the selection currently being edited.
     */
    private val _lastConfirmedAccounts = MutableLiveData<List<String>>()
    private val _selectedAccounts = MutableLiveData<List<String>>()

    val selectedAccounts: LiveData<List<String>> = _selectedAccounts

    /**
     * Existing addresses, used by the duplicate check and to prefill the state of a new address.
     */
    private val _addresses = MutableLiveData<List<Address>>()

    /**
     * Title and text string resources for only four error states; getErrorStateString returns null
     * for every other state.
     */
    private val errorStateToHtmlString = mapOf(
        AddressErrorState.STREET_ADDRESS_INVALID_CHARS to Pair(
            ProfileResources.string.address_error_sheet_title_street_address,
            ProfileResources.string.address_error_sheet_text_street_address
        ),
        AddressErrorState.APT_SUITE_INVALID_CHARS to Pair(
            ProfileResources.string.address_error_sheet_title_apt_suite,
            ProfileResources.string.address_error_sheet_text_apt_suite
        ),
        AddressErrorState.CITY_INVALID_CHARS to Pair(
            ProfileResources.string.address_error_sheet_title_city,
            ProfileResources.string.address_error_sheet_text_city
        ),
        AddressErrorState.ZIP_CODE_BAD_LENGTH to Pair(
            ProfileResources.string.address_error_sheet_title_zip,
            ProfileResources.string.address_error_sheet_text_zip
        )
    )

    override var value: Address?
        get() {
            // Builds a fresh Address from the view state on every read, so isModified and
            // addressToSave always see the current form contents.
            return Address(
                id = if (_isEditing.value == true) original?.id else null,
                type = mapResourceIdToEnumType(_viewState.value?.type
                    ?: ProfileResources.string.address_type_secondary),
                streetLine1 = _viewState.value?.streetLine1 ?: "",
                streetLine2 = _viewState.value?.streetLine2.let { if (it.isNullOrEmpty()) null else it },
                city = _viewState.value?.city ?: "",
                stateOrProvince = _viewState.value?.stateOrProvince ?: "",
                postalCode = _viewState.value?.postalCode ?: "",
                startDate = if (_viewState.value?.type == ProfileResources.string.address_type_seasonal) {
                    _startDate.value?.format("yyyy-MM-dd")
                } else null,
                endDate = if (_viewState.value?.type == ProfileResources.string.address_type_seasonal) {
                    _endDate.value?.format("yyyy-MM-dd")
                } else null,
                accounts = _selectedAccounts.value
            )
        }
        set(value) {
            super.value = value

            // Edit mode: the view state is derived from the address, and a primary type makes the
            // address non-deletable, gives it the blue header icon and hides the month input.
            if (value != null) {
                _isEditing.value = true
                val type = mapEnumTypeToResourceId(value.type)

                _viewState.value =
                    AddressViewState(
                        streetLine1 = value.streetLine1,
                        streetLine2 = value.streetLine2 ?: "",
                        city = value.city,
                        stateOrProvince = value.stateOrProvince,
                        postalCode = value.postalCode,
                        type = type,
                        startDate = DateFormatUtils.formatDate(value.startDate?.dateFromYearMonthDayTimestamp()),
                        endDate = DateFormatUtils.formatDate(value.endDate?.dateFromYearMonthDayTimestamp()),
                        linkedAccounts = getAccountDisplayTextList(value.accounts ?: emptyList()),
                        isDeletable = type != ProfileResources.string.address_type_primary,
                        isNotPrimary = type != ProfileResources.string.address_type_primary,
                        showEndDate = type == ProfileResources.string.address_type_seasonal,
                        isEditing = true,
                        isLinkedAccountsChanged = false,
                        typeHeaderIcon = if (type == ProfileResources.string.address_type_primary) {
                            ProfileResources.color.blue
                        } else {
                            ProfileResources.color.baseColor
                        },
                        showMonthInput = type != ProfileResources.string.address_type_primary,
                        showErrorState = false,
                        showLinkedAccountErrorState = false
                    )

                // Confirmed and selected both start from the address's own accounts, so
                // resetAccounts returns to them.
                _lastConfirmedAccounts.value = value.accounts ?: emptyList()
                _selectedAccounts.value = value.accounts ?: emptyList()
                _startDate.value = value.startDate?.dateFromYearMonthDayTimestamp()
                _endDate.value = value.endDate?.dateFromYearMonthDayTimestamp()
                // Placeholder errors; the validate call at the end posts the recomputed list and
                // summary, which replace these once delivered on the main thread.
                _errorState.value = AddressErrorState.EMPTY_STREET_ADDRESS
                _errorStateList.value = listOf(AddressErrorState.EMPTY_STREET_ADDRESS)
            } else {
                // New-address mode: the form is cleared, the state is prefilled from the primary
                // address, and the type becomes secondary through the ACCOUNT mapping.
                _isEditing.value = false
                val primaryState = getPrimaryAddressState()
                _viewState.value = AddressViewState(
                    streetLine1 = "",
                    streetLine2 = "",
                    city = "",
                    stateOrProvince = primaryState,
                    postalCode = "",
                    type = mapEnumTypeToResourceId(ADDRESS_TYPE_ACCOUNT),
                    startDate = "",
                    endDate = "",
                    linkedAccounts = emptyList(),
                    isDeletable = false,
                    isNotPrimary = true,
                    showEndDate = false,
                    isEditing = false,
                    isLinkedAccountsChanged = false,
                    typeHeaderIcon = ProfileResources.color.baseColor,
                    showMonthInput = false,
                    showErrorState = false,
                    showLinkedAccountErrorState = false
                )
                _lastConfirmedAccounts.value = emptyList()
                _selectedAccounts.value = emptyList()
                _startDate.value = null
                _endDate.value = null
                _errorState.value = AddressErrorState.NONE
                _errorStateList.value = emptyList()
            }

            // Runs in both branches so the error state always matches the freshly built view
            // state.
            validate()
        }

    val maxStartDate: Long
        get() {
            // A start date that fails to parse falls back to now, which then counts as today or
            // earlier.
            val origStartDate = original?.startDate?.let {
                it.dateFromYearMonthDayTimestamp() ?: Date()
            }

            // An original start date of today or earlier caps the start at that day's midnight;
            // otherwise the cap is today plus 30 days. For example, an original start in the past
            // limits the start to that past day.
            return if (origStartDate != null && origStartDate <= Date()) {
                getDateMillis(origStartDate)
            } else {
                getDateMillis(Date(), 30)
            }
        }

    val minStartDate: Long
        get() {
            // A current start date of today or earlier becomes the lower bound; otherwise the
            // bound is tomorrow at midnight.
            val currentStartDate = _startDate.value

            return if (currentStartDate != null && currentStartDate <= Date()) {
                getDateMillis(currentStartDate)
            } else {
                getDateMillis(Date(), 1)
            }
        }

    val minEndDate: Long
        get() {
            // The end must fall at least 45 days after the chosen start; with no start, the bound
            // is today's midnight.
            val currentStartDate = _startDate.value
            return if (currentStartDate != null) {
                getDateMillis(currentStartDate, 45)
            } else {
                getDateMillis(Date())
            }
        }

    val maxEndDate: Long
        get() {
            // The end may be at most 365 days after the start; with no start, the bound is today's
            // midnight, the same as minEndDate.
            val currentStartDate = _startDate.value
            return if (currentStartDate != null) {
                getDateMillis(currentStartDate, 365)
            } else {
                getDateMillis(Date())
            }
        }

    fun setAccounts(accounts: List<Account>) {
        // Accounts whose status is CLOSED, compared ignoring case, are dropped. Passing null then
        // refreshes the linked account text from the current selection.
        _accounts.value = accounts.filter { !it.status.equals(ACCOUNT_CLOSED_STATUS, true) }
        updateViewStateAccounts(null)
    }

    fun setAddresses(addresses: List<Address>) {
        // Posted rather than set, so the duplicate check and the primary-state prefill see the
        // list only after main-thread delivery; validation is not rerun here.
        _addresses.postValue(addresses)
    }

    fun selectAccount(accountId: String) {
        val currentSelections = _selectedAccounts.value

        // Does nothing before `value` is first assigned (selection null) or when the id is already
        // selected. Otherwise a new list instance replaces the old one.
        if (currentSelections != null && !currentSelections.contains(accountId)) {
            val newSelection = ArrayList(currentSelections)
            newSelection.add(accountId)
            _selectedAccounts.value = newSelection

            updateViewStateAccounts(newSelection)
        }

        // Runs even when nothing changed, so the error state is refreshed on every call.
        validate()
    }

    fun deselectAccount(accountId: String) {
        val currentSelections = _selectedAccounts.value

        // Mirrors selectAccount: only a currently selected id is removed, and a copied list is
        // stored.
        if (currentSelections != null && currentSelections.contains(accountId)) {
            val newSelection = ArrayList(currentSelections)
            newSelection.remove(accountId)
            _selectedAccounts.value = newSelection

            updateViewStateAccounts(newSelection)
        }

        validate()
    }

    /**
     * Restores the last confirmed selection and its display text without revalidating.
     */
    fun resetAccounts() {
        val last = _lastConfirmedAccounts.value ?: emptyList()
        _selectedAccounts.value = last

        updateViewStateAccounts(last)
    }

    fun confirmAccounts() {
        // Stores a copy so that later selection changes do not alter the confirmed snapshot.
        _lastConfirmedAccounts.postValue(_selectedAccounts.value?.toList() ?: emptyList())
    }

    fun clearLinkedAccountErrors() {
        // Also true when the view state is null; validate does not read this flag, so the error
        // list stays the same.
        if (_viewState.value?.showLinkedAccountErrorState != false) {
            _viewState.postValue(_viewState.value?.copy(showLinkedAccountErrorState = false))
            validate()
        }
    }

    fun showLinkedAccountErrors() {
        // Posts the flag only when it is not already set, then revalidates.
        if (_viewState.value?.showLinkedAccountErrorState != true) {
            _viewState.postValue(_viewState.value?.copy(showLinkedAccountErrorState = true))
            validate()
        }
    }

    /**
     * Unchanged input is ignored, so typing the same text does not trigger validation. The same
     * pattern applies to each field setter below.
     */
    fun setAddressLine1(value: String) {
        if (value != _viewState.value?.streetLine1) {
            _viewState.value = _viewState.value?.copy(streetLine1 = value)
            validate()
        }
    }

    fun setAddressLine2(value: String) {
        if (value != _viewState.value?.streetLine2) {
            _viewState.value = _viewState.value?.copy(streetLine2 = value)
            validate()
        }
    }

    fun setCity(value: String) {
        if (value != _viewState.value?.city) {
            _viewState.value = _viewState.value?.copy(city = value)
            validate()
        }
    }

    fun setStateOrProvince(value: String) {
        if (value != _viewState.value?.stateOrProvince) {
            _viewState.value = _viewState.value?.copy(stateOrProvince = value)
            validate()
        }
    }

    fun setPostalCode(value: String) {
        if (value != _viewState.value?.postalCode) {
            _viewState.value = _viewState.value?.copy(postalCode = value)
            validate()
        }
    }

    /**
     * Only isNotPrimary and showEndDate follow the new type; the dates are kept but are only
     * emitted by `value` while the type is seasonal.
     */
    fun setType(type: Int) {
        if (type != _viewState.value?.type) {
            _viewState.value =
                _viewState.value?.copy(
                    type = type,
                    isNotPrimary = type != ProfileResources.string.address_type_primary,
                    showEndDate = type == ProfileResources.string.address_type_seasonal
                )

            validate()
        }
    }

    fun setSeasonalDate(isStartDate: Boolean, date: Date) {
        val currentStartDate = _startDate.value
        val currentEndDate = _endDate.value

        // Changing the start re-bounds the existing end date, while changing the end is not
        // bounded here; the allowed range is exposed only through minEndDate and maxEndDate.
        if (isStartDate) {
            if (date == currentStartDate) {
                return
            }

            // Must run before _endDate is overwritten, because getBoundedEndDate reads the old end
            // date.
            val endDate = getBoundedEndDate(date)

            _viewState.postValue(
                _viewState.value?.copy(
                    startDate = DateFormatUtils.formatDate(date),
                    endDate = DateFormatUtils.formatDate(endDate)
                )
            )

            _startDate.value = date
            _endDate.value = endDate
        } else {
            if (date == currentEndDate) {
                return
            }

            _viewState.postValue(
                _viewState.value?.copy(
                    endDate = DateFormatUtils.formatDate(date)
                )
            )

            _endDate.value = date
        }

        validate()
    }

    /**
     * Consumed only by addressToSave.
     */
    fun setVerifiedAddress(address: ValidatedAddress) {
        _verifiedAddress.value = address
    }

    val isAddressPrimary: Boolean
        get() = _viewState.value?.type == ProfileResources.string.address_type_primary

    /**
     * isAddressPOBox returns null when there is no view state, which counts as false here.
     */
    val isAddressPrimaryAndPOBox: Boolean
        get() = isAddressPrimary && isAddressPOBox() == true

    val accounts: Map<String, String>
        get() {
            // Rebuilt on each read, mapping each open account id to its display text.
            val map = HashMap<String, String>()
            _accounts.value?.forEach {
                map[it.accountId] = getAccountDisplayText(it.accountId)
            }

            return map
        }

    val addressToSave: Address
        get() {
            // The `value` getter always builds an Address, so this never fails on null.
            val value = value!!
            // A verified address replaces only the five location fields; the id, type, dates and
            // accounts come from the form.
            return _verifiedAddress.value?.let {
                value.copy(
                    streetLine1 = it.streetLine1,
                    streetLine2 = it.streetLine2,
                    city = it.city,
                    stateOrProvince = it.stateOrProvince,
                    postalCode = it.postalCode
                )
            } ?: value
        }

    override val isModified: Boolean
        get() = if (original != null) {
            original != value
        } else {
            // For a new address, anything that differs from the reset defaults counts as a change.
            // The state is compared to the primary state because the reset prefilled it, and the
            // type to secondary because ACCOUNT maps to it. A null view state also counts as
            // modified.
            val viewState = _viewState.value

            viewState == null ||
                    viewState.streetLine1.isNotBlank() ||
                    viewState.streetLine2.isNotBlank() ||
                    viewState.city.isNotBlank() ||
                    viewState.stateOrProvince != getPrimaryAddressState() ||
                    viewState.postalCode.isNotBlank() ||
                    viewState.type != ProfileResources.string.address_type_secondary ||
                    viewState.startDate.isNotBlank() ||
                    viewState.endDate.isNotBlank()
        }


    fun getErrorStateString(errorState: AddressErrorState): Pair<Int, Int>? {
        return errorStateToHtmlString[errorState]
    }

    fun getLinkedAccountsCount(address: Address): Int {
        // Counts linked ids that match a loaded open account, ignoring case. For example, ids [A,
        // B, X] with only A and B loaded give 2, and null accounts give 0.
        return (address.accounts?.fold(0) { sum, accountId ->
            sum + if (_accounts.value?.any {
                it.accountId.equals(
                    accountId,
                    true
                )
            } == true
            ) {
                1
            } else {
                0
            }
        }) ?: 0
    }

    fun getListItems(
        addresses: List<Address>,
        context: Context
    ): List<ListDataItem<Address>> {
        // Rows show a chevron only when address editing is enabled in the build config.
        val rightIcon = if (BuildConfig.enableAddressEdit) {
            ProfileResources.drawable.chevron_right_24dp
        } else {
            null
        }

        val items = mutableListOf<ListDataItem<Address>>()
        // Produces an empty list unless some address has the exact type PRIMARY. Header items use
        // type 0 and address rows use type 1.
        addresses.firstOrNull { it.type == ADDRESS_TYPE_PRIMARY }?.also {
            // Every address not equal to the primary becomes an additional address, including one
            // with the PRIMARY type that differs from the first.
            val secondaryAddresses = addresses.filter { address -> address != it }

            items.add(getPrimaryAddressHeader())
            items.add(getAddressListItem(it, context, rightIcon))

            if (secondaryAddresses.isNotEmpty()) {
                items.add(getAdditionalAddressesHeader(secondaryAddresses))

                secondaryAddresses.forEach { address ->
                    items.add(getAddressListItem(address, context, rightIcon))
                }
            }
        }
        return items
    }

    fun showErrors() {
        // Like the linked-account flag, this is posted and then validation is rerun.
        if (_viewState.value?.showErrorState != true) {
            _viewState.postValue(_viewState.value?.copy(showErrorState = true))
            validate()
        }
    }

    private fun updateViewStateAccounts(newSelection: List<String>?) {
        _viewState.value = getViewStateForAccounts(newSelection)
    }

    private fun getViewStateForAccounts(newSelection: List<String>?): AddressViewState? {
        // A null argument falls back to the stored selection, and then to an empty list.
        val selection = newSelection ?: _selectedAccounts.value ?: emptyList()
        return if (selection.isEmpty()) {
            _viewState.value?.copy(
                linkedAccounts = getAccountDisplayTextList(selection),
                isLinkedAccountsChanged = false
            )
        } else {
            // Ordered list comparison with the original's accounts; for example, original [A, B]
            // and selection [B, A] counts as changed. An empty selection is always reported as
            // unchanged.
            _viewState.value?.copy(
                linkedAccounts = getAccountDisplayTextList(selection),
                isLinkedAccountsChanged = (original?.accounts ?: emptyList()) != selection
            )
        }
    }

    private fun getAdditionalAddressesHeader(secondaryAddresses: List<Address>): ListDataItem<Address> {
        return ListDataItem<Address>(
            type = 0,
            titleRes = if (secondaryAddresses.size > 1) {
                ProfileResources.string.additional_addresses
            } else {
                ProfileResources.string.additional_address
            }
        )
    }

    private fun getAddressListItem(address: Address, context: Context, rightIcon: Int?) =
        ListDataItem<Address>(
            type = 1,
            title = address.streetLine1,
            subtitle = getListItemSubtitleText(address, context),
            leftIcon = getListItemLeftIconDrawable(address),
            rightIcon = rightIcon,
            data = address
        )

    // Keeps the end date between 45 and 365 days after the start date.
    private fun getBoundedEndDate(startDate: Date): Date {
        val end = _endDate.value
        val minEnd = getDateMillis(startDate, 45)
        val maxEnd = getDateMillis(startDate, 365)

        // A null end or an end before the minimum moves to start + 45 days, and an end past start
        // + 365 days is pulled back to that maximum. For example, an end 10 days after the new
        // start becomes day 45, and an end 400 days after becomes day 365.
        return if (end != null && end.time >= minEnd) {
            if (end.time > maxEnd) {
                Date(maxEnd)
            } else {
                end
            }
        } else {
            Date(minEnd)
        }
    }

    /**
     * Adds the day offset and then zeroes the time, so 15:30 with offset 45 gives midnight 45 days
     * later, in the calendar's default time zone.
     */
    private fun getDateMillis(date: Date, dayOffset: Int = 0): Long {
        return Calendar.getInstance(Locale.US).let {
            it.time = date
            it.add(Calendar.DAY_OF_MONTH, dayOffset)
            zeroTimeOnCalendar(it)
            it.timeInMillis
        }
    }

    /**
     * Only PRIMARY and SEASONAL get distinct icons; every other type uses the secondary icon.
     */
    private fun getListItemLeftIconDrawable(address: Address) = when (address.type) {
        ADDRESS_TYPE_PRIMARY -> ProfileResources.drawable.ic_home_blue
        ADDRESS_TYPE_SEASONAL -> ProfileResources.drawable.ic_calendar_tertiary_gray
        else -> ProfileResources.drawable.ic_calendar_secondary_gray
    }

    private fun getListItemSubtitleText(address: Address, context: Context): String {
        // Zero accounts produce no text, one uses a dedicated string, and more use the plural
        // resource with the count.
        val accountsString = getLinkedAccountsCount(address).let { count ->
            when (count) {
                0 -> ""
                1 -> context.getString(ProfileResources.string.view_address_item_associated_accounts_one)
                else -> context.resources.getQuantityString(
                    ProfileResources.plurals.view_address_item_associated_accounts_multiple,
                    count,
                    count
                )
            }
        }

        val seasonalString =
            if (address.type == ADDRESS_TYPE_SEASONAL) {
                // A date string that fails to parse yields null for that side of the range.
                val startDate = address.startDate?.let { dateString ->
                    val date = dateString.dateFromYearMonthDayTimestamp()
                    date?.let { DateFormatUtils.formatDisplayDate(it) }
                }

                val endDate = address.endDate?.let { dateString ->
                    val date = dateString.dateFromYearMonthDayTimestamp()
                    date?.let { DateFormatUtils.formatDisplayDate(it) }
                }

                context.getString(
                    ProfileResources.string.view_address_item_seasonal_date_range,
                    startDate,
                    endDate
                )
            } else {
                null
            }

        // The two parts are joined with a newline and trimmed, so a missing part leaves no stray
        // blank line.
        return listOf(accountsString, seasonalString)
            .joinToString("\n") { string -> string ?: "" }
            .trim()
    }

    private fun getPrimaryAddressHeader(): ListDataItem<Address> {
        return ListDataItem<Address>(
            type = 0,
            titleRes = ProfileResources.string.primary_address_label
        )
    }

    private fun isAddressPOBox(): Boolean? {
        // Plain substring check on the first street line; it returns null when no view state
        // exists.
        return _viewState.value?.streetLine1?.contains(PO_BOX_CHARS)
    }

    /**
     * ACCOUNT, null and unknown values all map to the secondary resource.
     */
    private fun mapEnumTypeToResourceId(type: String?): Int {
        return when (type) {
            ADDRESS_TYPE_ACCOUNT -> {
                ProfileResources.string.address_type_secondary
            }
            ADDRESS_TYPE_PRIMARY -> {
                ProfileResources.string.address_type_primary
            }
            ADDRESS_TYPE_SEASONAL -> {
                ProfileResources.string.address_type_seasonal
            }
            else -> {
                ProfileResources.string.address_type_secondary
            }
        }
    }

    private fun getAddressTypeStringId(type: String): Int {
        // Uppercases using the formatting locale and matches SECONDARY. It returns -1 for anything
        // else, and -1 equals no type resource, so an address with such a type never matches in
        // the duplicate check.
        return when (type.uppercase(DateFormatUtils.locale())) {
            ADDRESS_TYPE_SECONDARY -> {
                ProfileResources.string.address_type_secondary
            }
            ADDRESS_TYPE_PRIMARY -> {
                ProfileResources.string.address_type_primary
            }
            ADDRESS_TYPE_SEASONAL -> {
                ProfileResources.string.address_type_seasonal
            }
            else -> {
                -1
            }
        }
    }

    /**
     * The reverse mapping sends the secondary resource and any unknown id to ACCOUNT.
     */
    private fun mapResourceIdToEnumType(type: Int): String {
        return when {
            type == ProfileResources.string.address_type_primary -> {
                ADDRESS_TYPE_PRIMARY
            }
            type == ProfileResources.string.address_type_secondary -> {
                ADDRESS_TYPE_ACCOUNT
            }
            type == ProfileResources.string.address_type_seasonal -> {
                ADDRESS_TYPE_SEASONAL
            }
            else -> {
                ADDRESS_TYPE_ACCOUNT
            }
        }
    }

    private fun validate() {
        // Skipped entirely when there is no view state, which leaves the previous errors in place.
        val currentState = _viewState.value ?: return
        val validationErrors = mutableListOf<AddressErrorState>()

        // The order of these calls fixes the order of entries in errorStateList.
        validateRequiredFields(currentState, validationErrors)
        validateFieldLength(currentState, validationErrors)
        validateCharacters(currentState, validationErrors)
        validateAddressDoesNotAlreadyExist(currentState, validationErrors)
        validateAccounts(validationErrors)

        // Both results are posted, so observers receive them after main-thread delivery rather
        // than immediately.
        _errorStateList.postValue(validationErrors)

        _errorState.postValue(
            when (validationErrors.size) {
                0 -> {
                    AddressErrorState.NONE
                }
                1 -> {
                    validationErrors[0]
                }
                else -> {
                    AddressErrorState.MULTIPLE_ERRORS
                }
            }
        )
    }

    private fun validateAccounts(validationErrors: MutableList<AddressErrorState>) {
        // Any non-primary address needs at least one linked account; a null selection, before
        // `value` is assigned, adds no error.
        if (_viewState.value?.type != ProfileResources.string.address_type_primary &&
            _selectedAccounts.value?.isEmpty() == true
        ) {
            validationErrors.add(AddressErrorState.EMPTY_LINKED_ACCOUNTS)
        }
    }

    private fun validateAddressDoesNotAlreadyExist(
        currentState: AddressViewState,
        validationErrors: MutableList<AddressErrorState>
    ) {
        // Compares each known address field by field with the form. The linked accounts are
        // compared as display text, so the result depends on which accounts are loaded, and the
        // dates are compared through dateStringsAreEqual.
        if (_addresses.value?.map {
                it.streetLine1 == currentState.streetLine1 &&
                        (it.streetLine2
                            ?: "") == currentState.streetLine2 &&
                        it.city == currentState.city &&
                        it.postalCode == currentState.postalCode &&
                        it.stateOrProvince == currentState.stateOrProvince &&
                        (it.type != null && getAddressTypeStringId(it.type) == currentState.type) &&
                        (it.startDate ?: "").dateStringsAreEqual(currentState.startDate) &&
                        (it.endDate ?: "").dateStringsAreEqual(currentState.endDate) &&
                        getAccountDisplayTextList(it.accounts ?: emptyList()) == currentState.linkedAccounts
            }
                ?.contains(true) == true
        ) {
            validationErrors.add(AddressErrorState.ADDRESS_ALREADY_EXISTS)
        }
    }

    private fun validateCharacters(
        currentState: AddressViewState,
        validationErrors: MutableList<AddressErrorState>
    ) {
        // The street lines share one pattern and the city uses another; the state and postal code
        // are not checked for characters.
        if (INVALID_ADDRESS_CHARS.containsMatchIn(currentState.streetLine1)) {
            validationErrors.add(AddressErrorState.STREET_ADDRESS_INVALID_CHARS)
        }

        if (INVALID_ADDRESS_CHARS.containsMatchIn(currentState.streetLine2)) {
            validationErrors.add(AddressErrorState.APT_SUITE_INVALID_CHARS)
        }

        if (INVALID_CITY_CHARS.containsMatchIn(currentState.city)) {
            validationErrors.add(AddressErrorState.CITY_INVALID_CHARS)
        }
    }

    private fun validateFieldLength(
        currentState: AddressViewState,
        validationErrors: MutableList<AddressErrorState>
    ) {
        // The street lines allow up to 30 characters and the city up to 50.
        if (currentState.streetLine1.length > MAX_STREET_LINE1_LENGTH) {
            validationErrors.add(AddressErrorState.STREET_ADDRESS_BAD_LENGTH)
        }

        if (currentState.streetLine2.length > MAX_STREET_LINE2_LENGTH) {
            validationErrors.add(AddressErrorState.APT_SUITE_BAD_LENGTH)
        }

        if (currentState.city.length > MAX_CITY_LENGTH) {
            validationErrors.add(AddressErrorState.CITY_BAD_LENGTH)
        }

        // A non-empty postal code must be exactly 5 characters, so "1234" adds
        // ZIP_CODE_BAD_LENGTH, while "" is left to the EMPTY_ZIP_CODE check.
        if (currentState.postalCode.isNotEmpty() && currentState.postalCode.length != MAX_POSTAL_CODE_LENGTH) {
            validationErrors.add(AddressErrorState.ZIP_CODE_BAD_LENGTH)
        }
    }

    private fun validateRequiredFields(
        currentState: AddressViewState,
        validationErrors: MutableList<AddressErrorState>
    ) {
        // isBlank treats whitespace-only input as empty.
        if (currentState.streetLine1.isBlank()) {
            validationErrors.add(AddressErrorState.EMPTY_STREET_ADDRESS)
        }

        if (currentState.city.isBlank()) {
            validationErrors.add(AddressErrorState.EMPTY_CITY)
        }

        if (currentState.stateOrProvince.isBlank()) {
            validationErrors.add(AddressErrorState.EMPTY_STATE)
        }

        if (currentState.postalCode.isBlank()) {
            validationErrors.add(AddressErrorState.EMPTY_ZIP_CODE)
        }

        // Start and end dates are required only for the seasonal type, and their presence is
        // checked through the formatted strings in the view state.
        if (currentState.type == ProfileResources.string.address_type_seasonal) {
            if (currentState.startDate.isBlank()) {
                validationErrors.add(AddressErrorState.EMPTY_START_DATE)
            }

            if (currentState.endDate.isBlank()) {
                validationErrors.add(AddressErrorState.EMPTY_END_DATE)
            }
        }
    }

    /**
     * Matches PRIMARY ignoring case, unlike getListItems, and gives "" when no primary address is
     * known.
     */
    private fun getPrimaryAddressState() =
        _addresses.value?.firstOrNull { it.type.equals(ADDRESS_TYPE_PRIMARY, true) }?.stateOrProvince
            ?: ""

    private fun getAccountDisplayText(id: String): String {
        // Gives the display name followed by the last four digits in parentheses. It returns ""
        // when accounts are not loaded or the id, compared exactly, is not found.
        _accounts.value?.also {
            it.firstOrNull { a -> a.accountId == id }?.also { account ->
                return "${account.accountDisplayName} (...${account.accountNumberLastFour})"
            }

            return ""
        }

        return ""
    }

    private fun getAccountDisplayTextList(ids: List<String>): List<String> {
        // Blank results are skipped, so the output can be shorter than the input ids.
        val displayTextList = mutableListOf<String>()

        ids.forEach { id ->
            val display = getAccountDisplayText(id)

            if (display.isNotBlank()) {
                displayTextList.add(display)
            }
        }

        return displayTextList
    }

    private fun zeroTimeOnCalendar(calendar: Calendar) {
        // Clearing every time field makes dates from the same day compare equal in milliseconds.
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    companion object {
        /**
         * ACCOUNT is the type value written for secondary addresses, while SECONDARY is only read
         * by getAddressTypeStringId.
         */
        private const val ADDRESS_TYPE_ACCOUNT = "ACCOUNT"
        private const val ADDRESS_TYPE_SECONDARY = "SECONDARY"
        private const val ADDRESS_TYPE_PRIMARY = "PRIMARY"
        private const val ADDRESS_TYPE_SEASONAL = "SEASONAL"

        private const val ACCOUNT_CLOSED_STATUS = "CLOSED"

        /**
         * These limits are read by validateFieldLength; the postal code limit is an exact length,
         * not a maximum.
         */
        private const val MAX_STREET_LINE1_LENGTH = 30
        private const val MAX_STREET_LINE2_LENGTH = 30
        private const val MAX_CITY_LENGTH = 50
        private const val MAX_POSTAL_CODE_LENGTH = 5
    }
}
