/*
 * Maps a free-form group string onto an account group by comparing it with each group's text,
 * ignoring case. Null and any string that matches no group fall back to NONE.
 */
package com.brarario.feature.dashboard

enum class AccountsGroup(val text: String) {
    DEPOSIT("deposit"),
    CREDIT("credit"),
    PAID("paid"),
    OTHER("other"),
    NONE("none");

    companion object {

        fun from(value: String?): AccountsGroup {
            return when {
                value != null && value.equals(DEPOSIT.text, ignoreCase = true) -> DEPOSIT
                value != null && value.equals(CREDIT.text, ignoreCase = true) -> CREDIT
                value != null && value.equals(PAID.text, ignoreCase = true) -> PAID
                value != null && value.equals(OTHER.text, ignoreCase = true) -> OTHER
                else -> NONE
            }
        }
    }
}
