/*
 * The contact kinds a Zelle token can be: email, mobile or SMS.
 */
package com.brarario.core.contract.dto

enum class ZelleTokenType {
    EMAIL,
    MOBILE,
    SMS
}
