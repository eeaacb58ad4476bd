package com.brarario.feature.idproof

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.LoginTestSupport.allTexts
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Documents tab -> Statements & Documents -> the checking account -> its newest statement: the
 * document URL and PDF come from the stand-in server, are saved under files/export and handed to a
 * PDF viewer (ACTION_VIEW, application/pdf).
 */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentTest : AccountsTestSupport() {

    private fun rows(activity: MainActivity, id: Int): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = activity.findViewById<RecyclerView>(id) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aStatementOpensAsAPdf() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_statements
        waitUntil("the document types") {
            rows(activity, R.id.DocumentTypeSelectionRecyclerView).firstOrNull { "Statements & Documents" in allTexts(it) }
                ?.performClick() != null
        }
        lateinit var accounts: List<View>
        waitUntil("the accounts with documents") {
            accounts = rows(activity, R.id.accountsWithDocumentsRecyclerview)
            accounts.any { allTexts(it).any { t -> "Essential Checking" in t } }
        }
        // One row per account (the criteria's "View All" is left out).
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.accountsWithDocumentsRecyclerview).adapter!!.itemCount)
        accounts.first { "Essential Checking (...4417)" in allTexts(it) }.performClick()
        lateinit var statement: TextView
        waitUntil("the checking account's statements") {
            statement = rows(activity, R.id.ViewStatementRecyclerView)
                .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.statementCheckingTextView) } ?: return@waitUntil false
            statement.isShown
        }
        statement.performClick()

        lateinit var viewer: Intent
        waitUntil("the PDF handed to a viewer") {
            viewer = shadowOf(activity).nextStartedActivity ?: return@waitUntil false
            viewer.action == Intent.ACTION_VIEW
        }
        assertEquals("application/pdf", viewer.type)
        // Back from the PDF (the document's screen goes back at once), the statements show again.
        waitUntil("the statements again") {
            rows(activity, R.id.ViewStatementRecyclerView).any { it.findViewById<TextView>(R.id.statementCheckingTextView)?.isShown == true }
        }
        val saved = File(activity.filesDir, "export").listFiles()!!.single()
        assertTrue(saved.readText().startsWith("%PDF"))
        assertTrue(saved.readText().contains("$CHECKING-STMT-"))
    }
}
