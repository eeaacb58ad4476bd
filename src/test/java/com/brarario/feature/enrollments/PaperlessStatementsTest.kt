package com.brarario.feature.enrollments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import checkbox.FTDSCheckBox
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.viewmodel.PaperlessStatementsViewModel
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The paperless statements screen, reached from the profile's enrolments: the checking account's
 * statements are ticked and Save is tapped where the screen scrolls to it; a fresh load shows them
 * paperless while its notices stay on paper, and SmartShield's checklist counts paperless done.
 */
@RunWith(RobolectricTestRunner::class)
class PaperlessStatementsTest : AccountsTestSupport() {

    private fun paperless(settings: PaperlessSettings, id: String): Boolean =
        settings.documentGroups!!.flatMap { it.documents }.single { it.id == id }.paperless

    @Test
    fun statementsTickedOnTheScreenAreSavedPaperless() {
        val activity = LoginTestSupport.signInToProfile()
        LoginTestSupport.tapWhenShown("Enrollments")
        LoginTestSupport.tapWhenShown(activity.getString(R.string.paperless_statements))
        waitUntil("paperless statements") { activity.navController.currentDestination?.id == R.id.paperlessStatementsFragment }

        // The description and its note, the documents-online card with its words, then the accounts' documents.
        val description = activity.getString(R.string.enrollments_paperless_statement_desc)
        LoginTestSupport.waitFor("the description", LoginTestSupport.FRAME) { LoginTestSupport.shownText(description) != null }
        assertFalse(description.startsWith("Enrollments paperless"))
        val docsCard = activity.findViewById<View>(R.id.paperlessDescriptionDocsAvailableLink)
        assertTrue(LoginTestSupport.texts(docsCard).contains(activity.getString(R.string.enrollments_paperless_documents_available_sheet_title)))
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        val order = listOf(LoginTestSupport.shownText(description)!!, activity.findViewById(R.id.paperlessDescriptionContTextView), docsCard,
            activity.findViewById<View>(R.id.paperlessRecyclerView))
        assertTrue(order.map(::top).toString(), order.zipWithNext().all { (a, b) -> top(a) < top(b) })

        var statements: FTDSCheckBox? = null
        waitUntil("the checking account's statements") {
            statements = activity.findViewById<RecyclerView>(R.id.paperlessRecyclerView)?.let { views(it) }
                ?.filterIsInstance<FTDSCheckBox>()?.firstOrNull { it.tag == "$CHECKING-STATEMENTS" }
            statements != null
        }
        tapOnScreen(statements!!)
        tapOnScreen(activity.findViewById(R.id.saveChangesButton))

        waitUntil("the statements saved paperless") {
            val viewModel = PaperlessStatementsViewModel(EnrollmentsRepositoryImpl(), ProfileLaunchDarklyProvider(MainScope()))
            viewModel.getPaperlessSettings()
            val settings = awaitValue("settings", viewModel.paperlessSettings) { it != null }!!
            paperless(settings, "$CHECKING-STATEMENTS").also { if (it) assertEquals(false, paperless(settings, "$CHECKING-NOTICES")) }
        }

        // SmartShield's checklist no longer lists "Go paperless" as open.
        LoginTestSupport.waitFor("the saved note", LoginTestSupport.FRAME) {
            LoginTestSupport.shownText(activity.getString(R.string.enrollments_changes_saved_text)) != null
        }
        LoginTestSupport.openProfile(activity)
        LoginTestSupport.tapWhenShown("Security & SmartShield")
        LoginTestSupport.tapWhenShown(activity.getString(R.string.smart_shield_list_item))
        LoginTestSupport.waitFor("the checklist without paperless", LoginTestSupport.FRAME) {
            LoginTestSupport.shownText(activity.getString(R.string.smart_shield_action_quiz_title)) != null &&
                LoginTestSupport.shownText(activity.getString(R.string.smart_shield_action_paperless_title)) == null
        }
    }
}
