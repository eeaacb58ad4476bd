package com.brarario.feature.dashboard.cre

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAction
import com.brarario.core.marketing.cre.model.CREContentAttributes
import com.brarario.core.marketing.cre.model.offers.CREOffer
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes
import com.brarario.core.marketing.cre.model.offers.CREOfferDescription
import com.brarario.core.marketing.utils.model.StyledTextItem
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.ui.cre.CREBannerUrgentViewHolder
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.dalvenia.mobilebanking.digital.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A CRE banner whose action is an offer opens OfferDetailsFragment with the offer's sections; its
 * notices button fetches the disclosure from the content host (the stand-in server) and opens
 * the disclosures sheet with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OfferDetailsTest : AccountsTestSupport() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun offerFragment(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull {
        it as? OfferDetailsFragment ?: offerFragment(it.childFragmentManager)
    }

    /** Signs in and waits for MainActivity's dashboard list with the accounts. */
    private fun dashboard(): Pair<MainActivity, RecyclerView> {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var list: RecyclerView
        waitUntil("the dashboard") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list = activity.findViewById(R.id.dashboardRecyclerView) ?: return@waitUntil false
            texts(list).any { it.startsWith("Essential Checking") }
        }
        return activity to list
    }

    @Test
    fun offerBannerOpensTheOfferAndItsDisclosures() {
        val (activity, list) = dashboard()

        val offer = CREOfferAttributes.Standard(
            title = "Earn more on savings",
            descriptionSections = listOf(
                CREOfferDescription(header = "Why switch", items = listOf(StyledTextItem("No monthly fee"))),
            ),
            actions = emptyList(),
            disclosureLabel = "Offer disclosures",
            disclosureLink = "/partials/mob/products/disclosures/checking.html",
        )
        val adapter = list.adapter as DashboardRecyclerViewAdapter
        adapter.cre = CREContent(
            "offer-1", 0,
            CREContentAttributes.Urgent("A better rate", "See the offer", action = CREContentAction.Offer(CREOffer(offer))),
        )
        adapter.notifyDataSetChanged()
        lateinit var banner: CREBannerUrgentViewHolder
        waitUntil("the offer banner") {
            banner = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<CREBannerUrgentViewHolder>().firstOrNull() ?: return@waitUntil false
            true
        }
        banner.binding.alertView.binding.root.performClick()

        lateinit var details: Fragment
        waitUntil("the offer details") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            details = offerFragment(activity.supportFragmentManager) ?: return@waitUntil false
            details.view?.let { "Why switch" in texts(it) } == true
        }
        val shown = texts(details.requireView())
        assertTrue(shown.toString(), "No monthly fee" in shown && "Offer disclosures" in shown)

        details.requireView().findViewById<View>(R.id.noticesDisclosuresButton).performClick()
        val nav = NavHostFragment.findNavController(details)
        waitUntil("the disclosures sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            nav.currentDestination?.id == R.id.offerDisclosuresBottomSheet
        }
        val disclosures = nav.currentBackStackEntry?.arguments?.getString("disclosures").orEmpty()
        assertTrue(disclosures, "Checking account disclosures" in disclosures)
    }

    /** A banner linking to a main tab opens it through MainActivity.openUrl, whose tab selection must not fail. */
    @Test
    fun tabLinkBannerOpensMoveMoney() {
        val (activity, list) = dashboard()
        val errors = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        val adapter = list.adapter as DashboardRecyclerViewAdapter
        adapter.cre = CREContent("link-1", 0, CREContentAttributes.Urgent("Move money", "Transfer now",
            action = CREContentAction.UrlLink("https://www.bank.example/mobile/main_tab/move_money")))
        adapter.notifyDataSetChanged()
        waitUntil("the link banner") {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<CREBannerUrgentViewHolder>().firstOrNull()?.binding?.alertView?.binding?.root?.performClick() != null
        }
        waitUntil("move money") { activity.navController.currentDestination?.id == com.brarario.feature.movemoney.R.id.moveMoneyDashboard }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.currentThread().uncaughtExceptionHandler = null
        assertTrue(errors.toString(), errors.isEmpty())
    }

    /** A banner linking to account_open opens account opening at the account type the link ends in. */
    @Test
    fun accountOpenLinkBannerOpensThatType() {
        val (activity, list) = dashboard()
        (list.adapter as DashboardRecyclerViewAdapter).apply {
            cre = CREContent("link-2", 0, CREContentAttributes.Urgent("Savings", "Open one",
                action = CREContentAction.UrlLink("https://www.bank.example/mobile/account_open/momentum-savings")))
            notifyDataSetChanged()
        }
        waitUntil("the link banner") {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<CREBannerUrgentViewHolder>().firstOrNull()?.binding?.alertView?.binding?.root?.performClick() != null
        }
        waitUntil("the type's details") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.findViewById<View>(com.brarario.feature.accountopen.R.id.account_open_nav_host)
                ?.let { androidx.navigation.Navigation.findNavController(it).currentBackStackEntry?.arguments }
                ?.getParcelable<com.brarario.feature.accountopen.models.account.AccountType>("account")?.title == "Momentum Savings"
        }
    }
}
