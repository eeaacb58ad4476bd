/*
 * Dismissible Unit precondition carrying an alert id and a transaction description.
 */
package com.brarario.core.preconditions

class PrivateBankWireAlert(
    val alertId: String,
    val transactionDescription: String,
) : Precondition<Unit>(isDismissible = true)
