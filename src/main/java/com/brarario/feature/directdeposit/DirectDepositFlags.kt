/*
 * Names each direct-deposit flag key and the default used when the flag has no value.
 */
package com.brarario.feature.directdeposit

enum class DirectDepositFlags(val key: String, val defaultValue: String) {
    DIRECT_DEPOSIT_MAINTENANCE_STATUS("digital-client-direct-deposit-maintenance", DirectDepositStatus.NONE.name),
    AUTOMATIC_ENABLED("digital-client-direct-deposit-atomic-enabled", false.toString())
}
