/*
 * Supplies the profile screen's menu rows and the greeting text. Callers set the flag and
 * eligibility fields through the setters before calling getProfileListItems, because that method
 * reads them only at call time and builds a new list each time. The greeting is published through
 * LiveData: a caller-supplied name is posted directly, otherwise the name is fetched from the
 * repository in viewModelScope, and a failed fetch posts an empty string.
 */
package com.brarario.feature.common.viewmodel

import logging.Logger

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import com.brarario.feature.profile.network.ProfileRepository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope

class ProfileViewModel(
    private val repo: ProfileRepository,
    val analytics: AnalyticsProviding = AnalyticsProvider()
) : ViewModel() {
    /**
     * Starts as null, so observers can tell "not yet loaded" apart from the empty string posted
     * after a failed or empty fetch.
     */
    private val _greeting = MutableLiveData<String?>(null)
    val greeting: LiveData<String?> get() = _greeting

    /**
     * All flags default to false, which means every optional row is shown until a setter turns one
     * on.
     */
    private var personalInfoFlagState = false
    private var accountSecurityFlagState = false
    private var alertsFlagState = false
    private var enrollmentFlagState = false
    private var openAccountFlagState = false
    private var isNotEligibleForAccountOpen = false
    /**
     * When this is null, isSmartShieldEnabled falls back to false.
     */
    private var ldProvider: SmartShieldLaunchDarklyProvider? = SmartShieldLaunchDarklyProvider(MainScope())

    private fun getAccountListItem(): ListDataItem<Int> {
        return getListItem(
            ACCOUNT,
            R.string.open_an_account,
            leftIcon = R.drawable.baseline_add_24
        )
    }

    /**
     * The title is chosen each time the item is built, so a change in the SmartShield flag shows
     * up on the next getProfileListItems call.
     */
    private fun getAccountSecurityListItem(): ListDataItem<Int> {
        return getListItem(
            ACCOUNT_SECURITY,
            if (isSmartShieldEnabled()) R.string.smart_shield_security_list_item
            else R.string.account_security_title,
            leftIcon = R.drawable.logo_baseline_24_icon
        )
    }

    private fun getAlertsListItem(): ListDataItem<Int> {
        return getListItem(
            MANAGE_ALERTS,
            R.string.alerts_manage_alerts_list_item,
            leftIcon = R.drawable.baseline_notifications_24
        )
    }

    private fun getEnrollmentsListItem(): ListDataItem<Int> {
        return getListItem(
            ENROLLMENTS,
            R.string.enrollments_title,
            leftIcon = R.drawable.baseline_card_membership_24
        )
    }

    /**
     * Every row gets type 1 and the same right arrow, and dataValue carries one of the companion
     * constants so a tap can be mapped back to its row; none of the callers pass a subtitle, so
     * subtitleRes stays null.
     */
    private fun getListItem(dataValue: Int, @StringRes titleRes : Int, @DrawableRes subtitle : Int? = null, @DrawableRes leftIcon: Int) : ListDataItem<Int> {

        return ListDataItem (
            type = 1,
            titleRes = titleRes,
            subtitleRes = subtitle,
            leftIcon = leftIcon,
            rightIcon = R.drawable.baseline_keyboard_arrow_right_30dp,
            data = dataValue
        )
    }

    private fun getLocationsItem(): ListDataItem<Int> {
        return getListItem(
            LOCATIONS,
            R.string.locations,
            leftIcon = R.drawable.baseline_location_on_24
        )
    }

    private fun getPersonalInfoListItem(): ListDataItem<Int> {
        return getListItem(
            PERSONAL_INFO,
            R.string.personal_info_list_item,
            leftIcon = R.drawable.baseline_person_24
        )
    }

    private fun getSupportListItem(): ListDataItem<Int> {
        return getListItem(
            SUPPORT,
            R.string.support_title,
            leftIcon = R.drawable.baseline_help_outline_24
        )
    }

    private suspend fun loadGreetingFromRepo() {
        when (val result = repo.getGreetingName()) {
            is NetworkResult.Success -> _greeting.postValue(result.response.greetingName.orEmpty())
            is NetworkResult.Error -> {
                Logger.e("Failed to load greeting name from BFF: ${result.originalException}")
                _greeting.postValue("")
            }
        }
    }

    /**
     * A null argument starts an asynchronous repository fetch, and a non-null name is posted as is
     * without any network call.
     */
    fun getGreetingName(greetingName : String? = null) {
        if (greetingName == null) {
            // Only logs the exception, so a fetch that throws posts no greeting from this call.
            val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Logger.e("Exception occurred while retrieving greeting name: $exception")
                }
            }

            viewModelScope.launchWithHandler(handler) {
                loadGreetingFromRepo()
            }
        } else {
            // postValue is asynchronous and works off the main thread, unlike
            // updateGreetingNameLocal, which sets the value at once.
            _greeting.postValue(greetingName)
        }
    }

    /**
     * Because the list starts empty on every call, the remove branches find nothing, so a true
     * flag simply leaves that row out. Example: with all flags false and enableLocations true, the
     * result has 7 rows in this order: personal info, security, alerts, enrollments, locations,
     * account, support. If personalInfoFlagState is also true, it has 6 rows.
     */
    fun getProfileListItems(): List<ListDataItem<Int>> {
        val profileListItems = mutableListOf<ListDataItem<Int>>()

        // An enabled flag state hides the corresponding item
        if (personalInfoFlagState) {
            profileListItems.remove(getPersonalInfoListItem())
        } else {
            profileListItems.add(getPersonalInfoListItem())
        }

        if (accountSecurityFlagState) {
            profileListItems.remove(getAccountSecurityListItem())
        } else {
            profileListItems.add(getAccountSecurityListItem())
        }

        if (alertsFlagState) {
            profileListItems.remove(getAlertsListItem())
        } else {
            profileListItems.add(getAlertsListItem())
        }

        if (enrollmentFlagState) {
            profileListItems.remove(getEnrollmentsListItem())
        } else {
            profileListItems.add(getEnrollmentsListItem())
        }

        if (BuildConfig.enableLocations) {
            profileListItems.add(getLocationsItem())
        }

        // The account row is left out only when both conditions hold; for example, not eligible
        // with the flag off still shows it.
        if (isNotEligibleForAccountOpen && openAccountFlagState) {
            profileListItems.remove(getAccountListItem())
        } else {
            profileListItems.add(getAccountListItem())
        }

        // Support is always added, and always last.
        profileListItems.add(getSupportListItem())
        return profileListItems
    }

    fun isSmartShieldEnabled() : Boolean {
        // Both a null provider and a null flag value come back as false.
        return ldProvider?.getBooleanFlagValue("digital-client-profile-enable-smart-shield") ?: false
    }

    /**
     * True means the user is not eligible, which is the reverse of what the name suggests at first
     * glance.
     */
    fun setAccountOpenEligibility(notEligible: Boolean) {
        isNotEligibleForAccountOpen = notEligible
    }

    fun setAccountSecurityFlagState(isEnabled : Boolean) {
        accountSecurityFlagState = isEnabled
    }

    fun setAlertsFlagState(isEnabled : Boolean) {
        alertsFlagState = isEnabled
    }

    fun setEnrollmentFlagState(isEnabled : Boolean) {
        enrollmentFlagState = isEnabled
    }

    fun setOpenAccountFlagState(isEnabled : Boolean) {
        openAccountFlagState = isEnabled
    }

    fun setPersonalInfoFlagState(isEnabled : Boolean) {
        personalInfoFlagState = isEnabled
    }

    fun updateGreetingNameLocal(name: String) {
        // Sets the value synchronously, so it must run on the main thread, and observers see the
        // new name right away.
        _greeting.value = name
    }

    /**
     * These are the distinct values 0 to 6 stored in each row's data, and they identify which row
     * was tapped.
     */
    companion object {
        const val PERSONAL_INFO = 0
        const val ACCOUNT_SECURITY = 1
        const val MANAGE_ALERTS = 2
        const val ENROLLMENTS = 3
        const val LOCATIONS = 4
        const val ACCOUNT = 5
        const val SUPPORT = 6
    }
}
