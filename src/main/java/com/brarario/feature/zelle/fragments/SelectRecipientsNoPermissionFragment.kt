/*
 * Shows the recipient-selection screen used while contacts access is not granted. It offers a
 * three-column grid of recent recipients, buttons to add a recipient or to ask for the contacts
 * permission, and, when the view model enables it, a QR scan entry. Once READ_CONTACTS is granted,
 * it marks contact loading as NEW and moves on to the full selection screen. A grant can be
 * noticed in the launcher callback, from the contacts button, or in onResume. The
 * navigatedOnPermissionResult flag, set by the launcher callback, makes the next onResume skip its
 * own check so the screen does not navigate twice.
 */
package com.brarario.feature.zelle.fragments

import extensions.toVisibility
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.RecentRecipientsRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentSelectRecipientsNoPermissionBinding
import com.brarario.feature.zelle.enums.Loading
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import viewbinding.viewBinding
import androidx.core.content.ContextCompat

class SelectRecipientsNoPermissionFragment :
    SelectRecipientsBaseFragment(R.layout.fragment_select_recipients_no_permission) {

    override var titleResource: Int? = R.string.title_select_recipients
    override var menuResource: Int? = R.menu.mmz_recipients_menu

    private val binding: FragmentSelectRecipientsNoPermissionBinding by viewBinding(
        FragmentSelectRecipientsNoPermissionBinding::bind
    )

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started. Only a granted result acts here; a denial leaves the screen as it
     * is.
     */
    private val permissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        if (isPermissionGranted == true) {
            // Tells the next onResume that navigation has already happened, so it clears the flag
            // instead of navigating again.
            navigatedOnPermissionResult = true
            showPermissionRequiredContent()
        }
    }

    private var navigatedOnPermissionResult = false

    /**
     * The default opens the add-recipient flow with the tapped recipient. If this is set to null,
     * the grid's click handler falls back to the same call.
     */
    var onNpRecipientClickCallback: ((Recipient) -> Unit)? = { addNewRecipient(it) }

    /**
     * The suppression covers the full-grid refresh that the recipientsZrc observer below performs
     * on every change.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noRecipientsText.text = getString(R.string.no_recipient_text)
        selectRecipientViewModel.refreshRecentRecipients()
        setupRecipientGrid(selectRecipientViewModel.recentRecipients)
        handleLoading()
        handleErrors()
        handleOnMatchRecipientResult()
        if (selectRecipientViewModel.getQrCodeIsEnabled()) {
            initScanQRCodeViews()
        }
        // The adapter reads the shared zrcState directly, so any change redraws the whole grid
        // instead of giving it a new list.
        zrcViewModel.recipientsZrc.observe(viewLifecycleOwner) {
            binding.npRecipientGrid.adapter?.notifyDataSetChanged()
        }

        binding.addNewRecipient.setOnClickListener { addNewRecipient(null) }
        binding.accessContacts.setOnClickListener { accessContacts() }
    }

    override fun onResume() {
        super.onResume()
        val context = requireActivity()
        if (navigatedOnPermissionResult) {
            navigatedOnPermissionResult = false
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showPermissionRequiredContent()
        }
    }

    private fun handleLoading() {
        selectRecipientViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBarLoadingIndicator.visibility = isLoading.toVisibility()
        }
    }

    private fun initScanQRCodeViews() {
        binding.scanQRCodeNoPermissionDivider.visibility = View.VISIBLE
        binding.scanQRCodeContainerNoPermission.visibility = View.VISIBLE
        binding.scanQRCodeContainerNoPermission.setOnClickListener {
            val directions =
                SelectRecipientsNoPermissionFragmentDirections.actionSelectRecipientsNoPermissionFragmentToQrCodeFragment(requestMoneyState = SendMoneyState.requestMoney)
            findNavController().navigate(directions)
        }
    }

    private fun accessContacts() {
        // Only request permissions if they have not been granted
        requireActivity()
        val context = requireActivity()
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionRequiredContent()
        } else {
            // shouldShowRequestPermissionRationale returns true after an earlier denial, so an
            // explanatory dialog is shown; otherwise the system prompt is launched.
            if (hasPreviouslyDeniedPermission()) {
                showAppPermissionDialog()
            } else {
                requestPermission()
            }
        }
    }

    private fun hasPreviouslyDeniedPermission(): Boolean {
        return shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
    }

    private fun requestPermission() {
        permissionRequestLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun showPermissionRequiredContent() {
        // Set on the shared state before navigating, so it is already in place when the full
        // selection screen opens.
        zelleStateViewModel.zrcState.contactZrcLoading = Loading.NEW
        navigateToDestination(R.id.action_selectRecipientsNoPermissionFragment_to_selectRecipientsFragment)
    }

    override fun setMatchedRecipientAndNavigate(matchedRecipient: MatchedRecipient) {
        selectRecipientViewModel.setMatchedRecipient(matchedRecipient)
        navigateToDestination(R.id.action_selectRecipientsNoPermissionFragment_to_enterAmountFragment)
    }

    private fun setupRecipientGrid(recipients: List<Recipient>) {
        with(binding.npRecipientGrid) {
            // Three columns, so recipients fill rows of three.
            layoutManager = GridLayoutManager(requireActivity(), 3)
            adapter = RecentRecipientsRecyclerViewAdapter(
                this.context,
                recipients,
                zelleStateViewModel.zrcState
            ) {
                // The callback receives the tapped position, which indexes the same list given to
                // the adapter.
                recipients[it].apply {
                    // invoke returns Unit, which is never null, so the Elvis fallback runs only
                    // when the callback itself is null.
                    onNpRecipientClickCallback?.invoke(this) ?: addNewRecipient(this)
                }
            }
        }
    }
}
