/*
 * Runs a location search screen that switches between a list child fragment and a map child
 * fragment, shows a fading progress bar and one-shot error dialogs, and opens a bottom sheet of
 * filter switches. Two activity-scoped view models hold the state. LocationServicesViewModel holds
 * the current view and whether search has focus, and LocationsViewModel holds request activity,
 * errors and filters and runs address searches. onViewCreated attaches the observers first and
 * then wires the search field. The options menu toggles the view, opens the filter sheet or
 * navigates to the scheduler. When the sheet's content is ready, onContentViewLoaded hands it to
 * setupSwitches, which binds three switches both ways to the filter map.
 */
package com.brarario.feature.locationservices

import viewbinding.viewBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.torrevio.TorreVio
import com.brarario.feature.locationservices.databinding.FragmentLocationServicesBinding
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.enum_.SearchViewEnum
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import com.brarario.feature.locationservices.util.clearSearchFocus
import com.google.android.gms.location.LocationServices
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import app.viewmodel2.activityViewModelBuilder

class LocationServicesFragment : Fragment(
    R.layout.fragment_location_services
), FTDSBottomSheetListener {

    /**
     * The left header icon is the close-filters icon, and R.layout.filters is the sheet's content,
     * which reaches this fragment again through onContentViewLoaded.
     */
    private fun buildBottomSheetFilterOptions(): FTDSBottomSheetOptions {
        val title = requireContext().resources.getString(R.string.filter)
        return FTDSBottomSheetOptions.Builder(
            requireContext(),
            headerLeftIconDrawable = R.drawable.ic_icon_close_filters,
            headerLeftIconContentDescription = getString(R.string.close_filters),
            titleText = title,
            contentViewResId = R.layout.filters
        ).build()
    }

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this view
     * model gets the same instance.
     */
    private val locationServicesViewModel: LocationServicesViewModel by activityViewModels()

    /**
     * The factory lambda gets a SavedStateHandle and combines it with a new repository and a fused
     * location client taken from the activity.
     */
    private val locationsViewModel: LocationsViewModel by activityViewModelBuilder { savedStateHandle ->
        LocationsViewModel(
            savedStateHandle,
            LocationsRepository(),
            LocationServices.getFusedLocationProviderClient(requireActivity())
        )
    }

    private val binding by viewBinding(FragmentLocationServicesBinding::bind)

    /**
     * Kept so onCreateOptionsMenu can remove the previous observer before adding a new one;
     * otherwise each rebuilt menu would leave another observer bound to an old Menu.
     */
    private var menuIconObserver: Observer<SearchViewEnum?>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        setupHandleErrors()

        // Both child fragments stay attached and only their visibility changes; INVISIBLE keeps
        // the hidden one laid out. A null value matches neither branch and leaves visibility as it
        // is.
        locationServicesViewModel.currentView.observe(viewLifecycleOwner) { searchViewEnum ->
            val list = childFragmentManager.findFragmentById(R.id.listFragment)
            val map = childFragmentManager.findFragmentById(R.id.mapFragment)

            when (searchViewEnum) {
                SearchViewEnum.LIST -> {
                    list?.view?.visibility = View.VISIBLE
                    map?.view?.visibility = View.INVISIBLE
                }
                SearchViewEnum.MAP -> {
                    list?.view?.visibility = View.INVISIBLE
                    map?.view?.visibility = View.VISIBLE
                }
            }
        }

        // Anything other than true counts as idle. Showing waits 200 ms and fades in over 400 ms,
        // while hiding waits 400 ms, so a short request may not flash the bar. Visibility is set
        // only when the fade ends.
        locationsViewModel.requestActive.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.progressBar.animate()
                    .alpha(1f)
                    .setStartDelay(200)
                    .setDuration(400)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<ProgressBar>(R.id.progress_bar).visibility =
                                View.VISIBLE
                        }
                    })
            } else {
                binding.progressBar.animate()
                    .alpha(0f)
                    .setStartDelay(400)
                    .setDuration(400)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<ProgressBar>(R.id.progress_bar).visibility =
                                View.GONE
                        }
                    })
            }
        }

        // A null focus value hides the overlay.
        locationServicesViewModel.searchHasFocus.observe(viewLifecycleOwner) { hasFocus ->
            binding.searchOverlay.visibility = if (hasFocus == true) View.VISIBLE else View.GONE
        }

        setupViews()
    }

    private fun setupHandleErrors() {
        // The dialog cannot be cancelled, so only its button closes it, and closing it clears the
        // error state in the view model.
        locationsViewModel.errorState.observe(viewLifecycleOwner) { event ->
            // Each error message is shown only once
            event?.getContentIfNotHandled()?.let { errorMessage ->
                TorreVio.Builder(requireContext()).apply {
                    setTitle(R.string.alert_title)
                    message = errorMessage
                    setPositiveButton(R.string.alert_positive_button) { _, dialog -> }
                    cancelable = false
                    onDismiss = {
                        locationsViewModel.resetErrorState()
                    }
                }.build().show(parentFragmentManager, "LocationsErrorDialog")
            }
        }
    }

    /**
     * Each listener sends its switch's state to setFilter, and the observer writes the filter map
     * back into the switches, with a missing key shown as unchecked. CompoundButton calls the
     * listener only when the checked state really changes, so writing back the same value does not
     * call setFilter again.
     */
    private fun setupSwitches(view: View, dialogViewLifecycleOwner: LifecycleOwner) {
        val branchSwitch = view.findViewById<SwitchCompat>(R.id.dalveNiaBranchesFilterSwitch)

        val dalveNiaAtmSwitch = view.findViewById<SwitchCompat>(R.id.dalveNiaAtmFilterSwitch)

        val partnerAtmSwitch = view.findViewById<SwitchCompat>(R.id.partnerAtmFilterSwitch)

        branchSwitch.setOnCheckedChangeListener { _, checked ->
            locationsViewModel.setFilter(LocationTypeEnum.BRANCH, checked)
        }
        dalveNiaAtmSwitch.setOnCheckedChangeListener { _, checked ->
            locationsViewModel.setFilter(LocationTypeEnum.ATM, checked)
        }
        partnerAtmSwitch.setOnCheckedChangeListener { _, checked ->
            locationsViewModel.setFilter(LocationTypeEnum.PARTNER_ATM, checked)
        }
        locationsViewModel.filters.observe(dialogViewLifecycleOwner) {
            if (it != null) {
                branchSwitch.isChecked = it[LocationTypeEnum.BRANCH] ?: false
                dalveNiaAtmSwitch.isChecked = it[LocationTypeEnum.ATM] ?: false
                partnerAtmSwitch.isChecked = it[LocationTypeEnum.PARTNER_ATM] ?: false
            }
        }
    }

    /**
     * Tapping the overlay clears focus, which turns searchHasFocus false and so hides the overlay
     * again.
     */
    private fun setupViews() {
        binding.searchOverlay.setOnClickListener {
            clearSearchFocus(requireActivity())
        }

        binding.locationSearch.setOnQueryTextFocusChangeListener { _, queryTextHasFocus ->
            locationServicesViewModel.setSearchHasFocus(queryTextHasFocus)
        }

        binding.locationSearch.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Runs the address lookup and then drops focus. Returning false leaves
                // SearchView's default submit handling in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    locationsViewModel.getLocationsByAddress(query)
                    clearSearchFocus(requireActivity())
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first means a rebuilt menu does not end up with duplicate items.
        menu.clear()

        inflater.inflate(R.menu.location_app_bar, menu)
        menuIconObserver?.let { locationServicesViewModel.currentView.removeObserver(it) }
        // The icon shows the view the toggle will switch to. The code takes item 0 to be that
        // toggle, so its position in location_app_bar matters.
        menuIconObserver = Observer<SearchViewEnum?> {
            when (it) {
                SearchViewEnum.MAP -> menu.getItem(0)?.setIcon(SearchViewEnum.MAP.nextViewIcon)
                SearchViewEnum.LIST -> menu.getItem(0)?.setIcon(SearchViewEnum.LIST.nextViewIcon)
                else -> {}
            }
        }.also { locationServicesViewModel.currentView.observe(viewLifecycleOwner, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.locations_view -> {
                locationServicesViewModel.toggleView()
                true
            }
            // The Up arrow uses the activity's back handling.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            R.id.filter_toggle -> {
                // Shown through childFragmentManager under the tag LOCATION_FILTERS.
                FTDSBottomSheetDialogFragment.newInstance(buildBottomSheetFilterOptions()).show(
                    childFragmentManager,
                    "LOCATION_FILTERS"
                )

                true
            }

            R.id.schedule_appointment -> {
                // Passes a fixed scheduling address as the navigation argument for the web view
                // screen.
                val action =
                    LocationServicesFragmentDirections
                        .actionLocationServicesFragmentToSchedulerWebViewFragment(
                            "https://timetrade.com/app/examplebank/workflows/EXAMPLE/schedule?view=embed"
                        )

                Navigation.findNavController(requireView()).navigate(action)

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The right header icon closes the sheet, and the other sheet callbacks do nothing.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
    }

    /**
     * The dialog's view lifecycle owner ties the filters observer to the sheet, so the observer
     * stops when the sheet's view is destroyed.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        setupSwitches(view, dialog.viewLifecycleOwner)
    }
}
