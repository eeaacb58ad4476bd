/*
 * Backs a screen that adds or edits one phone entry, and also builds list rows for a user's phone
 * numbers. Assigning value (an existing Phone, or null for a new one) resets the form LiveData.
 * The setters then update the view state and rerun validate, which checks the digit count and
 * looks for duplicates in the list passed to setExistingNumbers. Reading value rebuilds a Phone
 * from the form's digits, extension and type, keeping the original's id and preferred flag.
 * isModified compares the same fields against the original.
 */
package com.brarario.feature.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.network.model.Phone
import com.brarario.feature.profile.viewstate.PhoneNumberErrorState
import com.brarario.feature.profile.viewstate.PhoneNumberViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PhoneNumberViewModel : EditViewModelBase<Phone, PhoneNumberViewState, PhoneNumberErrorState>() {

    //region Fields

    private val _viewState = MutableLiveData(PhoneNumberViewState("", "", "HOME", false, false, false, false))
    override val viewState: LiveData<PhoneNumberViewState> = _viewState

    private val _isEditing = MutableLiveData<Boolean>()
    override val isEditing: LiveData<Boolean> = _isEditing

    private val _errorState = MutableLiveData<PhoneNumberErrorState>()
    override val errorState: LiveData<PhoneNumberErrorState> = _errorState

    private val _errors = MutableStateFlow<Set<PhoneNumberErrorState>?>(null)
    override val errors: StateFlow<Set<PhoneNumberErrorState>?> = _errors

    private val _existingNumbers = MutableLiveData<List<Phone>>()

    private val _confirmationState = MutableLiveData<PhoneConfirmationState>()
    val confirmationState: LiveData<PhoneConfirmationState> = _confirmationState

    private val _isPrimary = MutableLiveData<Boolean>()
    val isPrimary: LiveData<Boolean> = _isPrimary

    private val _isDeepLink = MutableLiveData<Boolean>(false)
    val isDeepLink: LiveData<Boolean> = _isDeepLink

    private val _phoneTitles: Map<String, Int> = mapOf(
        Pair("HOME", ProfileResources.string.view_phone_home_title),
        Pair("MOBILE", ProfileResources.string.view_phone_mobile_title),
        Pair("WORK", ProfileResources.string.view_phone_work_title)
    )

    /**
     * id and preferred always come from original, so a new phone reads back with a null id and
     * preferred false. The number holds digits only, for example "(123) 456-7890" becomes
     * "1234567890".
     */
    override var value: Phone?
        get() {
            val id = original?.id
            val phoneNumber = getPhoneDigits() ?: ""
            val extension = _viewState.value?.extension
            val preferred = original?.preferred ?: false
            val type = _viewState.value?.type ?: ""
            return Phone(id, phoneNumber, extension, type, preferred)
        }
        set(value) {
            // Every update below uses postValue, so it is applied later on the main thread. The
            // setters assign value directly, so they should run after these posts have been
            // delivered, or the reset will overwrite their changes.
            super.value = value
            // A null phone means a new entry: the form is cleared to type HOME, and the error
            // starts as EMPTY.
            if (value == null) {
                _isEditing.postValue(false)
                _confirmationState.postValue(PhoneConfirmationState.NEW_PHONE)
                _viewState.postValue(
                    PhoneNumberViewState(
                        "",
                        "",
                        "HOME",
                        false,
                        false,
                        false,
                        false
                    )
                )
                _errorState.postValue(PhoneNumberErrorState.EMPTY)
            } else {
                _isEditing.postValue(true)
                _confirmationState.postValue(
                    if (value.preferred)
                        PhoneConfirmationState.EDIT_PRIMARY else PhoneConfirmationState.EDIT_SECONDARY
                )
                _viewState.postValue(
                    PhoneNumberViewState(
                        value.phoneNumber.formatPhoneNumber(),
                        value.extension.orEmpty(),
                        value.type ?: "HOME",
                        false,
                        value.type == "WORK",
                        !value.preferred,
                        false
                    )
                )
                // An existing phone starts in DUPLICATE, and stays there until a setter calls
                // validate.
                _errorState.postValue(PhoneNumberErrorState.DUPLICATE)
            }
        }

    //endregion

    //region Initialization

    fun setExistingNumbers(phoneNumbers: List<Phone>?) {
        // The list is posted, so validate and isPrimaryNumberExists only see it once the post has
        // been delivered.
        _existingNumbers.postValue(phoneNumbers)
    }

    //endregion

    //region Public Methods
    fun getListItems(phoneNumbers: List<Phone>): List<ListDataItem<Phone>> {
        // Rows come in this order: primary header, primary row, then an additional header and the
        // remaining rows. For example, three phones with one preferred give five items under a
        // plural header.
        val items = mutableListOf<ListDataItem<Phone>>()

        val primaryNumber = phoneNumbers.find { it.preferred }
        // A list with no preferred phone produces no rows at all, even when the list is not empty.
        if (primaryNumber == null) { return items }

        val additionalNumbers = phoneNumbers.filter { it != primaryNumber }

        items.add(getPrimaryPhoneHeader())
        items.add(getListItem(primaryNumber))

        if (additionalNumbers.isNotEmpty()) {
            items.add(getAdditionalPhoneHeader(additionalNumbers))
            additionalNumbers.forEach { phone -> items.add(getListItem(phone)) }
        }

        return items
    }

    fun isPrimaryNumberExists(): Boolean {
        // Returns false until an existing list has been set, and true once any phone in it is
        // preferred.
        if (_existingNumbers.value == null) { return false }

        var nPrimaryNumberExists = 0

        _existingNumbers.value?.forEach { if (it.preferred) nPrimaryNumberExists++ }

        return nPrimaryNumberExists > 0
    }

    fun setAddedPhoneType(primary: Boolean) {
        _isPrimary.postValue(primary)
    }

    fun setExtension(extension: String) {
        // Only a WORK phone keeps the typed extension. Any other type stores "", so an extension
        // can never exist without the work type. validate runs even when nothing changed.
        if (extension != _viewState.value?.extension) {
            if (_viewState.value?.type == "WORK")
                _viewState.value = _viewState.value?.copy(extension = extension)
            else
                _viewState.value = _viewState.value?.copy(extension = "")
        }
        validate()
    }

    fun setNavArgs(args: String) {
        _isDeepLink.postValue(args == "editphone")
    }

    /**
     * Numbers are compared as digits, so a change in formatting alone does not count as a
     * modification.
     */
    override val isModified: Boolean get() {
        val item = original
        if (item != null) {
            if (item.phoneNumber != getPhoneDigits()) return true
            // A missing original extension counts as unchanged only while the form extension is
            // "".
            if (item.extension == null && _viewState.value?.extension != "") return true
            if (item.extension != null && item.extension != _viewState.value?.extension) return true
            if (item.type != _viewState.value?.type) return true
        }
        else {
            // For a new phone, changing only the type does not mark the form as modified.
            if (_viewState.value?.phoneNumber != "") return true
            if (_viewState.value?.extension != "") return true
        }
        return false
    }

    fun setPhoneNumber(phoneNumber: String) {
        if (phoneNumber != _viewState.value?.phoneNumber) {
            _viewState.value = _viewState.value?.copy(phoneNumber = phoneNumber)
        }
        validate()
    }

    fun setSms(sms: Boolean) {
        if (sms != _viewState.value?.sms) {
            _viewState.value = _viewState.value?.copy(sms = sms)
        }
        validate()
    }

    fun setType(type: String) {
        // The extension is cleared while the old type is still set, so setExtension also runs
        // validate once against the old type, before the new type is stored.
        if (type != _viewState.value?.type) {
            val isWork = type == "WORK"
            if (!isWork) setExtension("")
            _viewState.value = _viewState.value?.copy(type = type, showExtension = isWork)
        }
        validate()
    }

    fun showErrors() {
        // Calling this more than once has no further effect after the first call.
        if (_viewState.value?.showErrorState == true) { return }
        _viewState.value = _viewState.value?.copy(showErrorState = true)
    }

    //endregion

    //region Private Methods

    private fun getAdditionalPhoneHeader(additionalPhones: List<Phone>): ListDataItem<Phone> {
        return ListDataItem(
            type = 0,
            titleRes = if (additionalPhones.size > 1)
                ProfileResources.string.view_phone_additional_header_plural
            else
                ProfileResources.string.view_phone_additional_header_singular
        )
    }

    private fun getListItem(phoneNumber: Phone): ListDataItem<Phone> {
        val anchor = phoneNumber.type
        // drawable resource ids for the phone type icons
        val icon =
            when (anchor) {
                "WORK" -> 2131231792
                "MOBILE" -> 2131231789
                else -> 2131231791
            }
        // Types not in the title map fall back to the home title, just as the icon falls back to
        // the default one.
        val title = _phoneTitles[phoneNumber.type] ?: ProfileResources.string.view_phone_home_title
        val phone = phoneNumber.phoneNumber.formatPhoneNumber()
        return ListDataItem(
            type = 1,
            titleRes = title,
            subtitle = phone,
            leftIcon = icon,
            rightIcon = 2131231011,
            data = phoneNumber
        )
    }

    private fun getPhoneDigits(): String? {
        // Removes every character that is not 0-9. Returns null only when the view state or its
        // number is null.
        return Regex("[^0-9]").replace(_viewState.value?.phoneNumber ?: return null, "")
    }

    private fun getPrimaryPhoneHeader(): ListDataItem<Phone> {
        return ListDataItem(
            type = 0,
            titleRes = ProfileResources.string.view_phone_primary_header
        )
    }

    /**
     * Errors are checked in order: EMPTY, then BAD_LENGTH, then DUPLICATE. For example,
     * "123-456-789" has nine digits and gives BAD_LENGTH. A duplicate needs the same digits, the
     * same extension (a null extension counts as "") and the same type.
     */
    private fun validate() {
        val phone = getPhoneDigits() ?: ""
        val extension = _viewState.value?.extension ?: ""
        val type = _viewState.value?.type
        var phoneError: Phone? = null
        var error = PhoneNumberErrorState.NONE
        if (phone.isEmpty()) {
            error = PhoneNumberErrorState.EMPTY
        } else if (phone.length != PHONE_NUMBERS_LENGTH) {
            error = PhoneNumberErrorState.BAD_LENGTH
        } else {
            _existingNumbers.value?.firstOrNull({ p ->
                p.phoneNumber == phone && (p.extension ?: "") == extension && p.type == type
            })?.let { p ->
                phoneError = p
            }

            if (phoneError != null) error = PhoneNumberErrorState.DUPLICATE
        }
        // Assigned synchronously, so it must be called on the main thread, as the public setters
        // are.
        _errorState.value = error
    }

    //endregion
}
