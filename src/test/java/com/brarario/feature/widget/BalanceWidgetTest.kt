package com.brarario.feature.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import checkbox.FTDSCheckBox
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.widget.data.mapper.AccountMapper
import com.brarario.feature.widget.data.mapper.TokenMapper
import com.brarario.feature.widget.data.repo.WidgetRepository
import com.brarario.feature.widget.ui.configuration.BalanceWidgetConfigurationActivity
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.LoginTestSupport.allTexts
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import driver.Device
import drawer.FTDSLowerDrawer
import java.time.Duration
import alert.FTDSAlertView
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The balance widget: signed in, MainActivity's profile -> Enrollments -> the widget row opens the
 * enrolment screen, where the widget is turned on, the credit card unticked and the choice saved
 * (the screen fetches the widget's own tokens); the configuration activity of a placed widget picks
 * one of the enrolled accounts (the home screen's part as driver.Device plays it), and the widget provider shows its balance, read with the widget's
 * tokens from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w400dp-h1600dp")
class BalanceWidgetTest : AccountsTestSupport() {

    /** Taps the row of list [id] that shows [text]. */
    private fun MainActivity.tapRow(id: Int, text: String) = waitUntil("'$text'") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = findViewById<RecyclerView>(id) ?: return@waitUntil false
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in allTexts(it) } ?: return@waitUntil false
        Device.tap(generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() })
        true
    }

    @Test
    fun aPickedAccountsBalanceShowsOnTheWidget() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As the toolbar's profile button does.
        activity.navController.navigate(R.id.profile_navigation)
        activity.tapRow(R.id.profileRecyclerView, app.getString(R.string.enrollments_title))
        activity.tapRow(R.id.enrollmentsRecyclerView, app.getString(R.string.enrollments_widget))

        lateinit var accounts: RecyclerView
        waitUntil("the enrolment screen") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            accounts = activity.findViewById(R.id.widgetAccountsRecyclerView) ?: return@waitUntil false
            activity.findViewById<View>(R.id.widgetEnrollmentSwitch).isEnabled && accounts.adapter!!.itemCount == 3
        }
        assertFalse(activity.findViewById<View>(R.id.loading_alert).isShown || activity.findViewById<View>(R.id.loading_alert_no_eligible_accounts).isShown) // load failures only
        // Those banners (shown by the screen with no words of its own: a failed load, no eligible account) carry theirs.
        val banners = listOf(R.id.loading_alert, R.id.loading_alert_no_eligible_accounts).map { activity.findViewById<FTDSAlertView>(it) }
            .map { listOf(it.title, it.message?.toString(), it.type.name) }
        assertEquals(listOf(
            listOf(app.getString(R.string.loading_error_alert_title), app.getString(R.string.loading_error_alert_message), "ERROR"),
            listOf(app.getString(R.string.loading_error_alert_title_no_eligible_accounts), app.getString(R.string.loading_error_alert_message_no_eligible_accounts), "INFORMATIONAL")),
            banners)
        // The "how it works" card: its title over its body, both inside the card that opens the sheet.
        val span = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1].let { it until it + v.height } }
        val (card, title, body) = listOf(R.id.card_view, R.id.card_content_info_title, R.id.card_content_info_body).map { span(activity.findViewById(it)) }
        assertTrue("card $card, title $title, body $body", title.count() > 0 && body.count() > 0 && title.last < body.first &&
            title.first >= card.first && body.last <= card.last)
        Device.tap(activity.findViewById(R.id.widgetEnrollmentSwitch))
        waitUntil("the eligible accounts") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            accounts.isShown && accounts.childCount == 3
        }
        Device.tap(accounts.findViewWithTag<FTDSCheckBox>(CREDIT_CARD))
        // Two accounts ticked and one not: the box's art is the solid square when ticked, its outline on a light fill when not.
        lateinit var boxes: List<FTDSCheckBox>
        waitUntil("two accounts ticked and one not") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            boxes = (0 until accounts.childCount).flatMap { views(accounts.getChildAt(it)) }.filterIsInstance<FTDSCheckBox>()
            boxes.map { it.state }.sorted() == listOf(FTDSCheckBox.State.CHECKED, FTDSCheckBox.State.CHECKED, FTDSCheckBox.State.UNCHECKED)
        }
        // (A row the list binds again is a new box, which keeps the platform's box until its state changes; the art a
        // ticked box draws is the one a box toggled in place shows in both states.)
        val art = boxes.first { it.state == FTDSCheckBox.State.CHECKED }.binding.checkBox.buttonDrawable!!.constantState!!.newDrawable().mutate()
        val fill = { state: IntArray -> art.setState(state); Color.alpha((art.current as GradientDrawable).color!!.defaultColor) }
        assertEquals(listOf(255, 0x1F), listOf(fill(intArrayOf(android.R.attr.state_checked)), fill(intArrayOf())))
        Device.tap(activity.findViewById<FTDSLowerDrawer>(R.id.widgetEnrollmentLowerDrawer).rightButton!!)

        val persistence = app as PersistenceProvider
        val repo = WidgetRepository(persistence.cache.database.accountDao(),
            persistence.database.database.authTokenSetDao(), AccountMapper(), TokenMapper())
        waitUntil("the widget enrolment") { await("selection") { repo.getAccountsSelectedForWidget() }.size == 2 }

        // The home screen adds the widget and starts its set-up, as the start command's `widget add` does.
        val widgetId = Device.addWidget(app)
        val configuration = Robolectric.buildActivity(BalanceWidgetConfigurationActivity::class.java,
            Device.widgetConfiguration(app, widgetId)).setup().get()
        lateinit var rows: RecyclerView
        waitUntil("the enrolled accounts") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows = configuration.findViewById(R.id.widget_config_accounts_list)
            rows.childCount == 2
        }
        Device.tap((0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.widget_config_account_name) }
            .first { it.text.contains("Essential Checking") })

        waitUntil("the balance on the widget") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            "$2,423.96" in allTexts(Device.widgetView(app, widgetId) ?: return@waitUntil false)
        }
        assertTrue(configuration.isFinishing && shadowOf(configuration).resultCode == android.app.Activity.RESULT_OK)
        assertTrue(allTexts(Device.widgetView(app, widgetId)!!).any { it.contains("Essential Checking") })
        // The widget reads the account, the balance's label, the balance, then when it was updated;
        // the whole widget is the container whose tap opens the app.
        val widget = Device.widgetView(app, widgetId)!!
        val order = listOf(R.id.widget_account_title, R.id.widget_account_balance_label, R.id.widget_account_balance, R.id.widget_last_update_date_time)
            .map { id -> views(widget).indexOfFirst { it.id == id } }
        assertTrue(order.toString(), order.all { it >= 0 } && order.zipWithNext().all { (a, b) -> a < b })
        assertTrue(views(widget).any { it.id == R.id.widget_balance_container && it.hasOnClickListeners() })
    }
}
