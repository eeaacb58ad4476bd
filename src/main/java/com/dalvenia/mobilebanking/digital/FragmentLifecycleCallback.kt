/*
 * Shows or removes the messaging call-to-action footer as fragments resume and are destroyed. When
 * a disallowed screen or a footer-hiding overlay resumes, the footer is removed. Any other screen
 * shows the footer unless a footer fragment is already in the fragment manager. Both callbacks
 * share hidesFooter to decide which fragments count as overlays.
 */
package com.dalvenia.mobilebanking.digital

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.digital.messaging.DisallowedFooterScreens
import com.brarario.domain.digitalmessaging.cta.DisallowedScreenType
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.dashboard.webview.FTBWebViewFragment
import sheet.FTDSBottomSheetDialogFragment

class FragmentLifecycleCallback(private val application: MainApplication, private val activity: Activity) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        // The footer itself and the navigation host are skipped, so their resume never removes or
        // shows anything.
        if (fragment is MessagingCtaFooterFragment) return
        if (fragment is NavHostFragment) return
        // Disallowed screens are checked before overlays, and both paths remove the footer and
        // stop.
        if (DisallowedFooterScreens.isDisallowed(
                fragment.javaClass,
                DisallowedScreenType.FRAGMENT
            )
        ) {
            with(application.messagingModule) {
                removeFragmentFromActivity(activity)
            }
            return
        }
        if (hidesFooter(fragment)) {
            with(application.messagingModule) {
                removeFragmentFromActivity(activity)
            }
            return
        }
        // Only the fragments of the manager that resumed this fragment are searched, so an
        // existing footer there keeps a second one from being shown. If one is found, nothing is
        // done.
        val ctaFooterFragments =
            fragmentManager.fragments.filterIsInstance<MessagingCtaFooterFragment>()

        if (ctaFooterFragments.isNullOrEmpty()) {
            with(application.messagingModule) {
                showFooter(activity)
            }
            return
        }

    }

    /**
     * A dialog, bottom sheet or web view that took the footer off gives it back when it closes, once
     * no other one is left and the screen below is not a disallowed one (it stays resumed, so no
     * resume adds or removes it).
     */
    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (!hidesFooter(fragment) || activity.isFinishing) return
        if (fragmentManager.fragments.any { it !== fragment && (hidesFooter(it) || it is MessagingCtaFooterFragment || DisallowedFooterScreens.isDisallowed(it.javaClass, DisallowedScreenType.FRAGMENT)) }) return
        application.messagingModule.showFooter(activity)
    }

    private fun hidesFooter(fragment: Fragment) =
        fragment is TorreVio || fragment is FTDSBottomSheetDialogFragment || fragment is FTBWebViewFragment
}
