package com.brarario.feature.newfeaturecallouts

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarario.core.CoreTestSupport
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.featureflags.FFLDManager
import feature.callout.NewFeatureCalloutPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sheet.FTDSBottomSheetDialogFragment

/**
 * A new-feature callout for this app version (res/raw/feature_callout.json) is shown once: the first time
 * the user's accounts arrive the app's presenter opens the callout sheet with its page, and after it was
 * shown a later arrival opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NewFeatureCalloutTest : CoreTestSupport() {

    @Test
    fun calloutIsShownOnlyOnce() {
        // The installed version the callouts are matched against (major.minor).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.32.0"
        standIn("/standin/flags", """{"digital-client-new-feature-callout": true}""")
        FFLDManager.clearUserContext()
        waitUntil("the callout flag") { FFLDManager.enabledFor("digital-client-new-feature-callout", false) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val prefs = app.getSharedPreferences("callouts", Context.MODE_PRIVATE)
        val accounts = listOf(Account(accountId = "8d41c07e2a", accountCategory = "DEPOSIT", accountType = "CHECKING", status = "OPEN"))

        NewFeatureCalloutPresenter(host, prefs).showCalloutIfNew(accounts, "8d41c07e2a", true)
        waitUntil("the callout sheet") { host.childFragmentManager.findFragmentByTag("NEW_FEATURE_CALLOUT_DIALOG")?.view != null }
        val sheet = host.childFragmentManager.findFragmentByTag("NEW_FEATURE_CALLOUT_DIALOG") as FTDSBottomSheetDialogFragment
        // What the host does once the sheet's content is loaded.
        NewFeatureCalloutPresenter(host, prefs).showCallout(sheet, accounts)
        val pager = sheet.requireView().findViewById<ViewPager2>(AppResources.id.exploreFeaturesViewPager)
        assertEquals(1, pager.adapter!!.itemCount)
        // Laid out, the page attaches (ViewPager2 throws unless its pages are match_parent).
        sheet.requireView().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight) }
        assertEquals(1, (pager.getChildAt(0) as RecyclerView).childCount)
        sheet.dismissNow()

        // The accounts arrive again (another account list): the callout was shown, nothing opens.
        NewFeatureCalloutPresenter(host, prefs).showCalloutIfNew(accounts, "8d41c07e2a,b62f9e1370", true)
        waitUntil("the looper") { true }
        assertNull(host.childFragmentManager.findFragmentByTag("NEW_FEATURE_CALLOUT_DIALOG"))
    }
}
