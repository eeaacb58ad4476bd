package com.brarario.feature.featureflags

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brarario.feature.enrollments.viewmodel.Enrollment
import com.brarario.feature.enrollments.viewmodel.EnrollmentsViewModel
import com.brarario.feature.featureflags.flags.MaintenanceModeLaunchDarklyResolver
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * Feature flags as the app reads them (FFLDManager over the LaunchDarkly stand-in) from the stand-in
 * server: maintenance mode follows the server's flag, including a change picked up when the flag
 * context changes (sign-out to the pre-auth context); a feature status flag hides its enrolment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class FeatureFlagsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty("bank.server", server.url())
    }

    @After
    fun stopServer() {
        FFLDManager.destroy()
        server.stop()
        System.clearProperty("bank.server")
    }

    @Test
    fun maintenanceModeFollowsTheServerFlag() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val maintenance = MaintenanceModeLaunchDarklyResolver(FFLDManager)
        // Before the client starts every flag keeps its default.
        assertFalse(maintenance.isMaintenanceModeEnabled())

        setFlags("""{"mobile-maintenance-mode": true}""")
        FFLDManager.start(app, "mobile-key", "1.0", CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), Dispatchers.Unconfined)
        waitUntil { FFLDManager.isInitialized() }
        assertTrue(maintenance.isMaintenanceModeEnabled())

        setFlags("""{"mobile-maintenance-mode": false}""")
        FFLDManager.clearUserContext()
        waitUntil { !maintenance.isMaintenanceModeEnabled() }
        // A flag the server does not know keeps the app's default.
        assertTrue(FFLDManager.enabledFor("no-such-flag", true))
    }

    /** A feature status flag set to DISABLED takes its enrolment off the enrolments list. */
    @Test
    fun aDisabledFeatureStatusHidesItsEnrolment() {
        setFlags("""{"digital-client-profile-enrollments-paperless-status": "DISABLED"}""")
        FFLDManager.start(ApplicationProvider.getApplicationContext(), "mobile-key", "1.0", CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), Dispatchers.Unconfined)
        waitUntil { FFLDManager.isInitialized() }

        val enrollments = EnrollmentsViewModel(ProfileLaunchDarklyProvider(CoroutineScope(Dispatchers.Unconfined))).enrollmentsListItems.value!!.map { it.enrollment }
        assertFalse(Enrollment.PAPERLESS_STATEMENTS in enrollments)
        assertTrue(Enrollment.OVERDRAFT_COVERAGE in enrollments)
    }

    private fun setFlags(json: String) = LoginTestSupport.post(server.url() + "/standin/flags", json)

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
