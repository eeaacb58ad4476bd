/*
 * Lists the onboarding checklist items, each serialized and printed under its descriptor and
 * counted as an account task unless false is passed. Only ACCOUNT_FUNDED has subtasks, and a
 * Subtask resolves its parent item with a linear search over every item on each access.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys to check off items in the MMT onboarding checklist
 */
@Serializable
enum class MMTOnboardItem(val descriptor: String, val isAccountTask: Boolean = true, val subtasks: List<Subtask> = emptyList()) {
    @SerialName("accountFunded")
    ACCOUNT_FUNDED(
        "accountFunded",
        subtasks = listOf(Subtask.BANK_TRANSFER, Subtask.CHECK_DEPOSIT, Subtask.ATM_BRANCH_LOCATE)
    ),

    /**
     * The false argument marks this item as not an account task, as with ZELLE_ENROLLMENT, while
     * the other items keep the default true.
     */
    @SerialName("directDeposit")
    DIRECT_DEPOSIT("directDeposit", false),

    @SerialName("alertsManaged")
    ALERTS_MANAGED("alertsManaged"),

    @SerialName("debitCardActivated")
    DEBIT_CARD_ACTIVATED("debitCardActivated"),

    @SerialName("zelleEnrollment")
    ZELLE_ENROLLMENT("zelleEnrollment", false);


    override fun toString(): String {
        return descriptor
    }

    enum class Subtask(private val descriptor: String) {
        BANK_TRANSFER("bankTransfer"),

        CHECK_DEPOSIT("checkDeposit"),

        ATM_BRANCH_LOCATE("atmBranchLocate");

        /** The [MMTOnboardItem] whose subtasks contain this subtask, if any */
        val parentItem: MMTOnboardItem?
            get() = MMTOnboardItem.values().find { parent -> parent.subtasks.contains(this) }

        override fun toString(): String {
            return descriptor
        }
    }
}
