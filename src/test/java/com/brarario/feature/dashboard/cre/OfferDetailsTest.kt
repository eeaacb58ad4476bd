package com.brarario.feature.dashboard.cre

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brarario.feature.dashboard.DashboardJobsTestSupport
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dashboard's offer banner comes from the marketing service's stand-in (the seed's offers for
 * the customer's segment): a RETAIL customer's offer opens OfferDetailsFragment with its sections,
 * and its notices button fetches the disclosure from the content host and opens the disclosures
 * sheet.
 */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest : DashboardJobsTestSupport() {

    /** Waits for the dashboard's banner with [title] and taps it. */
    private fun tapBanner(activity: MainActivity, title: String) {
        waitUntil("the banner $title") { row(activity, title)?.let { tapText(it, title) } == true }
    }

    @Test
    fun offerBannerOpensTheOfferAndItsDisclosures() {
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        // The PREFERRED segment's offer is not alex.morgan's.
        assertTrue(rows(activity).none { texts(it).contains("Preferred card offer") })
        tapBanner(activity, "A better rate on savings")

        lateinit var details: Fragment
        waitUntil("the offer details") {
            details = fragments(activity).firstOrNull { it is OfferDetailsFragment && it.view != null } ?: return@waitUntil false
            "Why switch" in texts(details.requireView())
        }
        val shown = texts(details.requireView())
        assertTrue(shown.toString(), "No monthly fee" in shown && "Offer disclosures" in shown)
        // The offer's sections first, then its disclosures link, then its buttons.
        fun top(id: Int) = IntArray(2).also { details.requireView().findViewById<android.view.View>(id).getLocationInWindow(it) }[1]
        val tops = listOf(R.id.recyclerView, R.id.noticesDisclosuresButton, R.id.primaryButton).map { top(it) }
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b })

        Device.tap(details.requireView().findViewById(R.id.noticesDisclosuresButton))
        val nav = NavHostFragment.findNavController(details)
        waitUntil("the disclosures sheet") { nav.currentDestination?.id == R.id.offerDisclosuresBottomSheet }
        val disclosures = nav.currentBackStackEntry?.arguments?.getString("disclosures").orEmpty()
        assertTrue(disclosures, "Savings account disclosures" in disclosures)
    }

    /** An item style naming words its text lacks leaves the text plain; the offer still opens. */
    @Test
    fun offerWithAStyleForMissingWordsOpens() {
        serveMarketing("mm-nbd-banner", """{"offers": [{"segments": ["RETAIL"], "content": {"identifier": "offer-savings-rate",
            "sortOrder": 1, "variant": "urgent", "attributes": {"title": "A better rate on savings", "subtitle": "Earn 4.00% APY on new money",
            "color": "blue", "action": {"type": "offer", "label": "See the offer", "value": {"attributes": {"type": "standard",
            "title": "Earn more on savings", "descriptionSections": [{"header": "Why switch", "items": [{"text": "4.00% APY on balances of $1,000 or more"},
            {"text": "No monthly fee", "partialStyles": [{"substring": "No annual fee", "bold": true, "italics": null, "underline": null}]}]}],
            "actions": [{"type": "url", "value": "https://www.bank.example/product/apply/now?product=momentum-savings", "label": "Open a savings account",
            "buttonType": "primary"}], "disclosureLabel": "Offer disclosures", "disclosureLink": "/partials/mob/products/disclosures/savings.html"}}}}}}]}""")
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        tapBanner(activity, "A better rate on savings")
        waitUntil("the offer details") {
            val details = fragments(activity).firstOrNull { it is OfferDetailsFragment && it.view != null } ?: return@waitUntil false
            "No monthly fee" in texts(details.requireView())
        }
    }

    /** Disclosures that are a PDF open in a PDF viewer from their link (runs after the seed's offer is used above). */
    @Test
    fun pdfDisclosuresOpenFromTheirLink() {
        val link = server.url().trimEnd('/') + "/msd-service/document/offer-terms"
        serveMarketing("mm-nbd-banner", """{"offers": [{"segments": ["RETAIL"], "content": {"identifier": "offer-terms", "sortOrder": 1,
            "variant": "urgent", "attributes": {"title": "Offer terms", "subtitle": "Read them", "color": "blue", "action": {"type": "offer",
            "label": "See the offer", "value": {"attributes": {"type": "standard", "title": "Offer terms", "descriptionSections": [],
            "actions": [], "disclosureLabel": "Offer disclosures", "disclosureLink": "$link"}}}}}}]}""")
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        tapBanner(activity, "Offer terms")
        lateinit var details: Fragment
        waitUntil("the offer details") {
            details = fragments(activity).firstOrNull { it is OfferDetailsFragment && it.isResumed } ?: return@waitUntil false
            "Offer disclosures" in texts(details.requireView())
        }
        Device.tap(details.requireView().findViewById(R.id.noticesDisclosuresButton))
        var viewer: android.content.Intent? = null
        waitUntil("the PDF viewer") { viewer = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.type == "application/pdf" }; viewer != null }
        assertEquals(link, viewer!!.dataString)
    }
}

/** Banners linking to a main tab or to account opening (each served before its sign-in) open them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CreLinkBannersTest : DashboardJobsTestSupport() {

    private fun tapBanner(activity: MainActivity, title: String) {
        waitUntil("the banner $title") { row(activity, title)?.let { tapText(it, title) } == true }
    }

    private fun serveLinkBanner(title: String, link: String) = serveMarketing("mm-nbd-banner", """{"offers": [{"content":
        {"identifier": "link-1", "sortOrder": 1, "variant": "urgent", "attributes": {"title": "$title", "subtitle": "Go there",
        "color": "blue", "action": {"type": "url", "value": "$link"}}}}]}""")

    /** A banner linking to a main tab opens it through MainActivity.openUrl, whose tab selection must not fail. */
    @Test
    fun tabLinkBannerOpensMoveMoney() {
        serveLinkBanner("Move money", "https://www.bank.example/mobile/main_tab/move_money")
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        val errors = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        tapBanner(activity, "Move money")
        waitUntil("move money") { activity.navController.currentDestination?.id == com.brarario.feature.movemoney.R.id.moveMoneyDashboard }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        Thread.currentThread().uncaughtExceptionHandler = null
        assertTrue(errors.toString(), errors.isEmpty())
    }

    /** A banner linking to account_open opens account opening at the account type the link ends in. */
    @Test
    fun accountOpenLinkBannerOpensThatType() {
        serveLinkBanner("Savings", "https://www.bank.example/mobile/account_open/momentum-savings")
        val activity = signInToDashboard("alex.morgan", "Meadow#2024")
        tapBanner(activity, "Savings")
        waitUntil("the type's details") {
            activity.findViewById<android.view.View>(com.brarario.feature.accountopen.R.id.account_open_nav_host)
                ?.let { androidx.navigation.Navigation.findNavController(it).currentBackStackEntry?.arguments }
                ?.getParcelable<com.brarario.feature.accountopen.models.account.AccountType>("account")?.title == "Momentum Savings"
        }
    }
}
