/*
 * Builds the preferences list shown for a profile. The list has a header, up to three enrolled
 * contact-method rows, an optional "add contact method" row, then a header and the registered
 * account. Token and profile data come from enrolledTokens, unenrolledTokens and profile, which
 * are inherited from ProfileBaseViewModel. enrolledTokenCount records how many token rows the last
 * build produced. Small private builders fix each row's type code and icons.
 */
package com.brarario.feature.zelle.viewmodel

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.PreferenceItem
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.Account
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.utils.Formatters

internal class PreferencesViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?
) : ProfileBaseViewModel(
    getProfileUseCase,
    zelleState,
    globalState
) {
    companion object {
        /**
         * This is the add-contact row's payload. It equals the landing screen's
         * MANAGE_PAYMENT_PROFILES, so the value alone does not tell the two screens' rows apart.
         */
        const val ADD_CONTACT_METHOD = 1
    }

    /**
     * This is only updated by getListItems, so it reads 0 until the list has been built once.
     */
    var enrolledTokenCount = 0
        private set

    /**
     * Walks enrolledTokens in order and stops after three rows. For example, five enrolled tokens
     * give three rows, count 3, and no add row.
     */
    private fun addEnrolledTokens(prefList: MutableList<PreferenceItem<Any>>) {
        // show enrolled tokens, up to a certain limit
        var count = 0
        for (token in enrolledTokens) {
            // Only EMAIL gets the email icon; every other token type gets the phone icon.
            val item = when (token.type) {
                TokenType.EMAIL -> {
                    getCustomerTokenItemEmail(token)
                }
                else -> {
                    getCustomerTokenItemPhoneAndSMS(token)
                }
            }
            prefList.add(item)
            count++
            if (count >= 3) break
        }

        // show "Add Contact Method" if under limit; for a profile with MNO only while unenrolled tokens remain
        if (count < 3) {
            // The add row appears when globalState is absent, when the profile is not
            // profileWithMNO, or when unenrolled tokens remain. An MNO profile with one enrolled
            // token and no unenrolled ones gets no add row.
            if (globalState == null || !globalState.profileWithMNO || unenrolledTokens.size > 0) {
                prefList.add(
                    getListItem(
                        ADD_CONTACT_METHOD,
                        R.string.preferences_option_add_contact_method,
                        R.drawable.ic_plus
                    )
                )
            }
        }

        // Counts token rows only, never the add row.
        enrolledTokenCount = count
    }

    /**
     * Type 11 with the token as data; the title is null when the token has no value.
     */
    private fun getCustomerTokenItemEmail(token: CustomerToken): PreferenceItem<Any> {
        return PreferenceItem(
            type = 11,
            leftIcon = R.drawable.ic_email,
            title = token.value?.let { Formatters.formatToken(it) },
            rightIcon = R.drawable.ic_chevron,
            data = token
        )
    }

    /**
     * This is identical to the email builder except for the left icon.
     */
    private fun getCustomerTokenItemPhoneAndSMS(token: CustomerToken): PreferenceItem<Any> {
        return PreferenceItem(
            type = 11,
            leftIcon = R.drawable.ic_phone_message,
            title = token.value?.let { Formatters.formatToken(it) },
            rightIcon = R.drawable.ic_chevron,
            data = token
        )
    }

    /**
     * Type 0 header rows carry no icons or data.
     */
    private fun getHeaderItem(titleResId: Int): PreferenceItem<Any> {
        return PreferenceItem(
            type = 0,
            titleRes = titleResId,
        )
    }

    /**
     * Type 10 action row; dataValue is an action code such as ADD_CONTACT_METHOD.
     */
    private fun getListItem(dataValue: Int, titleResId: Int, leftIconResId: Int?): PreferenceItem<Any> {
        return PreferenceItem(
            type = 10,
            titleRes = titleResId,
            leftIcon = leftIconResId,
            rightIcon = R.drawable.ic_chevron,
            data = dataValue
        )
    }

    /**
     * Type 12 row whose data is the Account itself, titled with its display name and number.
     */
    private fun getRegisteredAccount(account: Account): PreferenceItem<Any> {
        return PreferenceItem(
            type = 12,
            title = account.displayNameAndAccountNumber,
            leftIcon = R.drawable.ic_info,
            rightIcon = R.drawable.ic_chevron,
            data = account
        )
    }

    /**
     * The row order is fixed: the contact-methods header, then the tokens, then the accounts
     * header.
     */
    fun getListItems(): List<PreferenceItem<Any>> {
        return mutableListOf<PreferenceItem<Any>>().apply {
            add(getHeaderItem(R.string.preferences_header_enrolled_contact_methods))
            addEnrolledTokens(this)
            add(getHeaderItem(R.string.preferences_header_registered_accounts))
            (profile.value as? Profile)?.paymentProfileData?.paymentAccount?.let {
                // This is added only when profile.value is a Profile with a payment account.
                // Otherwise the accounts header ends the list with nothing under it.
                add(getRegisteredAccount(it))
            }
        }
    }
}
