package callouts

import com.brarario.core.contract.accounts.models.Account
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the new-feature callouts that apply to the customer's accounts.
 */
interface CalloutLauncher {
    /**
     * Fills [dialog], the callout sheet, with the callouts for [accounts].
     */
    fun showCallout(dialog: BottomSheetDialogFragment, accounts: List<Account>)

    /**
     * Opens the callout sheet when there are callouts not shown yet; [sortedAccountString] keeps
     * the same accounts from being offered twice in a row.
     */
    fun showCalloutIfNew(accounts: List<Account>, sortedAccountString: String?, isFromDeepLink: Boolean)
}
