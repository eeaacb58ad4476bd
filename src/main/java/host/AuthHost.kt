package host

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.badge.BadgeHost
import com.brarario.core.contract.accounts.provider.DashboardProvider
import com.brarario.core.contract.messaging.MessagingProvider
import com.brarario.feature.movemoney.cache.ActorCache
import feature.callout.NewFeatureCalloutPresenter

/**
 * What the app's screens get from the application that hosts the signed-in session: the
 * messaging badge and account data, the dashboard's data, the session's account cache and the
 * presenter of new-feature callouts.
 */
interface AuthHost : BadgeHost, MessagingProvider {
    fun createFragmentPrefsHelper(
        fragment: Fragment,
        sharedPref: SharedPreferences?,
    ): NewFeatureCalloutPresenter

    fun getDashboardProvider(): DashboardProvider

    fun getSessionCache(): ActorCache
}
