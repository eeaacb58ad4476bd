package com.brarario.feature.checkdeposit

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brarario.feature.checkdeposit.data.repository.RCDDepositVerifyRepositoryImpl
import com.brarario.feature.checkdeposit.data.repository.RCDReviewRepositoryImpl
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDUploadImageRequest
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest
import com.brarario.feature.checkdeposit.misnapworkflow.MiSnapWorkflowActivity
import com.dalvenia.mobilebanking.digital.MainActivity
import drawer.FTDSLowerDrawer
import java.math.BigDecimal
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A check deposited through the Deposit tab's screens: the eligible accounts (from the stand-in
 * server's deposit profile), the checking account's deposit screen with the amount and both sides
 * captured (the capture stand-in), Continue, the free availability, then Deposit on the review
 * screen; the deposit shows on the account as pending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DepositAccountsScreenTest : DepositTestSupport() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the shown text's nearest clickable view; false while the text is not shown. */
    private fun tap(activity: MainActivity, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return views(activity.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
            ?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }
            ?.performClick() == true
    }

    /** One side of the check: the capture workflow that the deposit screen starts, and its result back. */
    private fun capture(activity: MainActivity, side: Int, preview: Int) {
        assertTrue(tap(activity, views(activity.findViewById(side)).firstNotNullOf { it as? TextView }.text.toString())) // the side's words, in its card
        lateinit var request: org.robolectric.shadows.ShadowActivity.IntentForResult
        waitUntil("the capture workflow") { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        val capture = Robolectric.buildActivity(MiSnapWorkflowActivity::class.java, request.intent).setup().get()
        capture.findViewById<View>(R.id.misnap_overlay_capture_button).performClick()
        shadowOf(activity).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        waitUntil("the captured side's preview") { shadowOf(Looper.getMainLooper()).idle(); activity.findViewById<View>(preview).isShown }
        assertTrue(activity.findViewById<android.widget.ImageView>(preview).drawable != null)
    }

    @Test
    fun aCheckIsDepositedThroughTheDepositScreens() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_deposit
        waitUntil("the landing's deposit button") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.findViewById<View>(R.id.rcdLandingNewDepositButton)?.let { it.isShown && it.isEnabled } == true
        }
        activity.findViewById<View>(R.id.rcdLandingNewDepositButton).performClick()
        waitUntil("the eligible accounts") { tap(activity, "Essential Checking ...4417") }

        waitUntil("the deposit screen") { activity.findViewById<EditText>(R.id.rcdDepositCheckAmountET)?.isShown == true }
        assertFalse(activity.findViewById<View>(R.id.rcdAlert).isShown || activity.findViewById<View>(R.id.rcdWarning).isShown) // verify errors only
        activity.findViewById<EditText>(R.id.rcdDepositCheckAmountET).setText("125.50")
        capture(activity, R.id.rcdDepositFrontCheckCardView, R.id.rcdDepositFrontPreviewCheckMark)
        capture(activity, R.id.rcdDepositBackCheckCardView, R.id.rcdDepositBackPreviewCheckMark)
        // The captured images are written to files off the main thread before they can be uploaded.
        val settled = System.currentTimeMillis() + 1500
        waitUntil("the captures saved") { System.currentTimeMillis() > settled }
        val next = activity.findViewById<FTDSLowerDrawer>(R.id.rcdDepositContinueLowerDrawer).rightButton!!
        assertTrue(next.isShown)
        next.performClick()

        waitUntil("the funds availability") { tap(activity, "Free") }
        waitUntil("the review") { activity.findViewById<View>(R.id.rcdReviewDepositButton)?.isShown == true }
        assertFalse(activity.findViewById<View>(R.id.depositHoldWarning).isShown) // no hold on a free deposit
        waitUntil("the review's Deposit button") { tap(activity, "Deposit \$125.50") }
        waitUntil("the deposit") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            apiGet("/account-details-bff/8d41c07e2a").contains(Regex("\"description\":\"MOBILE DEPOSIT\"[^}]*\"status\":\"PENDING\"[^}]*\"amount\":\"125.50\""))
        }
        waitUntil("the success sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { views(it).any { v -> (v as? TextView)?.text == "Check deposited" } } == true
        }
        // The sheet's account button leaves the flow for the accounts dashboard.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.rcdReviewSuccessViewAccBtn).performClick()
        waitUntil("the dashboard") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.navController.currentDestination?.id == com.brarario.feature.dashboard.R.id.dashboardFragment
        }
        // A second check for the rest of today's $5,000 limit: the Deposit tab then opens the limit-reached sheet.
        val repo = RCDDepositVerifyRepositoryImpl()
        await("the second check") {
            repo.uploadFrontImage(RCDUploadImageRequest("front.jpg", Base64.getEncoder().encodeToString(ByteArray(64) { 1 })))
            repo.uploadBackImage(RCDUploadImageRequest("back.jpg", Base64.getEncoder().encodeToString(ByteArray(64) { 2 })))
            repo.verifyImageDeposit(RCDVerifyRequest("8d41c07e2a", BigDecimal("4874.50")))
            RCDReviewRepositoryImpl().postCheckIFA(RCDCheckIFARequest(BigDecimal("4874.50"), null, "8d41c07e2a"))
        }
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_deposit
        waitUntil("the limit-reached sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { views(it).any { v -> (v as? TextView)?.text == "You have reached your deposit limit." } } == true
        }
    }
}
