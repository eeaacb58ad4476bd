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
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.type
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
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

/**
 * A check deposited through the Deposit tab's screens: the eligible accounts (from the stand-in
 * server's deposit profile), the checking account's deposit screen with the amount and both sides
 * captured (the capture stand-in), Continue, the free availability, then Deposit on the review
 * screen; the deposit shows on the account as pending.
 */
@RunWith(RobolectricTestRunner::class)
class DepositAccountsScreenTest : DepositTestSupport() {

    /** One side of the check: the capture workflow that the deposit screen starts, and its result back. */
    private fun capture(activity: MainActivity, side: Int, preview: Int) {
        tapWhenShown(views(activity.findViewById(side)).firstNotNullOf { it as? TextView }.text.toString()) // the side's words, in its card
        // The first capture asks for the camera; the user allows it in the system's dialog.
        if (shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true &&
            app.checkSelfPermission(Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) Device.answerPermissions(activity, true)
        lateinit var request: org.robolectric.shadows.ShadowActivity.IntentForResult
        waitUntil("the capture workflow") {
            shadowOf(activity).nextStartedActivityForResult?.also { request = it }?.intent?.let { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" } == true // (the camera's request came first)
        }
        val capture = Robolectric.buildActivity(MiSnapWorkflowActivity::class.java, request.intent).setup().get()
        Device.tap(capture.findViewById(R.id.misnap_overlay_capture_button))
        LoginTestSupport.idle() // the click runs after the touch
        shadowOf(activity).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        waitUntil("the captured side's preview") { shadowOf(Looper.getMainLooper()).idle(); activity.findViewById<View>(preview).isShown }
        assertTrue(activity.findViewById<android.widget.ImageView>(preview).drawable != null)
    }

    @Test
    fun aCheckIsDepositedThroughTheDepositScreens() {
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        // The system's question about notifications, asked at sign-in, is answered first (while it is open
        // the activity answers any other request empty, i.e. denied).
        LoginTestSupport.waitFor("the notifications question") { shadowOf(activity).lastRequestedPermission != null }
        Device.answerPermissions(activity, false)
        LoginTestSupport.declineBiometricReminder(activity)
        Device.tap(activity.findViewById(com.dalvenia.mobilebanking.R.id.mobile_nav_deposit))
        waitFor("the landing's deposit button", FRAME) { shownView<View>(R.id.rcdLandingNewDepositButton).isEnabled }
        Device.tap(shownView(R.id.rcdLandingNewDepositButton))
        tapWhenShown("Essential Checking ...4417")

        val amount = shownView<EditText>(R.id.rcdDepositCheckAmountET)
        fun View.windowTop() = IntArray(2).also { getLocationInWindow(it) }[1]
        assertTrue(shownText("Check amount")!!.windowTop() < amount.windowTop()) // the field's label, above it
        // Read top to bottom: the account, the photos' heading, front, back, then the amount.
        val order = listOf(
            shownView<View>(R.id.rcdDepositToAccount), shownText("Take photos")!!,
            shownView<View>(R.id.rcdDepositFrontCheckCardView), shownView<View>(R.id.rcdDepositBackCheckCardView),
            shownText("Check amount")!!, amount
        ).map { it.windowTop() }
        assertTrue(order.toString(), order.zipWithNext().all { (a, b) -> a < b })
        assertFalse(activity.findViewById<View>(R.id.rcdAlert).isShown || activity.findViewById<View>(R.id.rcdWarning).isShown) // verify errors only
        type(R.id.rcdDepositCheckAmountET, "125.50")
        capture(activity, R.id.rcdDepositFrontCheckCardView, R.id.rcdDepositFrontPreviewCheckMark)
        capture(activity, R.id.rcdDepositBackCheckCardView, R.id.rcdDepositBackPreviewCheckMark)
        // The captured images are written to files off the main thread before they can be uploaded.
        val settled = System.currentTimeMillis() + 1500
        waitUntil("the captures saved") { System.currentTimeMillis() > settled }
        val next = activity.findViewById<FTDSLowerDrawer>(R.id.rcdDepositContinueLowerDrawer).rightButton!!
        assertTrue(next.isShown)
        Device.tap(next)

        tapWhenShown("Free")
        shownView<View>(R.id.rcdReviewDepositButton)
        // The review reads its title first, each label above its value, and Deposit last.
        val review = listOf(
            "Review your deposit", "To account", "Essential Checking", "Deposit amount", "\$125.50", "Funds availability"
        ).map { words -> views(activity.findViewById<View>(R.id.rcdReviewTitleTV).parent as View)
            .first { v -> v.isShown && (v as? TextView)?.text?.toString()?.startsWith(words) == true }.windowTop() } +
            shownView<View>(R.id.rcdReviewFundsAvailabilityTV).windowTop() + shownView<View>(R.id.rcdReviewDepositButton).windowTop()
        assertTrue(review.toString(), review.zipWithNext().all { (a, b) -> a < b })
        assertFalse(activity.findViewById<View>(R.id.depositHoldWarning).isShown) // no hold on a free deposit
        tapWhenShown("Deposit \$125.50")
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
        Device.tap(shownView(R.id.rcdReviewSuccessViewAccBtn))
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
        Device.tap(activity.findViewById(com.dalvenia.mobilebanking.R.id.mobile_nav_deposit))
        waitUntil("the limit-reached sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { views(it).any { v -> (v as? TextView)?.text == "You have reached your deposit limit." } } == true
        }
    }
}
