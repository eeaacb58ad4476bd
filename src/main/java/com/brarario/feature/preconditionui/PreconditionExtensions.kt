/*
 * Converts precondition alert DTOs into the alerts network models and gives fragments typed access
 * to their hosting precondition activity. The mappers put `?: return null` inside constructor
 * arguments, so one missing required field abandons the whole object. Products go through
 * mapNotNull, so incomplete products are dropped without failing the alert. The require helpers
 * cast requireActivity() and, on a host of the wrong type, throw IllegalStateException through
 * error().
 */
package com.brarario.feature.preconditionui

import androidx.fragment.app.Fragment

import com.brarario.core.preconditions.dto.PreconditionAlert
import com.brarario.core.preconditions.dto.PreconditionAlertProduct
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.alerts.network.model.AlertProduct

/**
 * Returns null when any required field of the alert is missing.
 */
fun PreconditionAlert.mapToAlert(): Alert? {
    // A null expired becomes false instead of rejecting the alert, and a null products list stays
    // null. For example, two products where one lacks productName yield an Alert with one product.
    // The three trailing positional nulls fill the remaining Alert parameters.
    return Alert(
        type = type ?: return null,
        id = id ?: return null,
        title = title ?: return null,
        text = text ?: return null,
        sentDate = sentDate ?: return null,
        actions = actions,
        actionTaken = actionTaken,
        actionTakenDate = actionTakenDate,
        read = read ?: return null,
        expired = expired ?: false,
        actionable = actionable ?: return null,
        products = products?.mapNotNull { it.mapToAlertProduct() },
        null,
        null,
        null,
    )
}

/**
 * Unlike the alert mapper, a null expired here rejects the product, and state is passed on without
 * a null check.
 */
fun PreconditionAlertProduct.mapToAlertProduct(): AlertProduct? {
    return AlertProduct(
        expiration = expiration ?: return null,
        productName = productName ?: return null,
        state = state,
        signatureType = signatureType ?: return null,
        expired = expired ?: return null,
        actionable = actionable ?: return null,
    )
}

/**
 * requireActivity already throws when detached; the safe cast plus error also rejects a host of
 * another type, with a message naming the fragment.
 */
fun Fragment.requirePaperlessActivity(): PaperlessStatementsActivity =
    requireActivity() as? PaperlessStatementsActivity
        ?: error("Fragment $this not attached to an PaperlessStatementsActivity")

/**
 * Same pattern as above, for the signature flow host.
 */
fun Fragment.requireSignDocsActivity(): SignatureRequiredActivity =
    requireActivity() as? SignatureRequiredActivity
        ?: error("Fragment $this not attached to a SignatureRequiredActivity")

/**
 * Same pattern, for the private bank wire alert host.
 */
fun Fragment.requireWireAlertActivity(): PrivateBankWireAlertActivity =
    requireActivity() as? PrivateBankWireAlertActivity
        ?: error("Fragment $this not attached to an PrivateBankWireAlertActivity")
