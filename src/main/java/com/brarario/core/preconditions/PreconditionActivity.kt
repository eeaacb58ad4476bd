/*
 * Hosts the navigation graph for the precondition the network layer last received, and reports
 * that precondition's result when the activity is destroyed. onCreate reads the precondition from
 * the application's precondition interceptor, stores it in preconditionBeingHandled and installs
 * the subclass's graph from getNavGraph; if none is available it finishes at once. When the intent
 * asks for an authenticated user, a login-in-progress event closes the screen. onDestroy completes
 * an unfinished precondition with a failure chosen by logout state and device registration, then
 * logs the outcome.
 */
package com.brarario.core.preconditions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import appbar.FTDSCollapsingAppBar
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.core.network.NetworkApplication
import com.brarario.core.network.logging.NetworkLogger
import com.brarario.core.preconditions.databinding.ActivityPreconditionBinding
import com.brarario.core.preconditions.util.getPreconditionHandlingEventName
import com.brarario.core.preconditions.util.name
import logging.externalLogger
import edgeinsets.EdgeToEdgeController
import logging.Logger
import window.AppBarHostActivity

/**
 * Base activity that hosts the navigation graph displaying the UI for the [Precondition]
 * currently being handled.
 */
abstract class PreconditionActivity<T : Precondition<*>> :
    AppCompatActivity(),
    AppBarHostActivity {
    companion object {
        /**
         * Boolean intent extra that onCreate reads to decide whether to watch for login events.
         */
        const val REQUIRES_AUTHENTICATED_USER_EXTRA_KEY = "REQUIRES_AUTHENTICATED_USER"
    }

    /**
     * Created on first access from the main thread, so no synchronization is used; getAppBar and
     * onCreate share this one binding.
     */
    private val binding: ActivityPreconditionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPreconditionBinding.inflate(layoutInflater)
    }

    /**
     * Assumes the application implements AuthenticationProvider, otherwise the cast throws; it
     * feeds both the logout listener and the outcome choice in onDestroy.
     */
    private val authViewModel: Authentication by lazy {
        val appAuthProvider = application as AuthenticationProvider
        appAuthProvider.getAuthentication()
    }

    /**
     * May be null, so every log call goes through a safe call and is skipped when absent.
     */
    private val logging: NetworkLogger? by lazy { externalLogger() }

    /**
     * Set only in onCreate when a precondition is available; onDestroy checks isInitialized before
     * reading it.
     */
    lateinit var preconditionBeingHandled: T

    override fun getAppBar(): FTDSCollapsingAppBar = binding.appBarLayout

    /**
     * Each subclass supplies its graph, built with the controller's inflater and set with no start
     * arguments.
     */
    abstract fun getNavGraph(
        inflater: NavInflater
    ): NavGraph

    /**
     * Finishes the screen only when the login-in-progress value is true; false or null is ignored,
     * and the observer is bound to this activity's lifecycle.
     */
    private fun setupLogoutListener() {
        authViewModel.loginInProgressLiveData().observe(this) { loginEvent ->
            if (loginEvent == true) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // appBar resolves through getAppBar to the binding's app bar, so the content view must be
        // set first.
        setSupportActionBar(appBar.toolbar)

        // T is erased, so as? T only checks against Precondition and yields null just when nothing
        // was received; lastPreconditionReceived throws if no precondition interceptor is
        // registered.
        @Suppress("UNCHECKED_CAST")
        val preconditionReceived = (application as NetworkApplication).lastPreconditionReceived() as? T
        // Defaults to true only when the intent has no extras at all; with extras present but the
        // key missing, getBoolean returns false.
        val requiresAuthenticatedUser =
            intent.extras?.getBoolean(REQUIRES_AUTHENTICATED_USER_EXTRA_KEY) ?: true

        if (preconditionReceived != null) {
            preconditionBeingHandled = preconditionReceived
            // Assumes the layout holds a NavHostFragment under this id; the cast throws otherwise.
            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.main_nav_host_fragment)
                as NavHostFragment

            val controller = navHostFragment.navController

            controller.setGraph(getNavGraph(controller.navInflater), null)

            if (requiresAuthenticatedUser) {
                setupLogoutListener()
            }
        } else {
            // Finishing here leaves preconditionBeingHandled unset, so onDestroy skips all
            // reporting.
            Logger.log("Exiting Precondition Activity due to unexpected precondition state")
            finish()
        }
    }

    override fun onDestroy() {
        // Skips reporting when onCreate never set a precondition and during configuration changes,
        // where the recreated activity keeps handling the same precondition.
        if (this::preconditionBeingHandled.isInitialized && !isChangingConfigurations) {
            val preconditionHandled = preconditionBeingHandled.name()
            val loginEvent = authViewModel.loginInProgressLiveData().value
            // A null login value counts as logged out, so before any login event an unfinished
            // precondition takes the first branch.
            val userLoggedOutSuccessfully = loginEvent ?: true
            val hasNotCompletedPrecondition = !preconditionBeingHandled.isCompleted()
            // Only an MFA with isDeviceRegistration set counts; every other type gives false.
            val isRegistrationPrecondition =
                (preconditionBeingHandled as? MFA)?.isDeviceRegistration ?: false

            // Branch order matters: with an unfinished device registration and login value true,
            // the first branch completes with PreconditionIncompleteUserLogout and no logout is
            // requested; with false, the next branch completes the same way and also sets
            // DIRECT_LOGOUT.
            if (hasNotCompletedPrecondition && userLoggedOutSuccessfully) {
                logging?.logSuccess(
                    1,
                    PRECONDITION_LOGGING_DOMAIN,
                    PRECONDITION_HANDLING_OUTCOME,
                    mapOf(
                        LOG_DETAILS to "Precondition Incomplete - $preconditionHandled - User logged out"
                    )
                )
                preconditionBeingHandled.complete(
                    Result.failure(PreconditionIncompleteUserLogout())
                )
            } else if (hasNotCompletedPrecondition && isRegistrationPrecondition) {
                logging?.logSuccess(
                    1,
                    PRECONDITION_LOGGING_DOMAIN,
                    PRECONDITION_HANDLING_OUTCOME,
                    mapOf(
                        LOG_DETAILS to "Precondition Incomplete - $preconditionHandled - Device registration incomplete, logging out"
                    )
                )
                preconditionBeingHandled.complete(
                    Result.failure(PreconditionIncompleteUserLogout())
                )
                // Logout is requested only after the precondition has received its failure result.
                authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            } else if (hasNotCompletedPrecondition) {
                logging?.logSuccess(
                    3,
                    PRECONDITION_LOGGING_DOMAIN,
                    PRECONDITION_HANDLING_OUTCOME,
                    mapOf(
                        LOG_DETAILS to "Precondition Incomplete - $preconditionHandled - User may have dismissed or app was killed"
                    )
                )
                preconditionBeingHandled.complete(
                    Result.failure(PreconditionIncomplete())
                )
            } else {
                logging?.logSuccess(
                    3,
                    PRECONDITION_LOGGING_DOMAIN,
                    PRECONDITION_HANDLING_OUTCOME,
                    mapOf(
                        LOG_DETAILS to "Precondition Completed - $preconditionHandled"
                    )
                )
            }
            // Runs after the outcome log in every branch, keyed by the precondition's handling
            // event name.
            logging?.getSuccessStatus(preconditionBeingHandled.getPreconditionHandlingEventName())
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Uses the same event name that onDestroy reports under.
        logging?.getErrorStatus(
            preconditionBeingHandled.getPreconditionHandlingEventName()
        )
        EdgeToEdgeController(this)
    }

    //region - AppBarHostActivity
    override fun setDefaultAppBarOptions() {
        // Resets the options menu and clears the navigation icon so the toolbar returns to its
        // default state.
        @Suppress("DEPRECATION")
        invalidateOptionsMenu()
        appBar.toolbar?.setNavigationIcon(null)
    }
    //endregion
}
