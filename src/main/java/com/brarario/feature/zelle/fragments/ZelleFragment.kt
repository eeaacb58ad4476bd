package com.brarario.feature.zelle.fragments

import alert.FTDSAlertView
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentZelleBinding
import com.brarario.feature.zelle.enums.ZelleLandingDestinations
import com.brarario.feature.zelle.extensions.zelleScamAwarenessViewType
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleConstants
import com.brarario.feature.zelle.model.ZelleScamAwarenessViewType
import com.brarario.feature.zelle.model.ZelleStateBundle
import com.brarario.feature.zelle.model.ZelleStatus
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import com.brarario.feature.zelle.viewmodel.ZelleViewModel
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding

/**
 * The Zelle landing screen: send or request money, the recent recipients and recent activity
 * (child fragments of the layout), and the way into preferences. A customer with no payment profile
 * is sent to enrolment; a navParameter (deep link) opens its destination once the profile is in.
 */
class ZelleFragment : ZelleStatusFragment(R.layout.fragment_zelle), FTDSBottomSheetListener {

    override var titleResource: Int? = R.string.title_zelle
    override var menuResource: Int? = R.menu.mmz_profile_icon_menu

    private val args: ZelleFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentZelleBinding::bind)

    /** Set once the navParameter of this visit has been acted on. */
    private var navParameterHandled = false

    internal val zelleViewModel: ZelleViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val zelleStateData = zelleStateViewModel.zelleStateData
                @Suppress("UNCHECKED_CAST")
                return ZelleViewModel(
                    sendMoneyState = SendMoneyState,
                    zelleStateBundle = ZelleStateBundle(
                        globalState = globalStateViewModel?.zelleGlobalState,
                        zelleState = zelleStateData,
                        zrcState = zelleStateViewModel.zrcState
                    ),
                    getProfileUseCase = GetProfileUseCase(ZelleProfileRepository(), MnoRepository()),
                    manageRecipientsUseCase = ManageRecipientUseCase(ManageRecipientsRepository(), zelleStateData),
                    featureFlagProvider = ZelleFeatureFlagProvider(zelleStateViewModel.viewModelScope)
                ) as T
            }
        })[ZelleViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertsContainer = binding.alertsContainer
        contentContainer = binding.nestedScrollView
        navParameterHandled = savedInstanceState != null

        binding.cardSendMoney.setOnClickListener { onSendMoneyClick(this, it) }
        binding.cardRequestMoney.setOnClickListener { onRequestMoneyClick(this, it) }
        binding.txtActions.setOnLongClickListener { onDebugTap(this, it); true }
        binding.swipeRefreshLayout.setOnRefreshListener { zelleViewModel.fetchProfile() }

        observeViewModel()
    }

    override fun handleZelleStatus(status: ZelleStatus) {
        // The profile is loaded only while Zelle is available; otherwise the status alert shows.
        if (status.isEnabled) {
            binding.alertsContainer.visibility = View.GONE
            binding.nestedScrollView.visibility = View.VISIBLE
            if (zelleStateViewModel.zelleStateData.shouldRefreshProfile || zelleViewModel.profile.value == null) {
                zelleViewModel.fetchProfile()
            } else {
                zelleViewModel.syncProfile()
            }
        }
    }

    private fun observeViewModel() {
        zelleViewModel.fullScreenLoadingVisible.observe(viewLifecycleOwner) { visible ->
            binding.partialSpinner.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        zelleViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != true) binding.swipeRefreshLayout.isRefreshing = false
        }
        zelleViewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                binding.swipeRefreshLayout.isRefreshing = false
                TorreVio.Builder(requireContext()).apply {
                    title = getString(R.string.error_generic_title)
                    this.message = message
                    addButton(R.string.alert_ok_button) { _, _ -> }
                }.build().show(childFragmentManager, "zelle-profile-error")
            }
        }
        zelleViewModel.isNewUser.observe(viewLifecycleOwner) { isNewUser ->
            if (isNewUser == true) {
                navigateToDirections(ZelleFragmentDirections.actionMmzZelleFragmentToZelleNewEnrollment())
            }
        }
        zelleViewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (profile?.paymentProfile == null) return@observe
            binding.swipeRefreshLayout.isRefreshing = false
            // The recent activity (a child fragment) shows the profile that has just been loaded.
            childFragmentManager.fragments.filterIsInstance<RecentTransactionsFragment>().forEach { it.viewModel.setupProfile() }
            showPendingReviewAlert()
            if (!handleNavParameter() && zelleViewModel.shouldShowQrCodeTips(sharedPreferences())) {
                navigateToDirections(ZelleFragmentDirections.actionMmzZelleFragmentToZelleQrCodeTipsFragment())
            }
        }
    }

    private fun sharedPreferences() =
        requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)

    /** A payment held for review is announced above the actions; tapping it opens the payment. */
    private fun showPendingReviewAlert() {
        binding.alertsContainer.removeAllViews()
        val transaction = zelleViewModel.firstPaymentPendingReview
        if (transaction == null) {
            binding.alertsContainer.visibility = View.GONE
            return
        }
        FTDSAlertView.Builder(requireContext()).apply {
            type = FTDSAlertView.Type.WARNING
            showCloseButton = false
            title = getString(R.string.suspected_fraud_alert_title)
            message = getString(R.string.suspected_fraud_alert_message)
            onAlertPressed = { navigateToTransactionDetails(transaction) }
        }.build().show(binding.alertsContainer)
        binding.alertsContainer.visibility = View.VISIBLE
    }

    /** Opens the destination the deep link asked for, once. Returns true when it navigated. */
    private fun handleNavParameter(): Boolean {
        if (navParameterHandled) return false
        navParameterHandled = true
        // A recipient's page in the preferences (action_mmzAllActivity) opens that recipient's activity through here.
        arguments?.getParcelable<ManagedRecipient>("filterRecipient")?.let {
            navigateToDirections(ZelleFragmentDirections.actionZelleFragmentToAllTransactionsFragment(it)); return true
        }
        return when (ZelleLandingDestinations.values().firstOrNull { it.value == args.navParameter }) {
            ZelleLandingDestinations.SEND_MONEY -> { startSendOrRequest(false); true }
            ZelleLandingDestinations.REQUEST_MONEY -> { startSendOrRequest(true); true }
            ZelleLandingDestinations.ENTER_AMOUNT -> {
                navigateToDirections(ZelleFragmentDirections.actionMmzZelleFragmentToZelleEnterAmount()); true
            }
            ZelleLandingDestinations.QR_CODE -> {
                navigateToDirections(ZelleFragmentDirections.actionToQrCodeFragment()); true
            }
            null -> false
        }
    }

    /**
     * Sending or requesting needs an unrestricted payment profile. A send first shows the scam
     * awareness sheet when it has not been acknowledged lately.
     */
    private fun startSendOrRequest(requestMoney: Boolean) {
        if (zelleViewModel.hasRestrictedPaymentProfile) {
            showRestrictedTokenDialog()
            return
        }
        zelleViewModel.clearSendMoneyState()
        zelleViewModel.setRequestMoney(requestMoney)
        if (!requestMoney && hasTimeSinceSAShownExceeded(SCAM_ALERT_FREQUENCY_DAYS)) {
            showZelleScamAwarenessSheet(ZelleScamAwarenessViewType.SEND_MONEY)
        } else {
            selectRecipients()
        }
    }

    /** The tips sheet comes first on the first visit; then the contacts permission decides. */
    private fun selectRecipients() {
        val introAccessed = sharedPreferences().getBoolean(ZelleConstants.ZELLE_FEATURE_INTRO_SCREEN_ACCESSED, false)
        when {
            !introAccessed -> showZelleIntroBottomSheet()
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED ->
                navigateToDirections(ZelleFragmentDirections.actionMmzZelleFragmentSelectRecipientsFragment())
            else ->
                navigateToDirections(ZelleFragmentDirections.actionMmzZelleFragmentSelectRecipientsNoPermissionFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mmz_profile) {
            navigateToDirections(ZelleFragmentDirections.actionZelleFragmentToPreferencesFragment())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        if (dialog.tag == FEATURE_INTO_TAG) {
            configureZelleIntroSheet(view, dialog)
            return
        }
        if (dialog.zelleScamAwarenessViewType == ZelleScamAwarenessViewType.SEND_MONEY) {
            configureScamAwarenessSheet(ZelleScamAwarenessViewType.SEND_MONEY, view) {
                // The send goes on only once the customer has ticked the acknowledgement.
                if (view.findViewById<CheckBox>(R.id.scam_awareness_checkbox).isChecked) {
                    setScamAlertChecked()
                    setLastTimeScamAlertShown()
                    dialog.dismiss()
                    selectRecipients()
                } else {
                    view.findViewById<LinearLayout>(R.id.errorMessageLayout).visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /** How many days an acknowledged scam alert is not shown again. */
        private const val SCAM_ALERT_FREQUENCY_DAYS = 90.0

        @JvmStatic
        fun onSendMoneyClick(fragment: ZelleFragment, view: View?) {
            fragment.startSendOrRequest(false)
        }

        @JvmStatic
        fun onRequestMoneyClick(fragment: ZelleFragment, view: View?) {
            fragment.startSendOrRequest(true)
        }

        /** A long press on the actions header reloads the profile and shows the tips sheet again. */
        @JvmStatic
        fun onDebugTap(fragment: ZelleFragment, view: View?) {
            fragment.zelleViewModel.fetchProfile()
            fragment.showZelleIntroBottomSheet()
        }
    }
}
