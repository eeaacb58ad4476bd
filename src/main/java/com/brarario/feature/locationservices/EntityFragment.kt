/*
 * Shows the activity-shared list of locations, opens a details screen for a tapped item, and shows
 * a spinner while a request runs. onViewCreated ties two LiveData observers to the view lifecycle.
 * Each list emission builds a new adapter whose click callback routes through onListItemClicked to
 * onItemClicked, which navigates with the item's entity in a bundle. A scroll listener clears
 * search focus on any scroll state change.
 */
package com.brarario.feature.locationservices

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.locationservices.databinding.FragmentEntityListBinding
import com.brarario.feature.locationservices.model.EntityListItem
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import com.brarario.feature.locationservices.util.clearSearchFocus
import com.google.android.gms.location.LocationServices
import viewbinding.viewBinding

class EntityFragment : Fragment(R.layout.fragment_entity_list) {

    private val binding by viewBinding(FragmentEntityListBinding::bind)

    // Shared with the hosting activity
    private val locationsViewModel: LocationsViewModel by activityViewModelBuilder { savedStateHandle ->
        LocationsViewModel(
            savedStateHandle,
            LocationsRepository(),
            LocationServices.getFusedLocationProviderClient(requireActivity()),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll listener is added once per view, not on every list emission.
        onScroll(view.findViewById<RecyclerView>(R.id.list))

        // A fresh adapter is set on each emission and captures that emission's list, so a tapped
        // index is looked up in the same list the rows were built from.
        locationsViewModel.listLocations.observe(viewLifecycleOwner) { locations ->
            with(view.findViewById<RecyclerView>(R.id.list)) {
                adapter =
                    EntityRecyclerViewAdapter(locations) { index ->
                        onListItemClicked(this@EntityFragment, locations, index)
                    }
            }
        }

        locationsViewModel.requestActive.observe(viewLifecycleOwner) {
            // Compared with true, so a null value hides the spinner just as false does.
            if (it == true) {
                binding.listSpinnerContainer.visibility = View.VISIBLE
            } else {
                binding.listSpinnerContainer.visibility = View.GONE
            }
        }
    }

    private fun onItemClicked(item: EntityListItem) {
        // The entity is passed under the key "entity" along with the navigation action.
        val bundle = bundleOf("entity" to item.entity)
        this.requireView()
            .findNavController()
            .navigate(R.id.action_locationServicesFragment_to_locationDetailsFragment, bundle)
    }

    private fun onScroll(view: RecyclerView) {
        view.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs on every state change, such as the start of a drag and the return to
                    // idle, so focus is cleared more than once per scroll.
                    clearSearchFocus(requireActivity())
                }
            },
        )
    }

    companion object {
        /** A tap on the list item at [index] of [locations] opens that location's details. */
        @JvmStatic
        internal fun onListItemClicked(fragment: EntityFragment, locations: List<EntityListItem>, index: Int?) {
            // A null index does nothing; an index outside locations throws.
            index?.let { fragment.onItemClicked(locations[it]) }
        }
    }
}
