/*
 * Shows the delivery progress of one card's order: a status line, a tracking number that opens in
 * a browser, shipping details, and a four-step history stepper. onViewCreated starts the flow
 * collectors, wires the clicks, then asks the view model for tracking data for args.cardID, or
 * shows an unavailable alert if the feature flag is off. Each collector runs only while the view
 * is STARTED. The uiMapper flow drives setUIFromMapper, while the error and inactive-card flows
 * hide the content and open a dialog whose button leaves through closeCardTracker. Alerts go into
 * alertsContainer, and only one tagged alert is kept at a time.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import alert.FTDSAlertView
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentCardTrackerBinding
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagUtils
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model.CardTrackerUIMapper
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import com.brarario.feature.featureflags.FFLDManager
import viewbinding.viewBinding
import compat.ColorResources
import kotlinx.coroutines.launch

private const val TAG_ALERT_MESSAGE = "TAG_ALERT_MESSAGE"

private const val INDEX_ZERO = 0
private const val INDEX_ONE = 1
private const val INDEX_TWO = 2
private const val INDEX_THREE = 3

/**
 * Inflates fragment_card_tracker through the BaseFragment constructor. The binding below then
 * binds that existing view.
 */
internal class CardTrackerFragment : BaseFragment(R.layout.fragment_card_tracker) {

    private val binding: FragmentCardTrackerBinding by viewBinding(FragmentCardTrackerBinding::bind)

    private val args: CardTrackerFragmentArgs by navArgs()

