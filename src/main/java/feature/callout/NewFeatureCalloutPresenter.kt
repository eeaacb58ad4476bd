/*
 * Decides when to show a full-screen bottom-sheet callout for a list of accounts, and hands
 * dialogs to a CalloutManager built from the same fragment and preferences. showCalloutIfNew first
 * reuses any dialog attached under the tag NEW_FEATURE_CALLOUT_DIALOG. For deep links, it compares
 * the account string with the LAST_CALLOUT_ATTEMPT stored in preferences, so the same account set
 * is tried once.
 */
package feature.callout

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import callout.models.AccountRequirement
import callouts.CalloutLauncher
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.newfeaturecallouts.AppResources
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import feature.callout2.CalloutManager
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment

internal class NewFeatureCalloutPresenter(
    private val fragment: Fragment,
    private val prefs: SharedPreferences?,
) : CalloutLauncher {
    private val calloutManager = CalloutManager(fragment, prefs)

    override fun showCallout(
        dialog: BottomSheetDialogFragment,
        accounts: List<Account>,
    ) {
        // The dialog must be an FTDSBottomSheetDialogFragment or the cast throws
        // ClassCastException; unlike the reuse path, the callout version check stays on here.
        calloutManager.showCallouts(dialog as FTDSBottomSheetDialogFragment, accounts, ignoreCalloutVersion = false)
    }

    override fun showCalloutIfNew(
        accounts: List<Account>,
        sortedAccountString: String?,
        isFromDeepLink: Boolean,
    ) {
        val currentCalloutDialog = fragment.childFragmentManager
            .findFragmentByTag("NEW_FEATURE_CALLOUT_DIALOG") as FTDSBottomSheetDialogFragment?

        if (currentCalloutDialog != null) {
            // A dialog already attached under this tag is refilled with the current accounts,
            // ignoring callout version, instead of a second one being opened.
            calloutManager.showCallouts(currentCalloutDialog, accounts, ignoreCalloutVersion = true)
            return
        }

        if (accounts.isEmpty()) return
        val callouts = prefs
        // With null prefs the stored value reads as null, so any non-null account string passes;
        // when the stored and incoming strings are equal, the else branch runs and no dialog
        // opens.
        if (isFromDeepLink && sortedAccountString != callouts?.getString("LAST_CALLOUT_ATTEMPT", null)) {
            // Recorded before the lookup, so a repeat of the same account set is skipped even when
            // no callouts were found.
            callouts?.edit()
                ?.putString("LAST_CALLOUT_ATTEMPT", sortedAccountString)
                ?.apply()

            val accountRequirements = accounts.map {
                AccountRequirement(
                    status = it.status,
                    accountCategory = it.accountCategory,
                    accountType = it.accountType,
                )
            }

            val calloutBodyList = calloutManager.getCallouts(ArrayList(accountRequirements), false)
            if (calloutBodyList.isNotEmpty()) {
                // Throws when the fragment is no longer attached to a context.
                fragment.requireContext()
                val dialogFragment = FTDSBottomSheetDialogFragment.newInstance(
                    FTDSBottomSheetOptions.Builder(
                        fragment.requireContext(),
                        contentViewResId = AppResources.layout.bottom_sheet_callout,
                        isFullscreen = true,
                    ).build()
                )
                dialogFragment.show(fragment.childFragmentManager, "NEW_FEATURE_CALLOUT_DIALOG")
            }
        } else {
            // Non-deep-link calls still record the string, so a later deep link with the same
            // accounts does not show the callout.
            callouts?.edit()
                ?.putString("LAST_CALLOUT_ATTEMPT", sortedAccountString)
                ?.apply()
        }
    }
}
