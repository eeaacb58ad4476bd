package com.brarario.feature.pointofentry.support.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeActivitySupportBinding
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import window.AppBarHostActivity

/**
 * Support module activity that provides navigation for all support-related screens.
 */
open class SupportActivity : AppCompatActivity(), AppBarHostActivity {
	/**
	 * Inflated on first access. NONE skips lazy locking, which relies on main-thread access.
	 */
	private val binding: PoeActivitySupportBinding by lazy(LazyThreadSafetyMode.NONE) {
		PoeActivitySupportBinding.inflate(layoutInflater)
	}

	internal lateinit var navController: NavController

	override fun getAppBar(): FTDSCollapsingAppBar = binding.appBarLayout

	override fun setDefaultAppBarOptions() {
		invalidateOptionsMenu()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Apply animation from intent or default to none
		val enterAnim: Int = SupportNavigator.getEnterAnimation(this)
		val exitAnim: Int = SupportNavigator.getExitAnimation(this)

		// -1 means no animation was supplied. The transition is overridden only when at least one
		// is set, and a missing side becomes 0, meaning no animation.
		if (enterAnim != -1 || exitAnim != -1) {
			overridePendingTransition(
				if (enterAnim == -1) 0 else enterAnim,
				if (exitAnim == -1) 0 else exitAnim,
			)
		}

		// Must precede initNavController, because findFragmentById only finds the NavHostFragment
		// once this layout is inflated.
		setContentView(binding.root)
		setSupportActionBar(appBar.toolbar) // Toolbar needs to be set for ActionBar to work, which is how back button is shown.

		navController = initNavController()
		// Runs after navController is assigned, since initNavGraph reads it.
		initNavGraph()
	}

	/**
	 * Returns the controller which is used to navigate between destinations in
	 * the navigation graph, and to access the current destination.
	 * @return the [NavController] that provides the functionality.
	 */
	open fun initNavController(): NavController =
		(supportFragmentManager.findFragmentById(R.id.support_nav_host_fragment) as NavHostFragment).navController

	private fun initNavGraph() {
		val navGraph: NavGraph =
			navController
				.navInflater
				.inflate(R.navigation.poe_support_navigation)

		// Determine starting destination based on how the activity was launched
		when (SupportNavigator.getInitialNavigationState(this)) {
			SupportNavigator.InitialNavigationState.MAIN -> {
				navGraph.setStartDestination(R.id.main_support)
			}
			SupportNavigator.InitialNavigationState.SCHEDULE_APPOINTMENT -> {
				navGraph.setStartDestination(R.id.schedule_appointment_support)
			}
		}

		// The start destination has to be chosen before setGraph, which navigates to it
		// immediately.
		navController.setGraph(navGraph, null)
	}

	override fun finish() {
		// overridePendingTransition must follow super.finish() to apply to the closing transition.
		super.finish()

		val enterAnim: Int = SupportNavigator.getPopEnterAnimation(this@SupportActivity)
		val exitAnim: Int = SupportNavigator.getPopExitAnimation(this@SupportActivity)
		if (enterAnim != -1 || exitAnim != -1) {
			overridePendingTransition(
				if (enterAnim == -1) 0 else enterAnim,
				if (exitAnim == -1) 0 else exitAnim,
			)
		} else {
			// fallback to android-support-navigation stuff will be in Intent extras
			intent?.let {
				// These are the extras the androidx Navigation ActivityNavigator puts in the
				// launch Intent. They are read only when SupportNavigator gives no pop animations.
				val enterAnimFromExtras:
					Int = it.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1)
				val exitAnimFromExtras: Int = it.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1)
				if (enterAnimFromExtras != -1 || exitAnimFromExtras != -1) {
					overridePendingTransition(
						if (enterAnimFromExtras == -1) 0 else enterAnimFromExtras,
						if (exitAnimFromExtras == -1) 0 else exitAnimFromExtras,
					)
				}
			}
		}
	}
}
