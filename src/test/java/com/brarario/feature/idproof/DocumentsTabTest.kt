package com.brarario.feature.idproof

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.LoginTestSupport.allTexts
import drawer.FTDSLowerDrawer
import dropdown.FTDSDropdown
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Documents tab as MainActivity opens it (the bottom navigation's statements item): the tax
 * documents' filter screen hands the chosen year back to the tax documents.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTabTest : AccountsTestSupport() {

    private fun list(activity: MainActivity, id: Int): RecyclerView? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity.findViewById(id)
    }

    /** [v]'s top and bottom on the screen. */
    private fun span(v: View): IntRange = IntArray(2).also { v.getLocationOnScreen(it) }[1].let { it until it + v.height }

    /** The filter's dropdown stands at the top, apart from the lower drawer, which sits at the screen's bottom. */
    private fun assertDropdownAboveDrawer(dropdown: View, drawer: View) {
        val root = drawer.parent as View
        val (a, b, r) = listOf(dropdown, drawer, root).map(::span)
        assertTrue("dropdown $a, drawer $b, screen $r", dropdown.isShown && drawer.isShown && a.count() > 0 && b.count() > 0 &&
            a.last < b.first && a.first == r.first && b.last == r.last)
    }

    @Test
    fun theTaxDocumentsFilterHandsBackTheChosenYear() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_statements
        lateinit var types: RecyclerView
        waitUntil("the document types") {
            types = list(activity, R.id.DocumentTypeSelectionRecyclerView) ?: return@waitUntil false
            allTexts(types).contains("Tax Documents")
        }
        // The error-resolution link under the types has its words.
        assertEquals("Error Resolution Disclosure", activity.findViewById<android.widget.TextView>(R.id.error_resolution_textview).text.toString())
        (0 until types.childCount).map { types.getChildAt(it) }.first { "Tax Documents" in allTexts(it) }.performClick()
        lateinit var nav: NavController
        waitUntil("the tax documents") {
            nav = Navigation.findNavController(list(activity, R.id.ViewStatementRecyclerView) ?: return@waitUntil false)
            true
        }
        val taxDocuments = nav.currentBackStackEntry!!
        // The tax documents' list and its filter (both wait for the documents' answer); the chosen year goes back.
        waitUntil("the tax documents' list and filter") {
            list(activity, R.id.ViewStatementRecyclerView)!!.childCount > 0 && activity.findViewById<View>(R.id.accountDetailsFilterImageView).isEnabled
        }
        activity.findViewById<View>(R.id.accountDetailsFilterImageView).performClick()
        waitUntil("the filter") { list(activity, R.id.ViewStatementRecyclerView) == null }
        assertDropdownAboveDrawer(activity.findViewById(R.id.demoDropdown), activity.findViewById(R.id.chipFilterDocuments))
        activity.findViewById<FTDSDropdown>(R.id.demoDropdown).currentSelection = "2025"
        activity.findViewById<FTDSLowerDrawer>(R.id.chipFilterDocuments).rightButton!!.performClick()
        waitUntil("the tax documents again") { nav.currentBackStackEntry == taxDocuments }
        assertEquals("2025", taxDocuments.savedStateHandle.get<String>("Filter Key"))
    }

    /** Statements & Documents, the checking account's statements, their filter: the month's dropdown above the drawer. */
    @Test
    fun theStatementFilterShowsItsDropdownAboveItsDrawer() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_statements
        waitUntil("the document types") {
            val types = list(activity, R.id.DocumentTypeSelectionRecyclerView) ?: return@waitUntil false
            (0 until types.childCount).map { types.getChildAt(it) }.firstOrNull { "Statements & Documents" in allTexts(it) }?.performClick() != null
        }
        waitUntil("the accounts with documents") {
            val accounts = list(activity, R.id.accountsWithDocumentsRecyclerview) ?: return@waitUntil false
            (0 until accounts.childCount).map { accounts.getChildAt(it) }.firstOrNull { "Essential Checking (...4417)" in allTexts(it) }?.performClick() != null
        }
        waitUntil("the statements and their filter") {
            (list(activity, R.id.ViewStatementRecyclerView)?.childCount ?: 0) > 0 && activity.findViewById<View>(R.id.accountDetailsFilterImageView).isEnabled
        }
        activity.findViewById<View>(R.id.accountDetailsFilterImageView).performClick()
        waitUntil("the statement filter") { list(activity, R.id.ViewStatementRecyclerView) == null && activity.findViewById<View>(R.id.chipFilterStatement) != null }
        assertDropdownAboveDrawer(activity.findViewById(R.id.demoDropdown), activity.findViewById(R.id.chipFilterStatement))
    }
}
