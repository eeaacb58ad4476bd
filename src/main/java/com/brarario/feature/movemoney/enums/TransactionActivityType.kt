/*
 * Names three activity lists and maps each one to accessibility content-description string ids,
 * one for when loading starts and one for when it finishes.
 */
package com.brarario.feature.movemoney.enums

import androidx.annotation.StringRes
import com.brarario.feature.movemoney.R

enum class TransactionActivityType {
    SCHEDULED, RECURRING, HISTORY;

    @StringRes
    fun getLoadingContentDescriptionId(): Int {
        // Both whens list every constant and have no else branch, so adding a constant breaks
        // compilation until both mappings cover it.
        return when (this) {
            SCHEDULED -> R.string.cd_loading_scheduled_activity
            RECURRING -> R.string.cd_loading_recurring_activity
            HISTORY -> R.string.cd_loading_history_activity
        }
    }

    @StringRes
    fun getFinishLoadingContentDescriptionId(): Int {
        return when (this) {
            SCHEDULED -> R.string.cd_finish_loading_scheduled_activity
            RECURRING -> R.string.cd_finish_loading_recurring_activity
            HISTORY -> R.string.cd_finish_loading_history_activity
        }
    }
}
