package com.brarario.feature.enrollments

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import checkbox.FTDSCheckBox
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.viewmodel.PaperlessStatementsViewModel
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.MainActivity
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paperless statements screen, reached from the profile's enrolments: the checking account's
 * statements are ticked and Save is tapped where the screen scrolls to it; a fresh load shows them
 * paperless while its notices stay on paper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PaperlessStatementsTest : AccountsTestSupport() {

    private fun paperless(settings: PaperlessSettings, id: String): Boolean =
        settings.documentGroups!!.flatMap { it.documents }.single { it.id == id }.paperless

    private fun views(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        var row: View? = null
        waitUntil("the row $text") {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { item -> views(item).any { it is TextView && it.text.toString() == text } }
            row != null
        }
        tapOnScreen(row!!)
    }

    @Test
    fun statementsTickedOnTheScreenAreSavedPaperless() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the dashboard") { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        val toolbar = activity.getAppBar().toolbar!!
        var menu: ImageButton? = null
        waitUntil("the toolbar's menu button") {
            menu = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>()
                .firstOrNull { toolbar.navigationIcon != null && it.drawable === toolbar.navigationIcon }
            menu != null
        }
        tapOnScreen(menu!!)
        waitUntil("profile") { activity.navController.currentDestination?.id == R.id.profileFragment }
        waitUntil("the profile list") { activity.findViewById<RecyclerView>(R.id.profileRecyclerView)?.childCount ?: 0 > 3 }
        tapOnScreen(activity.findViewById<RecyclerView>(R.id.profileRecyclerView).getChildAt(3))
        waitUntil("the enrolments") { activity.navController.currentDestination?.id == R.id.enrollmentsFragment }
        tapRow(activity.findViewById(R.id.enrollmentsRecyclerView), activity.getString(R.string.paperless_statements))
        waitUntil("paperless statements") { activity.navController.currentDestination?.id == R.id.paperlessStatementsFragment }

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
    }
}
