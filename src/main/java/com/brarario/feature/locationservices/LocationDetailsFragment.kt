/*
 * Shows the details of one location received through navigation arguments: a map with a marker,
 * its name, address, phone and sections that depend on the location type. onViewCreated turns on
 * the options menu, starts the map, wires the click listeners and then fills the sections, all
 * from the same args.entity. The directions and phone rows hand off to other apps through intents.
 * The partner ATM card opens the FAQ screen. The schedule-appointment button and menu item both go
 * through openScheduleAppointmentWebView to the scheduler web view. Filling the sections last lets
 * the ATM branches hide the button that handleScheduleAppointmentButton may already have shown.
 */
package com.brarario.feature.locationservices

import viewbinding.viewBinding
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.feature.locationservices.databinding.FragmentLocationDetailsBinding
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.model.DayHours
import com.brarario.feature.locationservices.util.BitmapGenerator
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

class LocationDetailsFragment : Fragment(R.layout.fragment_location_details) {
    private val args: LocationDetailsFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentLocationDetailsBinding::bind)

    /**
     * Returns null for a null or empty list, which leaves the text view blank; otherwise one
     * "label: hours" line per entry, e.g. two entries give "Mon-Fri: 9-5\nSat: 9-12".
     */
    private fun formatHours(hours: List<DayHours>?): String? {
        return hours
            ?.takeIf { it.isNotEmpty() }
            ?.map { "${it.label}: ${it.hours}" }
            ?.joinToString(separator = "\n")
    }

    /**
     * The button is shown whenever the URL is non-null, even if it is empty. The listener is
     * attached in every case, and populateSections may hide the button again afterwards.
     */
    private fun handleScheduleAppointmentButton() {
        args.entity.appointmentScheduleURL?.let {
            binding.scheduleAppointmentButton.visibility = View.VISIBLE
        }
        binding.scheduleAppointmentButton.setOnClickListener {
            openScheduleAppointmentWebView(it)
        }
    }

    private fun openScheduleAppointmentWebView(view: View) {
        // The directions action takes a non-null String, so a missing URL is passed as an empty
        // string. The menu path hides its item when there is no URL.
        val appointmentURL = args.entity.appointmentScheduleURL ?: ""
        val navigationDirection = LocationDetailsFragmentDirections
            .actionLocationDetailsFragmentToSchedulerWebViewFragment(appointmentURL)
        view.findNavController().navigate(navigationDirection)
    }

    private fun populateSections() {
        binding.locationName.text = args.entity.name
        binding.locationAddress.text = with(args.entity.address) {
            "$line1, $city, $region $postalCode"
        }
        // A null type leaves the directions text null. Both ATM kinds read "Directions to ATM",
        // and every other type uses its displayName.
        binding.locationDirections.text = args.entity.type?.let { type ->
            val locationName =
                when (type) {
                    LocationTypeEnum.ATM, LocationTypeEnum.PARTNER_ATM -> "ATM"
                    else -> type.displayName
                }
            "Directions to $locationName"
        }
        // The first two characters are kept as they are and only the rest is formatted, e.g.
        // "+15135551234" becomes "+1 " plus the formatted "5135551234". A phone shorter than two
        // characters leaves an empty rest to format.
        binding.locationPhoneNumber.text = args.entity.phone?.let {
            "${it.take(2)} ${it.drop(2).formatPhoneNumber()}"
        }

        binding.accessType.text = args.entity.accessType
        // A null type falls into the else branch, so it is handled like a branch with hours and
        // services.
        when (args.entity.type) {
            LocationTypeEnum.ATM -> {
                binding.lobbyHoursContainer.visibility = View.GONE
                binding.driveUpHoursContainer.visibility = View.GONE
                binding.branchServicesContainer.visibility = View.GONE
                binding.scheduleAppointmentButton.visibility = View.GONE
            }
            LocationTypeEnum.PARTNER_ATM -> {
                binding.partnerATMCard.container.visibility = View.VISIBLE
                binding.lobbyHoursContainer.visibility = View.GONE
                binding.driveUpHoursContainer.visibility = View.GONE
                binding.accessTypeContainer.visibility = View.GONE
                binding.branchServicesContainer.visibility = View.GONE
                binding.scheduleAppointmentButton.visibility = View.GONE

                args.entity.partnerType?.let { partnerType ->
                    binding.partnerATMCard.logo.setImageResource(partnerType.logo)
                    binding.partnerATMCard.title.text = partnerType.title
                    binding.partnerATMCard.description.text = partnerType.description
                    binding.partnerATMCard.disclaimer.text = partnerType.disclaimer

                } ?: run {
                    binding.partnerATMCard.logo.setImageResource(R.drawable.ic_icon_pin)
                    binding.partnerATMCard.title.text = ""
                    binding.locationAddress.text = ""
                }
            }
            else -> {
                // The text is set first and empty containers are hidden afterwards. The hours
                // sections are hidden by the same null-or-empty test that makes formatHours return
                // null.
                binding.lobbyHours.text = formatHours(args.entity.formattedHours)
                binding.driveUpHours.text = formatHours(args.entity.formattedDriveUpHours)
                binding.branchServices.text =
                    args.entity.locationServices.joinToString(separator = "\n")

                if (args.entity.formattedHours.isNullOrEmpty()) {
                    binding.lobbyHoursContainer.visibility = View.GONE
                }
                if (args.entity.formattedDriveUpHours.isNullOrEmpty()) {
                    binding.driveUpHoursContainer.visibility = View.GONE
                }
                if (args.entity.locationServices.isNullOrEmpty()) {
                    binding.branchServicesContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun setupClickListeners(view: View) {
        binding.directions.setOnClickListener {
            val address = args.entity.address
            // Builds a maps URL whose destination is the whole address. A missing line2 or line3
            // becomes an empty string, which leaves extra spaces between the parts of the address.
            val uri = Uri.parse("http://maps.google.com/maps?&daddr=${address.line1} ${address.line2 ?: ""} ${address.line3 ?: ""} ${address.city}, ${address.region} ${address.postalCode}")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.phoneNumber.setOnClickListener {
            // The regex keeps digits, '+' and '|', which are all the characters inside the negated
            // class. For example "+1 (513) 555-1234" becomes "tel:+15135551234". ACTION_DIAL opens
            // the dialer with the number filled in but does not place the call.
            val uri = Uri.parse("tel:${args.entity.phone?.replace("[^0-9|+]".toRegex(), "")}")
            startActivity(Intent(Intent.ACTION_DIAL, uri))
        }
        binding.partnerATMCard.card.setOnClickListener {
            // The partner card leads to the FAQ screen. The card is only visible for partner ATMs,
            // set in populateSections.
            view.findNavController().navigate(R.id.action_locationDetailsFragment_to_FAQFragment)
        }
        handleScheduleAppointmentButton()
    }

    private fun setupMap() {
        // If the child map fragment is not found, the cast gives null and the map is never set up.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.location_details_map) as SupportMapFragment?
        val latLng =
            LatLng(args.entity.displayCoordinate.latitude, args.entity.displayCoordinate.longitude)
        // The map is ready only later, so the camera update (which needs the initialized maps
        // SDK), the camera move and the marker are made inside the callback rather than right away.
        mapFragment?.getMapAsync { googleMap ->
            with(requireActivity().application as AuthApplication) {
                // Only night mode gets the custom style. A missing raw style resource is caught
                // and ignored, so the map keeps its default look.
                if (isNightMode()) {
                    try {
                        // Customise the styling of the base map using a JSON object defined in a res/raw file.
                        googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                requireContext(),
                                R.raw.map_style
                            )
                        )
                    } catch (e: Resources.NotFoundException) {
                    }
                }
            }
            // Centers the camera on the location at DEFAULT_ZOOM.
            googleMap.moveCamera(newLatLngZoom(latLng, DEFAULT_ZOOM))
            googleMap.addMarker(
                with(MarkerOptions()) {
                    position(latLng)
                    // The marker icon comes from the location type's icon, turned into a bitmap by
                    // BitmapGenerator.
                    icon(BitmapGenerator.vectorToBitmap(requireContext(), args.entity.type?.icon))
                }
            )
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removing all items to then only show the corresponding ones of the current view
        menu.clear()
        // The schedule-appointment item is only offered for branches with a scheduling URL.
        if(args.entity.type == LocationTypeEnum.BRANCH) {
            inflater.inflate(R.menu.location_details_app_bar, menu)
            // findItem may return null if the inflated menu lacks the item, in which case nothing
            // is changed.
            menu.findItem(R.id.schedule_appointment)?.isVisible =
                !args.entity.appointmentScheduleURL.isNullOrEmpty()
        }

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes back through the navigation controller rather than
            // finishing the activity.
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            R.id.schedule_appointment -> {
                // Uses the fragment's root view to find the same nav controller that the button
                // path uses.
                openScheduleAppointmentWebView(requireView())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true)

        // Map setup only registers a callback. The camera and marker appear when the map is ready,
        // independent of the steps below.
        setupMap()
        setupClickListeners(view)
        // Runs after setupClickListeners so that the ATM branches can hide the schedule button
        // that handleScheduleAppointmentButton made visible.
        populateSections()
    }

    companion object {
        /**
         * Zoom level 12 for the initial camera, a city-level view in the Maps zoom scale.
         */
        const val DEFAULT_ZOOM = 12f
    }
}
