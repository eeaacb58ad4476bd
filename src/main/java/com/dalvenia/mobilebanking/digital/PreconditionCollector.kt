/*
 * Handles each emitted precondition in two steps: for some kinds it launches a coroutine that
 * waits for the precondition's result and, on success, shows a styled snackbar; then it picks the
 * screen that resolves the precondition and starts it. PaperlessStatements goes through the
 * activity's result launcher and returns early, and every other kind gets the authenticated-user
 * extra before its screen starts.
 */
package com.dalvenia.mobilebanking.digital

import android.content.Intent
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.brarario.core.preconditions.CreateDefaultContact
import com.brarario.core.preconditions.EmailHardBounce
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.OverdraftCoverage
import com.brarario.core.preconditions.PaperlessStatements
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.PrivateBankWireAlert
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.core.preconditions.TermsAndConditions
import com.brarario.core.preconditions.UnhandledPrecondition
import com.brarario.feature.preconditionsui.R as AppResources
import com.brarario.feature.preconditionsui.activity.ActionRequiredActivity
import com.brarario.feature.preconditionsui.activity.CreateDefaultContactActivity
import com.brarario.feature.preconditionsui.activity.EmailHardBounceActivity
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.preconditionsui.activity.TermsAndConditionsActivity
import com.brarario.feature.preconditionui.OverdraftCoverageActivity
import com.brarario.feature.preconditionui.PaperlessStatementsActivity
import com.brarario.feature.preconditionui.PrivateBankWireAlertActivity
import com.brarario.feature.preconditionui.SignatureRequiredActivity
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.brarario.core.network.NetworkApplication

class PreconditionCollector(
    private val activity: MainActivity,
) : FlowCollector<Precondition<*>> {

    override suspend fun emit(value: Precondition<*>) {
        // MFA, SignatureRequired and any kind not listed map to null and show no snackbar; the
        // others map to a string resource, some given by numeric id.
        @StringRes val successToShow: Int? =
            when (value) {
                is MFA -> null
                is TermsAndConditions -> AppResources.string.accept_success
                is EmailHardBounce, is CreateDefaultContact -> AppResources.string.email_update_success
                is PaperlessStatements -> 2131954553
                is OverdraftCoverage -> 2131954495
                is SignatureRequired -> null
                is PrivateBankWireAlert -> 2131955822
                else -> null
            }
        // This runs on the activity's lifecycle scope so that waiting does not block emit; the
        // screen below starts at once, and the snackbar can appear only after waitForResult
        // returns.
        successToShow?.let {
            activity.lifecycleScope.launch {
                val result = value.waitForResult()
                // A failed result shows nothing.
                if (result.isSuccess) {
                    val text = activity.getString(
                        it
                    )
                    // The leading placeholder character is drawn as an image
                    val message = SpannableString("s  $text").apply {
                        // The span covers only the first character (0 until 1), the placeholder,
                        // so the two spaces stay as a gap before the text.
                        setSpan(ImageSpan(activity, 2131231246, 0), 0, 1, 33)
                    }
                    val snackbar = Snackbar.make(
                        activity.binding
                            .root,
                        message,
                        -1
                    )
                    // The label is non-empty so that the action view is shown; its text is then
                    // cleared and replaced with an end drawable, which makes the action an icon.
                    snackbar.setAction(" ", SnackbarDismissListener(0))
                    val snackbarView = snackbar.view.findViewById<TextView>(R.id.snackbar_action)
                    snackbarView.text = ""
                    // The arguments are left, top, right, bottom, so the icon goes only at the
                    // right edge.
                    snackbarView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231313, 0)
                    // setPadding takes raw pixels, so this is 16 px on the right and zero
                    // elsewhere.
                    snackbarView.setPadding(0, 0, 16, 0)
                    snackbar.setTextColor(activity.getColor(2131100922))
                        .setBackgroundTint(activity.getColor(2131108208)).show()
                }
            }
        }

        // This when is an expression with no else branch, so it compiles only while these branches
        // cover every Precondition subtype; a new subtype needs a branch here.
        val intent = when (value) {
            is MFA -> {
                Intent(activity, MFAActivity::class.java)
            }

            is TermsAndConditions -> {
                Intent(activity, TermsAndConditionsActivity::class.java)
            }

            is EmailHardBounce -> {
                Intent(activity, EmailHardBounceActivity::class.java)
            }

            is PaperlessStatements -> {
                // The result comes back through activityResultLauncher, and return skips the extra
                // and startActivity below.
                activity.activityResultLauncher.launch(
                    Intent(activity, PaperlessStatementsActivity::class.java)
                )
                return
            }

            is OverdraftCoverage -> {
                Intent(activity, OverdraftCoverageActivity::class.java)
            }

            is SignatureRequired -> {
                Intent(activity, SignatureRequiredActivity::class.java)
            }

            is PrivateBankWireAlert -> {
                Intent(activity, PrivateBankWireAlertActivity::class.java)
            }

            is UnhandledPrecondition -> {
                Intent(activity, ActionRequiredActivity::class.java).apply {
                    // The application is cast to NetworkApplication to read
                    // networkConfig.olbBaseUrl for the OLB_URL extra.
                    putExtra(
                        "OLB_URL",
                        (activity.application as NetworkApplication).networkConfig.olbBaseUrl
                    )
                }
            }

            is CreateDefaultContact -> {
                Intent(activity, CreateDefaultContactActivity::class.java)
            }
        }

        intent?.let {
            // Every screen started here gets REQUIRES_AUTHENTICATED_USER set to true.
            it.putExtra("REQUIRES_AUTHENTICATED_USER", true)
            activity.startActivity(it)
        }
    }
}
