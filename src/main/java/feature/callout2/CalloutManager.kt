/*
 * Loads the callouts bundled as a raw JSON resource, filters them, and shows the survivors as
 * pages in a bottom sheet. getCallouts decodes and sorts the list, then narrows it in turn by
 * feature flags, by the app's major.minor version, by the user's accounts and, unless told not to,
 * by the names already recorded as shown. showCallouts builds account requirements from the given
 * accounts, asks getCallouts for the list, and either dismisses the sheet or wires up the pager,
 * step indicators and back-key handling. It then records the shown names in SharedPreferences, so
 * a later non-ignoring call leaves those callouts out.
 */
package feature.callout2

import android.content.SharedPreferences
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import callout.models.AccountRequirement
import callout.models.Callout
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.newfeaturecallouts.R
import com.brarario.feature.newfeaturecallouts.databinding.BottomSheetCalloutBinding
import com.brarario.newfeaturecallouts.utils.CalloutFlagStore
import com.brarario.newfeaturecallouts.utils.NfcLaunchDarklyFlags
import util.DateComparisons
import kotlinx.serialization.builtins.ListSerializer
import sheet.FTDSBottomSheetDialogFragment

/**
 * Key of the string set in SharedPreferences that holds the names of callouts already shown.
 */
private const val PREF_CALLOUTS_FOR_VERSIONS_SHOWN = "PREF_CALLOUTS_FOR_VERSIONS_SHOWN"

