/*
 * Lists the kinds of card holder or account a card can belong to.
 */
package com.brarario.feature.cardmanagement.utils

enum class CardUserType {
    SAN_ACCOUNT_OWNER,
    SAN_JOINT_OWNER,
    SAN_AUTHORIZED_USER,
    MAN_ACCOUNT_OWNER,
    MAN_AUTHORIZED_USER,
    DEBIT_ACCOUNT
}
