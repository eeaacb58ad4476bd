/*
 * Runs a map-based location screen. It starts the Maps SDK, shows the layout, asks for fine
 * location permission and links several view models to the app bar, a current-location button and
 * navigation. LocationsViewModel and UserViewModel are each built by a factory that passes in a
 * fused location provider client. LocationServicesViewModel supplies the title and the button's
 * visibility, and the application's authentication state picks the toolbar icon. The user location
 * is fetched on every resume, and the first non-null value triggers one zoom to the nearest
 * locations.
 */
package com.brarario.feature.locationservices

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.Navigation
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.locationservices.databinding.ActivityLocationServicesBinding
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import com.brarario.feature.locationservices.util.clearSearchFocus
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback

class LocationServicesActivity : AppCompatActivity(), OnMapsSdkInitializedCallback {

	private val locationServicesViewModel by viewModels<LocationServicesViewModel>()

	/**
	 * The application must be an AuthApplication, or the cast throws ClassCastException the first
	 * time this is read.
	 */
	private val authViewModel: Authentication by lazy {
		(application as AuthApplication).resolveAuthentication()
	}

	/**
	 * The initializer runs only when the view model store holds no instance yet, so a
	 * configuration change keeps the existing repository and client.
	 */
	private val locationsViewModel by viewModels<LocationsViewModel> {
		viewModelFactory {
			initializer {
				LocationsViewModel(
					createSavedStateHandle(),
					LocationsRepository(),
					LocationServices.getFusedLocationProviderClient(this@LocationServicesActivity)
				)
			}
		}
	}

	private val userViewModel by viewModels<UserViewModel> {
		viewModelFactory {
			initializer {
				UserViewModel(LocationServices.getFusedLocationProviderClient(this@LocationServicesActivity))
			}
		}
	}

	/**
	 * registerForActivityResult must be called before the activity reaches STARTED. This lazy is
	 * first read from getLocationPermissions during onCreate, which keeps that order.
	 */
	private val requestPermissionLauncher by lazy {
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
			onPermissionResult(isGranted)
		}
	}

	private val binding by lazy {
		ActivityLocationServicesBinding.inflate(layoutInflater)
	}
	//region On launch view setup
	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)

		// Passing this registers onMapsSdkInitialized as the callback, which does nothing with the
		// chosen renderer.
		MapsInitializer.initialize(
			applicationContext,
			MapsInitializer.Renderer.LATEST,
			this
		)
		setContentView(binding.root)
		setStatusBarColor()
		setupAppBar()
		// The permission request runs asynchronously, so the next two calls run before the user
		// answers.
		getLocationPermissions()
		zoomToUserLocationWhenSet()
		locationsViewModel.getLocationsByUserLocationAndZoomToNearest()

		binding.searchCurrentLocation.setOnClickListener {
			onSearchLocationClick(it)
		}

		locationServicesViewModel.userLocationButtonVisible.observe(this) { isVisible ->
			onLocationButtonVisibilityChanged(isVisible)
		}
	}
	//endregion

	//region Location Services
	private fun onPermissionResult(isGranted: Boolean) {
		// A denial does nothing, and a grant fetches locations for the user's position.
		if (isGranted) locationsViewModel.getLocationsByUserLocation()
	}
	//endregion

	//region Search Current Location
	private fun onSearchLocationClick(view: View) {
		locationsViewModel.getLocationsByUserLocation()
		clearSearchFocus(this)
	}

	private fun onLocationButtonVisibilityChanged(isVisible: Boolean) {
		handleLocationFABVisibility(isVisible)
	}
	//endregion

	//region UI updaters
	private fun onAuthenticationChanged(isLoginInProgress: Boolean?) {
		// A null value leaves the icon unchanged.
		isLoginInProgress ?: return
		// true means a login is in progress and shows the close icon, while false shows the back
		// icon.
		setBackIcon(!isLoginInProgress)
	}

	private fun setAppBarTitle(title: String?) {
		binding.appBar.title = title
	}

	private fun getLocationPermissions() {
		// When the permission is already granted, this returns early and no dialog is launched.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
		requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
	}

	private fun handleLocationFABVisibility(show: Boolean) {
		if (show) {
			binding.searchCurrentLocation.visibility = View.VISIBLE
		} else {
			binding.searchCurrentLocation.visibility = View.GONE
		}
	}

	private fun handleNavDestinationChange() {
		Navigation.findNavController(binding.mainNavHostFragment)
			.addOnDestinationChangedListener(
				OnDestinationChangedListener { _, destination, _ ->
					val isExpanded = true
					// The app bar is expanded on every destination change, before the new id is
					// reported.
					binding.appBar.setExpanded(isExpanded)
					locationServicesViewModel.setDestinationId(destination.id)
				}
			)
	}

	private fun setBackIcon(isAuthenticated: Boolean) {
		if (isAuthenticated) {
			binding.appBar.toolbar?.setNavigationIcon(R.drawable.fp_icon_back)
		} else {
			binding.appBar.toolbar?.setNavigationIcon(R.drawable.ic_icon_close)
		}
	}

	private fun setStatusBarColor() {
		window.statusBarColor = ContextCompat.getColor(this, R.color.color_7f0604a7)
	}

	private fun setupAppBar() {
		setSupportActionBar(binding.appBar.toolbar)

		// A missing value counts as a login in progress
		val isAuthenticated = authViewModel.loginInProgressLiveData().value ?: true
		setBackIcon(!isAuthenticated)
		authViewModel.loginInProgressLiveData().observe(this) { isAuthenticated ->
			onAuthenticationChanged(isAuthenticated)
		}
		locationServicesViewModel.appBarTitle.observe(this) { title ->
			setAppBarTitle(title)
		}
	}

	private fun zoomToUserLocationWhenSet() {
		// An anonymous object is used so that removeObserver(this) can refer to the observer
		// itself, making the zoom run once.
		userViewModel.userLocation.observe(this, object : Observer<Location?> {
			override fun onChanged(location: Location?) {
				location ?: return

				locationsViewModel.getLocationsByUserLocationAndZoomToNearest()

				userViewModel.userLocation.removeObserver(this)
			}
		})
	}
	//endregion

	//region Overflow menu
	override fun onCreateOptionsMenu(menu : Menu) : Boolean {
		menuInflater.inflate(R.menu.location_app_bar, menu)
		return super.onCreateOptionsMenu(menu)
	}
	//endregion

	//region Location Services
	override fun onMapsSdkInitialized(renderer : MapsInitializer.Renderer) {}
	//endregion

	override fun onResume() {
		super.onResume()
		// Runs on each resume. While the one-shot observer is attached, the first non-null result
		// triggers the zoom.
		userViewModel.fetchLatestUserLocation()
	}

	override fun onStart() {
		super.onStart()
		// The listener is added once the layout has been set in onCreate.
		handleNavDestinationChange()
	}
}
