/*
 * Focus listener that sends each focus change to one screen's handler, chosen by the case index
 * fixed when it is built. The held fragment must be of the type that index expects, or the cast
 * throws ClassCastException. Indices 1 to 3, and every index not otherwise matched, pass the
 * fragment, view and focus flag to a static handler on that fragment's class; index 0 is handled
 * inline.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.View
import androidx.fragment.app.Fragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment
import com.brarario.feature.profile.fragments.phone.PhoneNumberFormFragment
import com.brarario.feature.zelle.fragments.EnterAmountFragment
import kotlinx.coroutines.launch
import lifecycle.lifecycleScope

class FocusChangeDispatcher(
    private val fragment: Fragment,
    private val caseIndex: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (caseIndex) {
            0 -> {
                val loginFragment = fragment as LoginFragment
                // Work starts only when the login field gains focus; losing focus does nothing.
                if (hasFocus) {
                    loginFragment.lifecycleScope.launch(block = SetupLoginAutoScroll(loginFragment))
                }
            }
            1 -> {
                TransactionSettingsBaseFragment.onAmountFieldFocusChanged(fragment as TransactionSettingsBaseFragment, v, hasFocus)
            }
            2 -> {
                FirstTimeLoginFragment.handleUsernameFocusChange(fragment as FirstTimeLoginFragment, v, hasFocus)
            }
            3 -> {
                PhoneNumberFormFragment.onPhoneTypeFocusChange(fragment as PhoneNumberFormFragment, v, hasFocus)
            }
            else -> {
                // Every index not matched above, including negative values, ends up here.
                EnterAmountFragment.onAmountFocusChanged(fragment as EnterAmountFragment, v, hasFocus)
            }
        }
    }
}
