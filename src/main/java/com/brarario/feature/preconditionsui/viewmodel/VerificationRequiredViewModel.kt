/*
 * Defines what a verification screen's view model must supply: flows for network activity, errors,
 * and the MFA options and contacts responses, plus the calls that fill them. It also builds the
 * list of verification methods to show. The OTP row is added before the OOB row, and each is added
 * only when the subclass reports that method as enabled.
 */
package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.ViewModel
import event.Event
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.adapters.ListDataItem
import com.brarario.feature.preconditionsui.model.GetContactsResponse
import com.brarario.feature.preconditionsui.model.GetMFAOptionsResponse
import com.brarario.feature.preconditionsui.viewstate.ContactsErrorStates
import com.brarario.feature.preconditionsui.viewstate.MFAOptionsErrorStates
import kotlinx.coroutines.flow.Flow

abstract class VerificationRequiredViewModel : ViewModel() {

    companion object {
        /**
         * Used as the data value of the list rows built below, so an OTP row and an OOB row can be
         * told apart.
         */
        const val OTP = 0
        const val OOB = 1
    }

    abstract val networkActivity: Flow<Boolean>

    abstract val mfaOptionsErrorState: Flow<Event<MFAOptionsErrorStates>>

    abstract val contactsErrorState: Flow<Event<ContactsErrorStates>>

    abstract val getMFAOptionsResponse: Flow<Event<GetMFAOptionsResponse?>?>

    abstract val getContactsResponse: Flow<Event<GetContactsResponse?>?>

    abstract fun getMFAOptions(riskToken: String?)

    abstract fun getContacts(type: String, riskToken: String?)

    private fun getListItem(dataValue: Int?, titleRes: Int): ListDataItem<Int> {
        return ListDataItem(
            1,
            titleRes = titleRes,
            data = dataValue,
            rightIcon = R.drawable.ic_chevron_right,
        )
    }

    private fun getOTPListItem(): ListDataItem<Int> {
        return getListItem(dataValue = OTP, titleRes = R.string.mfa_title)
    }

    private fun getOOBListItem(): ListDataItem<Int> {
        return getListItem(dataValue = OOB, titleRes = R.string.oob_title)
    }

    abstract fun isOTPEnabled(): Boolean

    abstract fun isOOBEnabled(): Boolean

    /**
     * The order is fixed, with OTP before OOB, and the list is empty when neither method is
     * enabled. For example, if only OOB is enabled, the result is one row whose data is 1.
     */
    fun getMFAOptionsList(): MutableList<ListDataItem<Int>> {
        return mutableListOf<ListDataItem<Int>>().apply {
            if (isOTPEnabled()) {
                add(getOTPListItem())
            }
            if (isOOBEnabled()) {
                add(getOOBListItem())
            }
        }
    }
}
