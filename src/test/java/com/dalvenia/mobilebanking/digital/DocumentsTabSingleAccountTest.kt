package com.dalvenia.mobilebanking.digital

import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.idproof.R as IdProofR
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.allTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Documents tab of a customer with a single account opens the documents landing page with that
 * account chosen (MainActivity waits for the account list: checkForSingleAccountThenNavToDocs).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTabSingleAccountTest : AccountsTestSupport() {

    @Test
    fun documentsTabChoosesTheOnlyAccount() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the dashboard") {
            activity.navController.currentDestination?.id == com.brarario.feature.dashboard.R.id.dashboardFragment
        }
        // The dashboard's own list first, so it cannot replace the single account afterwards.
        val balances = (app as MainApplication).getDashboardProvider().balancesFlow()
        waitUntil("the dashboard's accounts") { balances.replayCache.isNotEmpty() }
        await("the single account") { balances.emit(listOf(Account(accountId = CHECKING))) }
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_statements
        waitUntil("the documents landing page") {
            activity.navController.currentDestination?.id == com.brarario.feature.idproof.R.id.documentsHostFragment
        }
        assertEquals(CHECKING, activity.navController.currentBackStackEntry?.arguments?.getString("accountId")?.base64Decode())
        // Statements & Documents then opens that account's statements, with no account to choose.
        waitUntil("the document types") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val types = activity.findViewById<RecyclerView>(IdProofR.id.DocumentTypeSelectionRecyclerView) ?: return@waitUntil false
            (0 until types.childCount).map { types.getChildAt(it) }.firstOrNull { "Statements & Documents" in allTexts(it) }?.performClick() != null
        }
        waitUntil("the next screen") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.findViewById<View>(IdProofR.id.ViewStatementRecyclerView) != null || activity.findViewById<View>(IdProofR.id.accountsWithDocumentsRecyclerview) != null
        }
        assertNull(activity.findViewById<View>(IdProofR.id.accountsWithDocumentsRecyclerview))
    }
}