class CalloutManager(
    private val hostFragment: Fragment,
    private val prefs: SharedPreferences?
) {
    private val flagStore: CalloutFlagStore = CalloutFlagStore()

    fun getCallouts(
        accountList: ArrayList<AccountRequirement>,
        ignoreCalloutVersion: Boolean
    ): List<Callout> {
        var callouts = emptyList<Callout>()
        // If the feature is not enabled for the user let's return an empty list of callouts
        if (flagStore.flags[NfcLaunchDarklyFlags.NEW_FEATURE_CALLOUT_FLAG.key] != true) return callouts
        // The whole raw resource is read into one string, and the reader is closed by use even if
        // reading fails.
        val calloutJson = hostFragment.requireContext().resources
            .openRawResource(R.raw.feature_callout).bufferedReader().use { it.readText() }

        // The decoded list is sorted first, so every later filter keeps that order. The flag
        // filter keeps callouts with no required flag. For the others, the second argument is the
        // negation of the required value: a required false passes true, and a required true passes
        // false. When no value is given, both that argument and the expected result are true.
        callouts = DateComparisons.createJson(true)
            .decodeFromString(ListSerializer(Callout.serializer()), calloutJson)
            .sortedWith(PriorityComparator())

        // Filter callouts based on launch darkly flag
        callouts = callouts.filter { callout ->
            if (callout.requiredLaunchDarklyFlag == null) true else
                flagStore.client.enabledFor(
                    callout.requiredLaunchDarklyFlag,
                    !(callout.requiredLaunchDarklyValue ?: false)
                ) == (callout.requiredLaunchDarklyValue ?: true)
        }

        // Keep only callouts whose major.minor version matches the installed app
        callouts = callouts.filter { callout ->
            val appVersion = callout.appVersion ?: return@filter false

            val activity = hostFragment.requireActivity()
            val pInfo =
                activity.packageManager.getPackageInfo(activity.packageName, 0)
            // Only the first two version parts are compared: an installed "4.12.3" becomes [4, 12]
            // and matches a callout's "4.12.0".
            val currentAppVersion = pInfo.versionName.run {
                this.split(".").subList(0, 2).map { it.toInt() }
            }

            val calloutAppVersion = appVersion.split(".").map { it.toInt() }.subList(0, 2)
            currentAppVersion == calloutAppVersion
        }

        // Filter callouts based on the account requirements
        callouts = callouts.filter { callout ->
            (callout.accountRequirements?.any { req ->
                accountList.any { card ->
                    if (req.accountCategory != null) {
                        // Callouts with null accountRequirements are kept, but an empty list is
                        // dropped because any() on it is false. When a requirement names a
                        // category, it must equal the account's whole requirement. Otherwise only
                        // status and account type are compared.
                        req == card
                    } else {
                        req.status == card.status && req.accountType == card.accountType
                    }
                }
            } ?: true)
        }

        // Unnamed callouts always pass this filter; named ones pass only if their name is not yet
        // in the shown set.
        if (!ignoreCalloutVersion) {
            // adding filter for preference and [Callout.name]
            callouts = prefs?.getStringSet(
                PREF_CALLOUTS_FOR_VERSIONS_SHOWN,
                setOf()
            ).let { shownCallouts ->
                callouts.filter {
                    shownCallouts != null && (it.name == null || !shownCallouts.contains(it.name))
                }
            }
        }
        return callouts
    }

    fun showCallouts(
        dialogFrag: FTDSBottomSheetDialogFragment,
        accountList: List<Account>,
        ignoreCalloutVersion: Boolean
    ) {
        // The sheet's close control is the header's right icon; tapping it dismisses the sheet.
        dialogFrag.binding.headerRightIcon.setOnClickListener { dialogFrag.dismiss() }

        // Each account is reduced to the same three fields a requirement holds, so the filter in
        // getCallouts can compare them.
        val list = ArrayList(accountList.map {
            AccountRequirement(it.status, it.accountCategory, it.accountType)
        })

        val callouts = getCallouts(list, ignoreCalloutVersion)
        if (callouts.isEmpty()) {
            dialogFrag.dismiss()
        } else {
            val binding =
                BottomSheetCalloutBinding.bind(
                    dialogFrag.requireView().findViewById<ConstraintLayout>(R.id.callout_container)
                )

            binding.exploreFeaturesViewPager.adapter = CalloutPagerAdapter(callouts)
            binding.gotItBtn.setOnClickListener { dialogFrag.dismiss() }

            val calloutPageChangeListener = CalloutPageChangeListener(binding, callouts)
            binding.exploreFeaturesViewPager.registerOnPageChangeCallback(calloutPageChangeListener)
            // Exactly one indicator is added per callout, so each child index equals its page
            // index. CalloutPageChangeListener relies on this when it highlights the current step.
            binding.exploreFeaturesStepIndicator.removeAllViews()
            callouts.forEachIndexed { index, _ ->
                val view = ImageView(hostFragment.requireContext())
                view.setImageResource(R.drawable.poe_step_indicator_inactive)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The margin is only given from the second indicator on, so it spaces the
                // indicators apart without padding the first one.
                if (index > 0) {
                    params.marginStart =
                        hostFragment.resources.getDimensionPixelSize(R.dimen.callout_step_indicator_margin)
                }
                binding.exploreFeaturesStepIndicator.addView(view, params)
            }

            // With the sheet not cancelable, back presses reach the key listener, which steps the
            // pager back instead of closing the sheet.
            dialogFrag.isCancelable = false
            // Add a key listener for back key presses
            dialogFrag.dialog?.setOnKeyListener(CalloutDialogKeyListener(binding))

            prefs?.let {
                val editPrefs = prefs.edit()
                // The stored set is copied into a new set before names are added, because
                // SharedPreferences does not allow changes to the set it returns. Names from
                // earlier calls stay in the set, and the new ones are added to it.
                val oldShownFlagNames = prefs.getStringSet(PREF_CALLOUTS_FOR_VERSIONS_SHOWN, setOf())
                val newShownFlagNames: MutableSet<String> = mutableSetOf()
                newShownFlagNames.addAll(oldShownFlagNames ?: setOf())
                newShownFlagNames.addAll(callouts.mapNotNull { it.name })
                editPrefs.putStringSet(PREF_CALLOUTS_FOR_VERSIONS_SHOWN, newShownFlagNames)
                editPrefs.apply()
            }
        }
    }
}
