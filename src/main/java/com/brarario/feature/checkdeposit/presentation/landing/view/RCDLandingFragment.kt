/*
 * Shows the remote check deposit landing screen by asking a locally built view model for the
 * user's deposit profile and rendering each emission of its uiState as a loading, error or ready
 * state. Each emission toggles the loader, then either shows an error alert with retry or takes a
 * success path that fills the limit display and decides what the new-deposit button does. When
 * both the remaining amount and the remaining item count are positive, the button leads to the
 * next step, or a deep-linked entry navigates there at once; otherwise a limit-reached bottom
 * sheet opens. A feature flag, read once per fragment, chooses between a horizontal limits
 * carousel and a single remaining-limit text. Bottom sheets open on childFragmentManager under
 * string tags, and onContentViewLoaded uses those tags to fill the limit-reached sheet.
 */
package com.brarario.feature.checkdeposit.presentation.landing.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.dalvenia.mobilebanking.ftbcore.extensions.formatAmount
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDirections
import com.brarario.core.contract.NavDeepLinkActivity
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.common.CheckDepositFeatureFlagKey
import com.brarario.feature.checkdeposit.common.CheckDepositFeatureFlagProvider
import com.brarario.feature.checkdeposit.databinding.FragmentRcdLandingBinding
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import com.brarario.feature.checkdeposit.domain.usecases.RCDGetAccountsUseCase
import com.brarario.feature.checkdeposit.data.repository.RCDProfileRepositoryImpl
import com.brarario.feature.checkdeposit.presentation.CheckDepositHostFragmentDirections
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import com.brarario.feature.checkdeposit.presentation.landing.viewmodel.RCDLandingViewModel
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod
import viewbinding.viewBinding

/**
 * A Fragment subclass that displays the deposit account landing screen for remote check deposit.
 */
class RCDLandingFragment : CheckDepositBaseFragment(R.layout.fragment_rcd_landing) {

    private val binding by viewBinding(FragmentRcdLandingBinding::bind)
    private val args by navArgs<RCDLandingFragmentArgs>()

