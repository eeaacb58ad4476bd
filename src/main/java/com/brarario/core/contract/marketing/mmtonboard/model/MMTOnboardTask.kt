/*
 * Pairs an onboarding item with an optional subtask, with equality and hashing written by hand
 * over both fields.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

class MMTOnboardTask(
    val item: MMTOnboardItem,
    val subtask: MMTOnboardItem.Subtask?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MMTOnboardTask) return false
        // Both fields are compared by reference, so a null subtask equals only another null
        // subtask, and it hashes as 0.
        if (item !== other.item) return false
        if (subtask !== other.subtask) return false
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + (subtask?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MMTOnboardTask(item=$item, subtask=$subtask)"
    }
}