    /**
     * Scoped to the grandparent fragment, so this fragment must sit two levels deep;
     * requireParentFragment throws IllegalStateException otherwise.
     */
    private val cmLandingViewModel: CMLandingViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * ViewModelProvider returns the instance already in this fragment's store, so the factory runs
     * only the first time and builds the view model on a fresh CardTrackerRepositoryImpl.
     */
    internal val cardTrackerViewModel: CardTrackerViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CardTrackerViewModel(CardTrackerRepositoryImpl()) as T
            }
        }).get(CardTrackerViewModel::class.java)
    }

    /**
     * Collectors are launched before the fetch. flowWithLifecycle delays their collection until
     * the view reaches STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupViews()
        getCardTrackingData()
    }

    private fun setupViews() {
        with(binding) {
            // The chevron's view tag holds the shown or hidden state as a string resource value. A
            // tag matching neither value, including null, which becomes "null", makes the click do
            // nothing.
            imageChevronShowTrackingHistory.setOnClickListener {
                if (it.tag.toString() == getString(R.string.card_tracker_tag_tracking_hidden)) {
                    constraintTrackingHistoryHolder.visibility = View.VISIBLE
                    it.tag = getString(R.string.card_tracker_tag_tracking_shown)
                    imageChevronShowTrackingHistory.setImageResource(R.drawable.card_tracker_icon_down_orange)
                } else if (it.tag.toString() == getString(R.string.card_tracker_tag_tracking_shown)) {
                    // INVISIBLE keeps the history holder's space in the layout, unlike GONE.
                    constraintTrackingHistoryHolder.visibility = View.INVISIBLE
                    it.tag = getString(R.string.card_tracker_tag_tracking_hidden)
                    imageChevronShowTrackingHistory.setImageResource(R.drawable.card_tracker_icon_back_orange)
                }
            }

            // Both the number text and the link icon open the URL stored in the number's tag.
            textTrackingNumberValue.setOnClickListener { loadTrackingURL() }
            imageTrackingNumberLink.setOnClickListener { loadTrackingURL() }
        }
    }

    private fun setupObservers() {
        // Check if need to update feature flags.
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector uses the fragment's lifecycle, while the others below use the view
            // lifecycle owner's.
            FFLDManager.notificationFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { notification ->
                    if (notification.name.equals("FEATURE_FLAGS_UPDATED", ignoreCase = true)) {
                        CardManagementFeatureFlagUtils.updateFeatureFlags()
                        // After the flags refresh, the tracker flag is checked again. The result
                        // arrives on cardTrackerLDFlagObserver below.
                        cardTrackerViewModel.checkCardTrackingLDFlag()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cardTrackerViewModel.cardTrackerLDFlagObserver
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { cardTrackerEnabled ->
                    if (!cardTrackerEnabled) {
                        showAlertTrackerUnavailable()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cardTrackerViewModel.loading.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect { isLoading ->
                if (isLoading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted mapper is applied in full through setUIFromMapper.
            cardTrackerViewModel.uiMapper
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiMapper ->
                    setUIFromMapper(uiMapper)
                }
        }

        observeErrors()
    }

    private fun observeErrors() {
        viewLifecycleOwner.lifecycleScope.launch {
            cardTrackerViewModel.onError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isError ->
                    if (isError) {
                        // The content is hidden so that only the dialog is shown. The positive
                        // button both closes the dialog and leaves the tracker.
                        binding.scrollviewHolder.visibility = View.INVISIBLE
                        val event = ShowDialogEvent(
                            title = R.string.somethings_not_right,
                            message = R.string.change_pin_default_error_message,
                            buttonTextPositive = R.string.ok,
                            isDismissible = true,
                            onClickListenerPositive = {
                                closeCardTracker()
                            }
                        )
                        showDialog(event)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cardTrackerViewModel.cardTrackerInactive
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { oneTimeEvent ->
                    oneTimeEvent.getContentIfNotHandled()?.let {
                        if (it) {
                            binding.scrollviewHolder.visibility = View.INVISIBLE

                            showDialog(
                                ShowDialogEvent(
                                    title = R.string.card_tracker_error_inactive,
                                    message = R.string.card_tracker_error_available_existing_orders,
                                    buttonTextPositive = R.string.got_it,
                                    onClickListenerPositive = {
                                        closeCardTracker()
                                    })
                            )

                        }
                    }

                }
        }
    }

    /**
     * Each part below only hides views or fills text; nothing makes views visible again. Applying
     * a later mapper cannot bring back fields an earlier one hid.
     */
    internal fun setUIFromMapper(uiMapper: CardTrackerUIMapper) {
        with(binding) {
            // Set status
            uiMapper.stepperDescription?.let {
                // stepperDescription is a string resource id, so getString resolves it. A null
                // leaves the current status text unchanged.
                textCurrentCardTextStatus.text = getString(it)
            }

            // A returned card has the delivered label and the third step's text replaced with the
            // returned wording, and the info icon and transit message are hidden.
            if (uiMapper.isReturned) {
                imageInfo.visibility = View.GONE
                textTransitDataMessage.visibility = View.GONE
                textDelivered.text = getString(R.string.card_tracker_returned_card)
                textThirdStepperDesc.text = getString(R.string.card_tracker_returned_card)
            }
            // Set tracking number
            uiMapper.trackingNumber?.let {
                textTrackingNumberValue.text = it
                // The URL is stored on the view so that loadTrackingURL can read it when the view
                // is tapped.
                textTrackingNumberValue.tag = uiMapper.trackingURL
            } ?: run {
                // With no tracking number, the label, value and link icon are all hidden, so the
                // URL cannot be opened.
                setViewVisibilityToGone(textTrackingNumber)
                setViewVisibilityToGone(textTrackingNumberValue)
                setViewVisibilityToGone(imageTrackingNumberLink)
            }

            // Set Shipping details
            with(uiMapper) {
                setShippingDetails(shippingToAddress, estimatedDelivery, shipMethod)
            }

            // Set order tracking
            setupTrackingHistory(uiMapper.trackingHistoryDates)

            // A delivery exception adds a warning alert. createAlertMessage removes any earlier
            // tagged alert first.
            if (uiMapper.shippedDeliveryException) {
                createAlertMessage(
                    getString(R.string.card_tracker_exception_header),
                    getString(R.string.card_tracker_exception_delay_shipping),
                    FTDSAlertView.Type.WARNING
                )
            }
        }
    }

    /**
     * var trackingHistoryDate:
     * index 0 = "Order placed DATE"
     * index 1 = "In Transit DATE"
     * index 2 = "Out of Delivery DATE"
     * index 3 = "Delivered DATE"
     */
    private fun setupTrackingHistory(trackingHistoryDate: ArrayList<String>?) {
        // A null list leaves the stepper as it is. For example, a list of size 2 fills and
        // completes order placed and in transit. Indexes 4 and above match no case and are
        // ignored.
        trackingHistoryDate?.let {
            for ((index, date) in it.withIndex()) {
                if (date != null) {
                    when (index) {
                        0 -> setTrackingHistoryForIndexZero(date)
                        1 -> setTrackingHistoryForIndexOne(date)
                        2 -> setTrackingHistoryForIndexTwo(date)
                        3 -> setTrackingHistoryForIndexThree(date)
                    }
                }
            }
        }
    }

    /**
     * Each index helper shows its label and date and applies the completed colour and drawables to
     * one stepper segment.
     */
    private fun setTrackingHistoryForIndexZero(dateVal: String) {
        with(binding) {
            textOrderPlaced.visibility = View.VISIBLE
            textOrderPlacedValue.visibility = View.VISIBLE
            textOrderPlacedValue.text = dateVal

            // Order placed is completed
            textFirstStepperDesc.setTextColor(ColorResources.Resolver.getColor(requireContext(), R.color.secondary))
            imageFirstStepperCircle.setImageResource(R.drawable.multistep_complete_circle)
            imageFirstStepperLine.setImageResource(R.drawable.multistep_complete_line)
        }
    }

    private fun setTrackingHistoryForIndexOne(dateVal: String) {
        with(binding) {
            textInTransit.visibility = View.VISIBLE
            textInTransitValue.visibility = View.VISIBLE
            textInTransitValue.text = dateVal

            // Second connector is completed
            textSecondStepperDesc.setTextColor(ColorResources.Resolver.getColor(requireContext(), R.color.secondary))
            imageSecondStepperCircle.setImageResource(R.drawable.multistep_complete_circle)
            imageSecondStepperLine.setImageResource(R.drawable.multistep_complete_line)
        }
    }

    /**
     * Styles the same second stepper text, circle and line as index one, so either date marks that
     * segment as complete.
     */
    private fun setTrackingHistoryForIndexTwo(dateVal: String) {
        with(binding) {
            textOutForDelivery.visibility = View.VISIBLE
            textOutForDeliveryValue.visibility = View.VISIBLE
            textOutForDeliveryValue.text = dateVal
            // Second connector is completed
            textSecondStepperDesc.setTextColor(ColorResources.Resolver.getColor(requireContext(), R.color.secondary))
            imageSecondStepperCircle.setImageResource(R.drawable.multistep_complete_circle)
            imageSecondStepperLine.setImageResource(R.drawable.multistep_complete_line)
        }
    }

    private fun setTrackingHistoryForIndexThree(dateVal: String) {
        with(binding) {
            textDelivered.visibility = View.VISIBLE
            textDeliveredValue.visibility = View.VISIBLE
            textDeliveredValue.text = dateVal


            // The card is delivered, which is last point of interest so update the check mark
            textThirdStepperDesc.setTextColor(ColorResources.Resolver.getColor(requireContext(), R.color.secondary))
            // Only the circle changes here; there is no line after the final step.
            imageThirdStepperCircle.setImageResource(R.drawable.multistep_complete_circle)
        }
    }

    private fun setViewVisibilityToGone(viewItem: View) {
        viewItem.visibility = View.GONE
    }

    /**
     * Each field is shown only when it is non-empty. A null or empty field hides both its label
     * and its value.
     */
    private fun setShippingDetails(
        shippingToAddress: String?,
        estimatedDelivery: String?,
        shipMethod: String?,
    ) {
        with(binding) {
            if (!shippingToAddress.isNullOrEmpty()) {
                textShippingToValue.text = shippingToAddress
            } else {
                setViewVisibilityToGone(textShippingTo)
                setViewVisibilityToGone(textShippingToValue)
            }

            if (!estimatedDelivery.isNullOrEmpty()) {
                // The date is placed into the card_tracker_by_end_of_day format string as its
                // single argument.
                textEstimatedDeliveryValue.text =
                    getString(R.string.card_tracker_by_end_of_day, estimatedDelivery)
            } else {
                setViewVisibilityToGone(textEstimatedDelivery)
                setViewVisibilityToGone(textEstimatedDeliveryValue)
            }

            if (!shipMethod.isNullOrEmpty()) {
                textShippingCarrierValue.text = shipMethod
            } else {
                setViewVisibilityToGone(textShippingCarrier)
                setViewVisibilityToGone(textShippingCarrierValue)
            }
        }
    }

    private fun loadTrackingURL() {
        with(binding) {
            // A null tag, meaning no tracking number was bound, makes the tap do nothing.
            // Otherwise, the tag's string is parsed as a URI and opened with ACTION_VIEW.
            textTrackingNumberValue.tag?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.toString()))
                startActivity(intent)
            }
        }
    }

    /**
     * Builds a closable alert of the given type whose title and message also serve as their
     * content descriptions, then adds it to alertsContainer.
     */
    private fun createAlertMessage(title: String, message: String, messageType: FTDSAlertView.Type) {
        val alertTag = "TAG_ALERT_MESSAGE"

        // An alert already shown with the same tag is dismissed first, so repeated calls replace
        // it instead of stacking alerts.
        binding.root.findViewWithTag<FTDSAlertView>(alertTag)?.dismiss()

        val context = requireContext()

        val alert = FTDSAlertView.Builder(context).apply {
            type = messageType
            leftIconContentDescription = getString(R.string.icon_description)
            // Add close button
            showCloseButton = true
            // Set content description of close button.
            actionIconContentDescription = getString(R.string.icon_description)
            // Set content title of Alert
            this.title = title
            titleContentDescription = title
            // Set body content
            this.message = message
            messageContentDescription = message
            // Set the internal click listener for Alert
            onAlertPressed = { alert ->
                Toast.makeText(requireContext(), alert.title ?: "", Toast.LENGTH_SHORT).show()
            }
        }.build()

        // The bottom margin spaces the alert from whatever follows it in alertsContainer.
        val layoutMarginBottom =
            resources.getDimensionPixelSize(com.brarario.feature.cardmanagement.R.dimen.cm_margin_sixteen)

        // Setup alert's layout params.
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = layoutMarginBottom
            }

        // The tag is set before show so that the next call's findViewWithTag can find and dismiss
        // this alert.
        alert.tag = alertTag

        // Add the alert to the alerts container.
        alert.show(binding.alertsContainer, layoutParams)
    }

    private fun getCardTrackingData() {
        // The flag is checked once here. Later flag changes arrive through the observers set up in
        // setupObservers.
        if (cardTrackerViewModel.isCardTrackerEnabled()) {
            // cardID is "" when the navigation arguments did not contain it.
            cardTrackerViewModel.getTrackingDetails(args.cardID)
        } else {
            showAlertTrackerUnavailable()
        }
    }

    internal fun showAlertTrackerUnavailable() {
        createAlertMessage(
            getString(R.string.card_tracker_card_tracker_unavailable),
            getString(R.string.card_tracker_resolve_issue),
            FTDSAlertView.Type.WARNING
        )
        // Hiding the info holder leaves the alert as the main content.
        binding.constraintInfoHolder.visibility = View.GONE
    }

    internal fun closeCardTracker() {
        // When the flow was entered from a feature link, the grandparent's nav controller runs
        // cm_close_cm_flow. If either parent is missing, nothing happens.
        if (cmLandingViewModel.isFromFeatureLinkCardTracker) {
            parentFragment?.parentFragment?.let {
                it.findNavController().navigate(R.id.cm_close_cm_flow)
            }
        } else {
            // Otherwise, the tracker leaves through BaseFragment's back().
            back()
        }

    }
}
