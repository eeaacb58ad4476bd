/*
 * Hosts the MFA precondition flow on the precondition_navigation graph. It keeps three mutable
 * risk-token strings that any holder of the activity can read or set. It lazily builds an
 * activity-scoped PhoneNumberViewModel and a feature flag provider. allowAddPhoneNumberDuringMFA
 * combines the precondition being handled with two flags to decide whether adding a phone number
 * is offered.
 */
package com.brarario.feature.preconditionsui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.featureflags.PreconditionUIFeatureFlagProvider
import com.brarario.feature.preconditionsui.network.AddPhoneRepository
import com.brarario.feature.preconditionsui.viewmodel.PhoneNumberViewModel

/**
 * Activity hosting the MFA flow.
 */
class MFAActivity : PreconditionActivity<MFA>() {

    /**
     * All three tokens start as null and are set only from outside this class. They are not saved
     * to a Bundle, so they last only as long as this activity instance.
     */
    var evalRiskToken: String? = null
    var deliverRiskToken: String? = null
    var mfaOptionsRiskToken: String? = null

    override fun getNavGraph(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.precondition_navigation)
    }

    /**
     * PhoneNumberViewModel scoped to this activity.
     */
    val phoneNumberViewModel: PhoneNumberViewModel by lazy { obtainPhoneNumberViewModel(this) }

    /**
     * Adding a phone number needs a non-limited precondition and the add phone feature flag;
     * during device registration it also needs the device registration feature flag.
     */
    fun allowAddPhoneNumberDuringMFA(): Boolean {

        val isLimitedDevice = preconditionBeingHandled.isLimited
        val isPhNoEnabled = preconditionUIFeatureFlagProvider.useFeatureForKey("digital-risk-client-add-phnumber-enabled")
        val isAddPhNoD = preconditionBeingHandled.isDeviceRegistration &&
                !preconditionUIFeatureFlagProvider.useFeatureForKey("digital-risk-client-add-phnumber-during-device-reg-enabled")

        // Example: a non-limited device-registration precondition, with the add-phone flag on and
        // the device-reg flag off. Then isAddPhNoD is true && !false, which is true, so the method
        // returns false.
        return (!isLimitedDevice && isPhNoEnabled && !isAddPhNoD)
    }

    /**
     * Because this is lazy, the first call to allowAddPhoneNumberDuringMFA creates the single
     * provider for this activity.
     */
    internal val preconditionUIFeatureFlagProvider: PreconditionUIFeatureFlagProvider by lazy { obtainFeatureFlagProvider() }

    companion object {
        @JvmStatic
        fun obtainPhoneNumberViewModel(activity: MFAActivity): PhoneNumberViewModel =
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("unchecked_cast")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds a PhoneNumberViewModel with
                    // a new AddPhoneRepository. The unchecked cast holds only because get()
                    // requests PhoneNumberViewModel. The provider reuses an existing instance from
                    // the activity's store, so it runs once per store.
                    return PhoneNumberViewModel(AddPhoneRepository()) as T
                }
            }).get(PhoneNumberViewModel::class.java)

        /**
         * Each call creates a new provider; caching comes only from the lazy property.
         */
        @JvmStatic
        fun obtainFeatureFlagProvider(): PreconditionUIFeatureFlagProvider = PreconditionUIFeatureFlagProvider()
    }
}
