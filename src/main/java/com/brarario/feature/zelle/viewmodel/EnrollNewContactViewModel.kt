/*
 * Builds the row list for a screen where the user picks a contact to enroll, relying on
 * ProfileBaseViewModel for profile loading and for unenrolledTokens. getListItems lays out
 * sections in a fixed order. First come a header and subheader for unenrolled contacts, followed
 * by one row per non-restricted unenrolled token. When either flag is set, a second header and
 * subheader follow, then the add-email and add-phone rows. Option rows carry ADD_EMAIL_OPTION or
 * ADD_PHONE_OPTION as data, while token rows carry the CustomerToken itself, so a handler can tell
 * them apart by the type of the data.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.adapters.PreferenceItem
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.model.TokenStatus
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.utils.Formatters

class EnrollNewContactViewModel(
        val getProfileUseCase: GetProfileUseCase,
        val zelleState: ZelleStateData,
        private val globalState: ZelleGlobalState?
) : ProfileBaseViewModel(getProfileUseCase, zelleState, globalState) {

    companion object {
        /**
         * Stored as the data of the add-option rows to mark which add action a row stands for.
         */
        const val ADD_EMAIL_OPTION = 0
        const val ADD_PHONE_OPTION = 1
    }

    /**
     * Keeps the order of unenrolledTokens and skips restricted tokens. For example, an email token
     * followed by a restricted phone token yields a single row with the email icon.
     */
    private fun addUnenrolledTokens(prefList: MutableList<PreferenceItem<Any>>) {
        unenrolledTokens.forEach { token ->

            if (token.status != TokenStatus.RESTRICTED) {
                // Email icon for email tokens, phone icon otherwise
                if (token.type == TokenType.EMAIL) {
                    prefList.add(getTokenItem(token, 2131231133))
                } else {
                    prefList.add(getTokenItem(token, 2131231789))
                }
            }
        }
    }

    private fun getAddEmailItem(): PreferenceItem<Any> {
        return getListItem(ADD_EMAIL_OPTION, ZelleResources.string.enroll_new_contact_option_add_email, 2131231133)
    }

    private fun getAddPhoneItem(): PreferenceItem<Any> {
        return getListItem(ADD_PHONE_OPTION, ZelleResources.string.enroll_new_contact_option_add_phone, 2131231789)
    }

    /**
     * Header rows use view type 0 and carry only a title. Subheaders use 1, option rows 10 and
     * token rows 11.
     */
    private fun getHeaderItem(@StringRes titleRes: Int): PreferenceItem<Any> {
        return PreferenceItem(
                type = 0,
                titleRes = titleRes
        )
    }

    /**
     * leftIcon may be null, giving an option row without a left icon.
     */
    private fun getListItem(dataValue: Int, @StringRes titleRes: Int, @DrawableRes leftIcon: Int?): PreferenceItem<Any> {
        // 2131231306: right chevron icon
        return PreferenceItem(
                type = 10,
                titleRes = titleRes,
                leftIcon = leftIcon,
                rightIcon = 2131231306,
                data = dataValue
        )
    }

    private fun getSubHeaderItem(@StringRes titleRes: Int): PreferenceItem<Any> {
        return PreferenceItem(
                type = 1,
                titleRes = titleRes
        )
    }

    /**
     * A null token value is formatted as an empty string. The title is the formatted value, the
     * right title is a string resource id, and the token object becomes the row data.
     */
    private fun getTokenItem(token: CustomerToken, @DrawableRes leftIcon: Int? = null): PreferenceItem<Any> {
        val formattedToken = Formatters.formatToken(token.value ?: "")
        val rightTitle = ZelleResources.string.enroll_new_contact_right_title
        return PreferenceItem(
                type = 11,
                title = formattedToken,
                rightIconTitle = rightTitle,
                leftIcon = leftIcon,
                rightIcon = 2131231306,
                data = token
        )
    }

    fun fetchProfileIfNeeded() {
        // Refetches when there is no cached profile or getProfileWithMNO returns false. In that
        // case the cached profile is cleared first, then syncProfile and fetchProfile(true) run in
        // that order.
        if (globalState?.profile == null || !getProfileWithMNO()) {
            globalState?.profile = null
            syncProfile()
            fetchProfile(true)
        }
    }

    /**
     * Example: with one non-restricted token, addNewPhoneNumber true and addNewEmailAddress false,
     * the result is header, subheader, token row, header, subheader, add-phone row, six items in
     * all.
     */
    fun getListItems(addNewPhoneNumber: Boolean, addNewEmailAddress: Boolean): MutableList<PreferenceItem<Any>> {
        val prefList = mutableListOf<PreferenceItem<Any>>()
        // Unenrolled contacts
        prefList.add(getHeaderItem(ZelleResources.string.enroll_new_contact_unenrolled_header))
        prefList.add(getSubHeaderItem(ZelleResources.string.enroll_new_contact_unenrolled_subheader))
        addUnenrolledTokens(prefList)

        // Add contact
        if (addNewPhoneNumber || addNewEmailAddress) {
            prefList.add(getHeaderItem(ZelleResources.string.enroll_new_contact_add_contact_header))
            prefList.add(getSubHeaderItem(ZelleResources.string.enroll_new_contact_add_contact_subheader))
            if (addNewEmailAddress) prefList.add(getAddEmailItem())
            if (addNewPhoneNumber) prefList.add(getAddPhoneItem())
        }

        return prefList
    }
}