    /**
     * The factory ignores modelClass and always builds RCDLandingViewModel, wiring the use case to
     * a repository on Dispatchers.IO. The view model is built on first access, which happens in
     * onViewCreated, so args.accountId is readable by then.
     */
    private val rcdLandingViewModel: RCDLandingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RCDLandingViewModel(
                    RCDGetAccountsUseCase(RCDProfileRepositoryImpl(Dispatchers.IO)),
                    accountId = args.accountId
                ) as T
            }
        }
    }

    /**
     * Scoped to the fragment's lifecycleScope rather than the view's, so it outlives view
     * recreation.
     */
    private val checkDepositFeatureFlagProvider: CheckDepositFeatureFlagProvider by lazy {
        CheckDepositFeatureFlagProvider(lifecycleScope)
    }

    /**
     * Lazy, so the flag is queried once and the cached value serves both initViews and every later
     * initLimits call.
     */
    private val depositLimitsEnabled: Boolean by lazy {
        checkDepositFeatureFlagProvider.useNewFeatureForKey(CheckDepositFeatureFlagKey.MOBILE_REMOTE_CAPTURE_DEPOSIT_LIMITS_ENABLED_FLAG_NAME)
    }

    /**
     * Screen chrome for the landing screen: titled, with bottom navigation and a profile button,
     * and with no back or exit button.
     */
    override val screenTitleResource: Int?
        get() = R.string.rcd_landing_title

    override val showBottomNavigation: Boolean
        get() = true

    override val hasBackButton: Boolean
        get() = false

    override val hasExitButton: Boolean
        get() = false

    override val hasProfileButton: Boolean
        get() = true

    /**
     * The fetch starts before the observer is attached. Results are still rendered because
     * observeUIState collects the view model's current uiState once the view reaches STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rcdLandingViewModel.fetchProfile()

        initViews()

        observeUIState()
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)

        // Only the sheet opened by launchLimitReachModal has content that must be filled after it
        // loads; sheets with any other tag are left unchanged.
        when (dialog.tag) {
            "LIMIT_TYPE_REACHED" -> loadLimitReachedModal(view)
        }
    }

    /**
     * Helper function to initialize all views
     */
    private fun initViews() {
        setupBackPressNavigation()

        val disclosureTV = binding.rcdLandingDisclosureTV
        setupDisclosureText(disclosureTV)

        // This first call only turns views on. Once a profile arrives, initLimits may switch to
        // the plain-text display.
        toggleLimitDisplays(depositLimitsEnabled)
    }

    /**
     * Observes the landing UI state and updates the UI accordingly
     */
    private fun observeUIState() {
        // flowWithLifecycle stops collecting below STARTED and restarts above it, so UI updates
        // never touch a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            rcdLandingViewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    handleLoadingState(state.isLoading)

                    // The error content is read through getContentIfNotHandled and cast to String,
                    // and a blank result is treated as no error.
                    val error = state.error.getContentIfNotHandled() as String?
                    val rcdProfile = state.rcdProfile

                    // The error branch wins over everything else. For example, isLoading=true with
                    // isDeepLinked=true and a profile present still reaches handleSuccessState,
                    // while isLoading=true without a deep link renders nothing beyond the loader.
                    when {
                        !error.isNullOrBlank() -> handleErrorState(error)
                        !state.isLoading || state.isDeepLinked -> {
                            if (rcdProfile != null) handleSuccessState(rcdProfile, state.isDeepLinked)
                        }
                    }
                }
        }
    }

    /**
     * The loader and the new-deposit button are always mutually exclusive, so the button cannot be
     * tapped while a fetch is in flight.
     */
    private fun handleLoadingState(isLoading: Boolean) {
        if (!isLoading) {
            binding.rcdLandingLoadingStatusContainer.isVisible = false
            binding.rcdLandingNewDepositButton.isVisible = true
        } else {
            binding.rcdLandingLoadingStatusContainer.isVisible = true
            binding.rcdLandingNewDepositButton.isVisible = false
        }
    }

    private fun handleErrorState(error: String) {
        // Logging happens only when the fragment has a tag.
        tag?.let {
            Logger.tag(it)
            Logger.error(error)
        }
        binding.rcdLandingLoadingStatusContainer.isVisible = false

        val landingRcdErrorAlert = binding.landingRcdAlert
        // The alert has no close button, so it stays until a later success hides it. Pressing it
        // re-runs fetchProfile, which emits fresh states through the same collector.
        landingRcdErrorAlert.apply {
            isVisible = true
            showCloseButton = false
            onAlertPressed = { // retry call to fetch data
                rcdLandingViewModel.fetchProfile()
            }
        }

        // The button becomes visible again through handleLoadingState(false), so here it is
        // rewired to explain the failure instead of navigating.
        binding.rcdLandingNewDepositButton.setOnClickListener {
            launchErrorModal()
        }
    }

    private fun launchErrorModal() {
        with(childFragmentManager) {
            // The tag check stops repeated taps from stacking duplicate error sheets.
            if (findFragmentByTag("LANDING_ERROR") == null) {
                val bottomSheetOptions = buildBottomSheet(
                    title = getString(R.string.rcd_unable_load_profile_title),
                    layoutId = R.layout.unable_to_load_profile_bottom_sheet,
                    isFullScreen = false
                )
                FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions)
                    .show(this, "LANDING_ERROR")
            }
        }
    }

    /**
     * Hides any error alert left over from an earlier failed fetch, because a retry leads here.
     */
    private fun handleSuccessState(rcdProfile: RCDProfile, isDeepLinked: Boolean) {
        binding.landingRcdAlert.isVisible = false

        initLimits(rcdProfile)

        val remainingDepositLimit = BigDecimal(rcdProfile.remainingDepositLimit)
        // Both the remaining amount and the remaining item count must be positive. For example, a
        // remaining amount of 0 or a count of 0 sends the flow to the limit-reached state.
        if (remainingDepositLimit > BigDecimal.ZERO && rcdProfile.remainingDepositItems > 0) {
            if (isDeepLinked) {
                // A deep-linked entry skips the account-picking screen and goes straight to the
                // deposit screen with the account held in uiState. If that account is null,
                // nothing happens.
                val accountSummary = rcdLandingViewModel.uiState.value.account
                accountSummary?.let {
                    findNavController().navigate(
                        RCDLandingFragmentDirections.actionDashboardFragmentToDepositFragment(
                            account = it,
                            rcdProfile = rcdProfile
                        )
                    )
                }
            } else {
                binding.rcdLandingNewDepositButton.apply {
                    setOnClickListener {
                        // Shows the loader and disables the button before navigating, so a second
                        // tap cannot fire another navigation.
                        handleLoadingState(true)
                        isEnabled = false
                        findNavController().navigate(
                            RCDLandingFragmentDirections.actionDashboardFragmentToAccountFragment(rcdProfile)
                        )
                    }
                }
            }
        } else {
            initRemainingLimitReachedState()
        }
    }

    /**
     * Opens the sheet immediately and also makes the button reopen it, since there is no deposit
     * to start.
     */
    private fun initRemainingLimitReachedState() {
        launchLimitReachModal()
        binding.rcdLandingNewDepositButton.setOnClickListener {
            launchLimitReachModal()
        }
    }

    /**
     * Helper function to populate the limit reached modal
     */
    private fun loadLimitReachedModal(view: View) {
        // Both MAX and the fallback use the same remaining-limit text; only VELOCITY gets its own
        // message.
        val message = when (limitTypeReached) {
            LimitType.VELOCITY -> getString(R.string.rcd_landing_max_velocity_reached_text)
            LimitType.MAX -> getString(R.string.rcd_landing_remaining_limit_reached_text)
            else -> getString(R.string.rcd_landing_remaining_limit_reached_text)
        }

        // The views are looked up inside the sheet's inflated content view, not in this fragment's
        // binding.
        val limitReachedText = view.findViewById<TextView>(R.id.limit_reached_text)
        limitReachedText.text = message

        val tipDescriptionTV = view.findViewById<TextView>(R.id.limit_reached_clickable_text)
        val clickableTipDescription = getCheckAmountTipSpannableString(tipDescriptionTV)
        tipDescriptionTV.apply {
            // A transparent highlight stops the TextView from painting a tap highlight over the
            // clickable span.
            highlightColor = Color.TRANSPARENT
            text = clickableTipDescription
            movementMethod = SpanLinkMovementMethod()
        }
    }

    /**
     * Helper function for setting up the back press navigation click and click behavior
     */
    private fun setupBackPressNavigation() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        val dispatcher = requireActivity().onBackPressedDispatcher
        // handle back press
        dispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Closes the feature from the grandparent fragment. If either parent is null
                    // the callback still consumes the back press but does nothing.
                    parentFragment?.parentFragment?.navigateToDirections(
                        CheckDepositHostFragmentDirections.closeCheckDeposit()
                    )
                }
            })
    }

    /**
     * Helper function for setting up the text on cut off disclosure and click behavior
     */
    private fun setupDisclosureText(rcdLandingDisclosureTV: TextView) {
        val disclosureText =
            SpannableString(getString(R.string.rcd_landing_cut_off_text))
        with(disclosureText) {
            // The span covers the whole string, from 0 to its length, so tapping anywhere in the
            // disclosure opens the sheet.
            setSpan(
                // Show Bottom Sheet Disclosures
                object : ColorStateClickableSpan(rcdLandingDisclosureTV) {
                    override fun onClick(widget: View) {
                        //Launch BottomSheet with disclosures
                        with(childFragmentManager) {
                            if (findFragmentByTag("Disclosure") == null) {
                                // The third argument here is true, unlike the other sheets in this
                                // class.
                                val bottomSheetOptions = buildBottomSheet(
                                    title = getString(R.string.rcd_disclosures_title),
                                    R.layout.disclosure_layout,
                                    true
                                )

                                FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions)
                                    .show(this, "Disclosure")
                            }
                        }
                    }
                },
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        with(rcdLandingDisclosureTV) {
            highlightColor = Color.TRANSPARENT
            text = disclosureText
            // The movement method is what lets the TextView route touches to its clickable span.
            movementMethod = SpanLinkMovementMethod()
        }
    }

    /**
     * Hides or shows the limit displays based on feature flag 'depositLimitsEnabled'.
     */
    private fun toggleLimitDisplays(showDepositVisualization: Boolean) {
        // When the flag is on, the carousel scrolls horizontally and LinearSnapHelper snaps each
        // fling to a single item. When it is off, the four plain-limit views are made visible;
        // this branch never hides anything.
        if (showDepositVisualization) {
            binding.depositLimitRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            LinearSnapHelper().attachToRecyclerView(binding.depositLimitRecyclerView)
            binding.depositLimitContainer.isVisible = true
        } else {
            binding.rcdLandingHeadingTV.isVisible = true
            binding.rcdLandingCardImageView.isVisible = true
            binding.rcdLandingRemainingLimitTV.isVisible = true
            binding.toAccountDivider.isVisible = true
        }
    }

    /**
     * Helper function initializes the deposit limit carousel
     *
     * @param rcdProfile The rcdProfile object containing all the latest data from the rcd profile
     */
    private fun initDepositLimitRecyclerView(rcdProfile: RCDProfile) {
        binding.depositLimitRecyclerView.adapter =
            RCDDepositLimitsAdapter(rcdProfile) {
                launchLimitTooltipModal()
            }

        // Attaches the paging indicator with a count of 3, then scrolls the list to whatever
        // position the indicator reports as current.
        binding.carouselPagingIndicator.attachToRecyclerView(binding.depositLimitRecyclerView, 3)
        binding.depositLimitRecyclerView.scrollToPosition(binding.carouselPagingIndicator.currentPosition)
    }

    private fun initLimits(rcdProfile: RCDProfile) {
        // The carousel needs both the flag and a positive monthly limit. With the flag on but a
        // monthly limit of 0, the else branch shows the plain views and hides the carousel
        // container that initViews had shown.
        if (depositLimitsEnabled && BigDecimal(rcdProfile.monthlyDepositLimit) > BigDecimal.ZERO) {
            initDepositLimitRecyclerView(rcdProfile)
        } else {
            toggleLimitDisplays(false)
            binding.depositLimitContainer.isVisible = false
            // The remaining amount is formatted by formatAmount and placed into the string
            // resource's format placeholder.
            binding.rcdLandingRemainingLimitTV.text = String.format(
                getString(R.string.rcd_landing_remaining_limit_text),
                rcdProfile.remainingDepositLimit.formatAmount()
            )
        }
    }

    private fun launchLimitReachModal() {
        with(childFragmentManager) {
            // The sheet opens both from handleSuccessState and from button taps, so the tag check
            // keeps to one copy at a time.
            if (findFragmentByTag("LIMIT_TYPE_REACHED") == null) {
                val options = buildLimitReachedModal()
                FTDSBottomSheetDialogFragment.newInstance(options)
                    .show(this, "LIMIT_TYPE_REACHED")
            }
        }
    }

    private fun launchLimitTooltipModal() {
        // Opened from the carousel adapter's callback under the tag LIMIT_TOOLTIP.
        val options = buildLimitTooltipBottomSheet()
        FTDSBottomSheetDialogFragment.newInstance(options)
            .show(childFragmentManager, "LIMIT_TOOLTIP")
    }

    private fun buildLimitReachedModal(): FTDSBottomSheetOptions {
        return buildBottomSheet(
            title = getString(R.string.rcd_landing_remaining_limit_reached),
            layoutId = R.layout.limit_reached_bottom_sheet,
            isFullScreen = false
        )
    }

    private fun buildLimitTooltipBottomSheet(): FTDSBottomSheetOptions {
        return buildBottomSheet(
            title = String.format(getString(R.string.rcd_deposit_limits)),
            layoutId = R.layout.deposit_limits_tooltip,
            isFullScreen = false
        )
    }

    /**
     * Helper function for setting up the text for remaining limit modal with clickable text
     * and its click behavior
     */
    private fun getCheckAmountTipSpannableString(clickableTextView: TextView): Spannable {
        val checkAmountDescriptionText: String =
            getString(R.string.limit_reached_description)
        val spannableString = SpannableString.valueOf(checkAmountDescriptionText)

        val clickableText =
            getString(R.string.rcd_deposit_check_amount_tip_description2_clickable_text)
        // The description must contain the clickable text. Otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        val startIndex = spannableString.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length

        with(spannableString) {
            setSpan(
                object : ColorStateClickableSpan(clickableTextView) {
                    // The host activity must implement NavDeepLinkActivity, or this cast throws.
                    override fun onClick(widget: View) {
                        (requireActivity() as NavDeepLinkActivity).openDeepLink()
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }
    /**
     * Derived from the latest profile each time it is read. For example, a remaining limit of 0
     * gives MAX, a remaining limit of 150 with 0 items gives VELOCITY, and a missing profile falls
     * back to MAX.
     */
    private val limitTypeReached: LimitType
        get() = rcdLandingViewModel.uiState.value.rcdProfile?.let { rcdProfile ->
            if (BigDecimal(rcdProfile.remainingDepositLimit) <= BigDecimal.ZERO) {
                LimitType.MAX
            } else {
                if (rcdProfile.remainingDepositItems <= 0) LimitType.VELOCITY; else LimitType.MAX
            }
        } ?: LimitType.MAX
}

/**
 * These file-level values hold the same tags and indicator count written as literals in the class,
 * and a sheet found by findFragmentByTag must carry an identical tag.
 */
private const val PAGING_INDICATOR_COUNT = 3
private const val LANDING_ERROR_TAG = "LANDING_ERROR"
private const val DISCLOSURE_BOTTOM_SHEET_TAG = "Disclosure"
private const val LIMIT_TOOLTIP = "LIMIT_TOOLTIP"

private const val LIMIT_TYPE_REACHED_TAG = "LIMIT_TYPE_REACHED"
