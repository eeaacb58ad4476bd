package quickaction

import android.os.Bundle
import com.brarario.core.contract.dto.QuickActionTransactionType

/**
 * Runs an account's quick action (statements, manage card, view activity, automatic payment) from
 * its arguments or its type; true when it navigated through the host's nav controller.
 */
interface QuickActionHost {
    fun handleQuickAction(bundle: Bundle): Boolean

    fun handleQuickActionType(transactionType: QuickActionTransactionType): Boolean
}
