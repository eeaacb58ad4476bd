package com.brarario.feature.locationservices

import android.content.Intent
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SearchView
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.brarario.feature.checkdeposit.DepositTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The branch and ATM finder as the profile's "Locations" row opens it (LocationServicesActivity):
 * an address typed into its search, the results in the list view, a branch's details with its
 * directions (handed to a maps app) and its appointment page (the stand-in server's booking page
 * in the web view).
 */
@RunWith(RobolectricTestRunner::class)
class LocationScreensTest : DepositTestSupport() {

    private fun shown(activity: LocationServicesActivity): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return views(activity.window.decorView).filter { it.isShown }
    }

    private fun dialogs(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.DialogFragment> =
        fm.fragments.flatMap { (listOfNotNull(it as? androidx.fragment.app.DialogFragment)) + dialogs(it.childFragmentManager) }

    /** The toolbar's filter sheet, open. */
    private fun filterSheet(activity: LocationServicesActivity): androidx.fragment.app.DialogFragment {
        waitUntil("the toolbar's filter") { shown(activity).firstOrNull { it.id == R.id.filter_toggle }?.performClick() ?: false }
        lateinit var filters: androidx.fragment.app.DialogFragment
        waitUntil("the filter sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            filters = dialogs(activity.supportFragmentManager).firstOrNull { it.tag == "LOCATION_FILTERS" && it.dialog?.findViewById<View>(R.id.partnerAtmFilterSwitch) != null }
                ?: return@waitUntil false
            true
        }
        return filters
    }

    /** The toolbar's profile button, then the profile's "Locations" row: the finder. */
    private fun openFinder(): LocationServicesActivity {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the accounts dashboard") { main.navController.currentDestination?.id == com.dalvenia.mobilebanking.digital.R.id.dashboardFragment }
        // The toolbar's profile button, then the profile's "Locations" row.
        main.navController.navigate(com.dalvenia.mobilebanking.digital.R.id.profile_navigation)
        lateinit var finder: Intent
        waitUntil("the finder started from the profile") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            views(main.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text == "Locations" }
                ?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }?.performClick()
            finder = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == LocationServicesActivity::class.java.name }
                ?: return@waitUntil false
            true
        }
        return Robolectric.buildActivity(LocationServicesActivity::class.java, finder).setup().get()
    }

    @Test
    fun aBranchFoundByAddressShowsItsDetailsDirectionsAndAppointmentPage() {
        val activity = openFinder()
        activity.findViewById<SearchView>(R.id.locationSearch).setQuery("45503", true)
        shadowOf(activity).clickMenuItem(R.id.locations_view)
        lateinit var branch: View
        waitUntil("the branches near 45503 in the list") {
            branch = shown(activity).firstOrNull { (it as? TextView)?.text == "Springfield North Banking Center" } ?: return@waitUntil false
            true
        }
        assertFalse(activity.findViewById<View>(R.id.listSpinner).isShown) // loaded: the spinner's container is hidden

        // The toolbar's filter opens the filter sheet: each switch says what it shows.
        val filters = filterSheet(activity)
        assertEquals(listOf("Dalvenia ATMs", "Dalvenia branches", "Partner ATMs"),
            listOf(R.id.dalveNiaAtmFilterSwitch, R.id.dalveNiaBranchesFilterSwitch, R.id.partnerAtmFilterSwitch)
                .map { filters.dialog!!.findViewById<androidx.appcompat.widget.SwitchCompat>(it).text.toString() })
        filters.dismiss()
        waitUntil("the branch again in the list, as the sheet left it") { // the sheet's switches set the filters again, which redraws the list
            branch = shown(activity).firstOrNull { (it as? TextView)?.text == "Springfield North Banking Center" } ?: return@waitUntil false
            true
        }
        generateSequence(branch) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitUntil("the branch's details") { shown(activity).any { it.id == R.id.schedule_appointment_button } }
        assertFalse(activity.findViewById<View>(R.id.partnerATMCard).isShown) // a partner ATM's card only

        generateSequence(activity.findViewById<View>(R.id.location_directions)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() // the words, in the directions row
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertTrue(directions.dataString!!, directions.dataString!!.contains("2450 N Limestone St"))

        activity.findViewById<View>(R.id.schedule_appointment_button).performClick()
        waitUntil("the appointment page") {
            (shown(activity).firstOrNull { it is WebView } as WebView?)
                ?.let { shadowOf(it).lastLoadedUrl?.contains("/www/appointments?branch=") } == true
        }
    }

    /** Every filter switched off, an address search shows no error; the branches switched on again show its branch. */
    @Test
    fun aSearchWithEveryFilterOffShowsNoError() {
        val activity = openFinder()
        var filters = filterSheet(activity)
        listOf(R.id.dalveNiaAtmFilterSwitch, R.id.dalveNiaBranchesFilterSwitch, R.id.partnerAtmFilterSwitch)
            .map { filters.dialog!!.findViewById<androidx.appcompat.widget.SwitchCompat>(it) }
            .filter { it.isChecked }.forEach { it.performClick() }
        filters.dismiss()
        shadowOf(activity).clickMenuItem(R.id.locations_view)
        activity.findViewById<SearchView>(R.id.locationSearch).setQuery("45503", true)
        val locations = androidx.lifecycle.ViewModelProvider(activity)[LocationsViewModel::class.java]
        waitUntil("the search's answer") { shown(activity).isNotEmpty() && locations.findLocationByLatLng(LatLng(39.959, -83.8021)) != null }
        filters = filterSheet(activity)
        filters.dialog!!.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.dalveNiaBranchesFilterSwitch).performClick()
        filters.dismiss()
        waitUntil("the branches near 45503 in the list") {
            shown(activity).any { (it as? TextView)?.text == "Springfield North Banking Center" }
        }
        assertEquals(listOf<String>(), dialogs(activity.supportFragmentManager).filter { it.tag == "LocationsErrorDialog" }.map { it.tag!! })
    }
}
