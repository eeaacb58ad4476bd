/*
 * Lists the kinds of pop-up alert, Parcelable through parcelize so a kind can be passed in a
 * Bundle.
 */
package com.brarario.feature.movemoney.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PopUpAlertType : Parcelable {
    ALERT,
    CONFIRM_CASH_ADVANCE,
    CONFIRM_EDIT_PAYEE,
    CONFIRM_MY_ADVANCE,
    ERROR_EXIT_FLOW,
    ERROR_POP_SELF;
}
