package com.brarario.feature.accountopen.extensions.general

import com.brarario.feature.accountopen.models.account.AccountType

/**
 * Is this a CD account?
 *
 * True when the source product type is "CDS", ignoring case.
 */
fun AccountType?.isCD(): Boolean {
    return "CDS".equals(this?.sourceProductType, true)
}
