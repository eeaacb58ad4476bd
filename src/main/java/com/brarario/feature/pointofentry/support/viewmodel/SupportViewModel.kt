/*
 * Produces the main support menu for the current sign-in state. Each emission of the
 * login-in-progress signal rebuilds the list in a new liveData block, and the emitted value itself
 * is not used. The item order set here is the order shown.
 */
package com.brarario.feature.pointofentry.support.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.support.model.SupportBuildConfig
import com.brarario.feature.pointofentry.support.model.SupportListItem
import kotlin.coroutines.EmptyCoroutineContext

internal class SupportViewModel(authenticationViewModel: Authentication) : ViewModel() {
    /**
     * Rebuilt each time loginInProgressLiveData emits (a sign-in starting or ending); the 5000 ms timeout keeps the builder alive
     * for five seconds after the last observer leaves before it is cancelled.
     */
    val supportItems: LiveData<out List<SupportListItem>> =
        authenticationViewModel.loginInProgressLiveData().switchMap {
            liveData<List<SupportListItem>>(EmptyCoroutineContext, 5000L) {
                // Read each time the list is rebuilt, so the list reflects whether the user is
                // signed in after the change in login progress.
                val isAuthenticated = authenticationViewModel.isAuthenticated()
                emit(
                    mutableListOf<SupportListItem>().apply {
                        add(SupportListItem.CallUs)
                        add(SupportListItem.ScheduleAppointmentNavItem)
                        add(SupportListItem.FaqsNavItem)
                        add(SupportListItem.ExploreFeaturesItem)
                        // The welcome kit entry is added only for a signed-in user; all other
                        // entries are always present.
                        if (isAuthenticated) add(SupportListItem.WelcomeKitItem)
                        // The about header comes before the two version rows, which show the app
                        // version and the build number.
                        add(SupportListItem.HeaderItem(R.string.about))
                        add(
                            SupportListItem.VersionItem(
                                R.string.app_version,
                                SupportBuildConfig.appVersion()
                            )
                        )
                        add(
                            SupportListItem.VersionItem(
                                R.string.build_version,
                                SupportBuildConfig.appBuildNumber()
                            )
                        )
                    }
                )
            }
        }
}
