/*
 * Models the key for one onboarding task in two shapes: a customer-wide checklist key, and a
 * per-account key that also carries an account suffix. Both shapes expose the item and the
 * completion type through the abstract getters, and buildPath reads these together with the suffix
 * to produce a dot-joined path. Equality and hashing are written by hand over the same fields, so
 * equal keys also hash alike.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

/**
 * Uniquely identifies an onboarding task, either for the customer or for one of their new accounts.
 */
sealed class MMTOnboardKey() {

    fun buildPath(): String {

        // The when needs no else branch because the class is sealed, so a new subclass must get
        // its own branch here. For example, an account key with suffix "1234" yields
        // "onboarding.newAccounts.1234." followed by the item and completion type text, while a
        // customer key has no suffix segment and uses "checklist" instead.
        val list = when (this) {
            is MMTOnboardAccountKey -> listOf("onboarding", "newAccounts", accountLastFour, getItem().toString(), getCompletionType().toString())
            is MMTOnboardCustomerKey -> listOf("onboarding", "checklist", getItem().toString(), getCompletionType().toString())
        }

        // Segments are joined exactly as they are, and dots inside any segment are not escaped.
        return list.joinToString(separator = ".")
    }

    abstract fun getItem(): MMTOnboardItem
    abstract fun getCompletionType(): MMTOnboardCompletionType

    class MMTOnboardAccountKey(
        private val completionType: MMTOnboardCompletionType,
        private val item: MMTOnboardItem,
        val accountLastFour: String
    ) : MMTOnboardKey() {
        override fun getItem(): MMTOnboardItem {
            return item
        }

        override fun getCompletionType(): MMTOnboardCompletionType {
            return completionType
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Item and completionType are compared by reference, while the suffix is compared by
            // string content, so all three must match.
            if (other !is MMTOnboardAccountKey) return false
            if (item !== other.item) return false
            if (accountLastFour != other.accountLastFour) return false
            if (completionType !== other.completionType) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash combines the same three fields that equals checks, in the same order.
            var result = item.hashCode()
            result = 31 * result + accountLastFour.hashCode()
            result = 31 * result + completionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Account(item=$item, accountLastFour=$accountLastFour, type=$completionType)"
        }
    }

    class MMTOnboardCustomerKey(
        private val item: MMTOnboardItem,
        private val completionType: MMTOnboardCompletionType
    ) : MMTOnboardKey() {

        override fun getItem(): MMTOnboardItem {
            return item
        }

        override fun getCompletionType(): MMTOnboardCompletionType {
            return completionType
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The same rule applies as for account keys, minus the suffix.
            if (other !is MMTOnboardCustomerKey) return false
            if (item !== other.item) return false
            if (completionType !== other.completionType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            result = 31 * result + completionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Customer(item=$item, type=$completionType)"
        }
    }

}
