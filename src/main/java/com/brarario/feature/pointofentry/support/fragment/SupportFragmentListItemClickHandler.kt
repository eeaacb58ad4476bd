/*
 * Maps a tap on a support list row to an action. Contact rows open the dialer, and navigation rows
 * set a navigation state on the common support view model. The welcome kit row opens a URL, while
 * header, version and FAQ section rows do nothing. Both activity launches catch
 * ActivityNotFoundException and log it, so a device with no matching app stays on the screen
 * instead of crashing.
 */
package com.brarario.feature.pointofentry.support.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.support.model.SupportListItem
import com.brarario.feature.pointofentry.support.navigation.SupportNavigationState
import com.brarario.feature.pointofentry.support.viewmodel.CommonSupportViewModel
import logging.Logger

internal object SupportFragmentListItemClickHandler {

    /**
     * Starts the intent from the fragment. If no app handles it, the exception is logged and
     * nothing else happens.
     */
    private fun tryLaunchingActivity(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e)
        }
    }

    private fun tryLaunchingWelcomeKit(fragment: Fragment) {
        // Try opening as a PDF first, then fall back to a plain view intent for the URL
        val viewIntent = Intent(Intent.ACTION_VIEW, null)
        val uri = Uri.parse(fragment.getString(R.string.poe_welcome_kit_url))
        try {
            viewIntent.setDataAndType(uri, "application/pdf")
            fragment.startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                // Setting data through this property clears the PDF type from the first attempt,
                // so any app that views the URI can match.
                viewIntent.data = uri
                fragment.startActivity(viewIntent)
            } catch (e1: ActivityNotFoundException) {
                Logger.d(e)
            }
        }
    }

    fun onSupportItemClick(supportListItem: SupportListItem, fragment: Fragment, viewModel: CommonSupportViewModel) {
        when (supportListItem) {
            is SupportListItem.HeaderItem,
            is SupportListItem.VersionItem,
            is SupportListItem.FaqSectionItem -> {
                // do nothing on click.
            }

            is SupportListItem.ContactItem -> {
                // A contact row without a phone number is ignored.
                supportListItem.phoneNumber ?: return

                // ACTION_DIAL only pre-fills the dialer and places no call. For example, the
                // number 5551234 becomes the URI tel:5551234.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${supportListItem.phoneNumber}")
                }

                tryLaunchingActivity(fragment, intent)
            }

            // The four navigation rows only set a state on the view model; the actual navigation
            // happens wherever that state is observed.
            SupportListItem.ScheduleAppointmentNavItem -> {
                viewModel.navigateTo(SupportNavigationState.SCHEDULE_APPOINTMENT)
            }

            SupportListItem.FaqsNavItem -> {
                viewModel.navigateTo(SupportNavigationState.FAQS)
            }

            SupportListItem.WelcomeKitItem -> {
                tryLaunchingWelcomeKit(fragment)
            }

            SupportListItem.ExploreFeaturesItem -> {
                viewModel.navigateTo(SupportNavigationState.EXPLORE_FEATURES_VIEWPAGER)
            }

            SupportListItem.CallUs -> {
                viewModel.navigateTo(SupportNavigationState.CALL_US)
            }
        }
    }
}
