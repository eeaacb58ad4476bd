package com.brarario.feature.zelle

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import drawer.FTDSLowerDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Enrolling in Zelle through its screens (a class of its own: its customer must not be enrolled yet). */
@RunWith(RobolectricTestRunner::class)
class ZelleEnrolmentScreenTest : ZelleScreenTestSupport() {

    @Test
    fun enrollingThroughTheScreensRegistersTheAddressAndAccount() {
        signInAs("sam.rivera", "Harbor!Light7")
        val zelle = open("")
        zelle.awaitScreen(R.id.mmz_NewUserCarouselFragment)
        waitUntil("the carousel") { zelle.window.decorView.findViewById<View>(R.id.getStarted) != null }
        zelle.window.decorView.findViewById<View>(R.id.getStarted).performClick()

        zelle.awaitScreen(R.id.mmzTermsAndConditionsFragment)
        // The terms come as the stand-in's page (a raw body, not JSON).
        assertTrue(call { com.brarario.feature.zelle.network.TermsAndConditionsRepository().getTermsAndConditions() } is com.brarario.core.contract.network.model.NetworkResult.Success)
        // Read to the end, then accept.
        zelle.view<WebView>(R.id.terms_and_conditions_content).scrollTo(0, 1)
        assertEquals(View.VISIBLE, zelle.view<FTDSLowerDrawer>(R.id.acceptance_panel).rightButton!!.visibility)
        zelle.view<FTDSLowerDrawer>(R.id.acceptance_panel).rightButton!!.performClick()

        // The first contact method and the first account are picked already.
        zelle.awaitScreen(R.id.mmzSelectMethodFragment)
        waitUntil("the contact methods") { zelle.view<ViewGroup>(R.id.radioGroup).childCount > 0 }
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()
        zelle.awaitScreen(R.id.mmzSelectAccountFragment)
        waitUntil("the accounts") { zelle.view<ViewGroup>(R.id.accountsRecyclerView).childCount > 0 }
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()

        zelle.awaitScreen(R.id.mmzValidateAccountFragment)
        zelle.view<EditText>(R.id.textFieldEnterCode).setText("123456")
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()
        waitUntil("the completion sheet") {
            dialogs(zelle.supportFragmentManager).any { it.dialog?.findViewById<View>(R.id.completionBody) != null }
        }
        // The sheet's buttons carry their labels (the code sets only their listeners).
        val sheet = dialogs(zelle.supportFragmentManager).first { it.dialog?.findViewById<View>(R.id.completionBody) != null }.dialog!!
        assertEquals(app.getString(R.string.send_or_request_money), sheet.findViewById<TextView>(R.id.sendOrRequestMoneyButton).text.toString())

        val profile = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!
        assertEquals(SAM_CHECKING, profile.paymentProfile!!.paymentAccount!!.accountId)
        assertEquals("ACTIVE", profile.paymentProfile!!.token!!.status.toString())
    }
}
