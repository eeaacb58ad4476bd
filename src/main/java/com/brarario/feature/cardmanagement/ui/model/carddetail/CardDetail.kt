package com.brarario.feature.cardmanagement.ui.model.carddetail

import com.brarario.feature.cardmanagement.utils.CesManageableCardProductCode
import kotlinx.serialization.Serializable

/**
 * One card of an account as card-management-bff/cards lists it. The can* and isRestricted flags
 * drive the card actions when the new cards response is enabled; the other flags feed the
 * account-type rules.
 */
@Serializable
data class CardDetail(
    val id: String? = null,
    val parentId: String? = null,
    val accountId: String? = null,
    val displayName: String? = null,
    val displayAccountNumber: String? = null,
    val creditCard: Boolean = false,
    val statusCode: String? = null,
    val productCode: CesManageableCardProductCode? = null,
    val isManagementRestricted: Boolean? = null,
    val isMultiCard: Boolean? = null,
    val isOwnerOrCoOwnerMultiCard: Boolean? = null,
    val isLockedByUser: Boolean? = null,
    val isTrackable: Boolean? = null,
    val canActivateCard: Boolean? = null,
    val canChangePin: Boolean? = null,
    val canReportLostOrStolen: Boolean? = null,
    val canLockCard: Boolean? = null,
    val isRestricted: Boolean? = null,
)
