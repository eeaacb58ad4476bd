/*
 * Shows the balance transfer activities for one card and lets the user cancel one of them.
 * onViewCreated asks the view model to fetch activities using the card guid held by a view model
 * shared through the grandparent host fragment. It then starts five collectors that push loading
 * state, banner errors, the activity list, cancel success and network errors into the views. A
 * cancel tap goes from the adapter callback through a confirmation dialog to the view model, and
 * swipe-to-refresh refetches with the same guid.
 */
package com.brarario.feature.balancetransfer.fragments

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import alert.FTDSAlertView
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.torrevio.TorreVio
import appbar.FTDSAppBarHost
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBtViewActivityBinding
import com.brarario.feature.balancetransfer.fragments.adapters.BTViewActivityAdapter
import com.brarario.feature.balancetransfer.model.network.BTActivity
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.HyperlinkHandler
import com.brarario.feature.balancetransfer.utils.getErrorData
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTViewActivityDataInterface
import com.brarario.feature.balancetransfer.viewmodels.BTViewActivityViewModel
import kotlinx.coroutines.launch
import extensions.toVisibility

class BTViewActivityFragment :
    Fragment(R.layout.fragment_bt_view_activity),
    SwipeRefreshLayout.OnRefreshListener {
    private val binding: FragmentBtViewActivityBinding by viewBinding(
        FragmentBtViewActivityBinding::bind,
    )

    // The shared view model is scoped to the enclosing BTHostFragment (grandparent of this fragment).
    private val viewActivityDataInterface: BTViewActivityDataInterface by lazy {
        // The cast is non-null, so the first access throws unless this fragment sits exactly two
        // levels under a BTHostFragment; the shared model is exposed here only through
        // BTViewActivityDataInterface.
        val hostFragment = parentFragment?.parentFragment as BTHostFragment
        // The factory ignores modelClass and always builds BTSharedViewModel; ViewModelProvider
        // calls it only when the host has no instance yet, so every fragment scoped to the same
        // host gets the same object.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BTSharedViewModel() as T
            }
        }
        ViewModelProvider(hostFragment, factory)[BTSharedViewModel::class.java]
    }

    /**
     * Scoped to this fragment rather than the host, and built lazily on first use, which is the
     * fetchActivities call in onViewCreated, after the parent chain is attached.
     */
    private val viewModel: BTViewActivityViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BTViewActivityViewModel(
                    BalanceTransferRepository(),
                    viewActivityDataInterface,
                ) as T
            }
        }
        ViewModelProvider(this, factory)[BTViewActivityViewModel::class.java]
    }

    private fun collectActivities() {
        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and relaunched with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.transferActivities
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect {
                    // The cast relies on setupActivitiesRecyclerView having installed the adapter
                    // before this collector starts. CREATED keeps the list updating even while the
                    // fragment is stopped.
                    val adapter = binding.viewActivityRecyclerView.adapter as BTViewActivityAdapter
                    adapter.dataHolders = it
                    // Visibility follows list size, so an emission of zero activities shows the
                    // message and hides it again once any activity arrives.
                    binding.noActivityMessage.visibility =
                        (it.isEmpty()).toVisibility()
                }
        }
    }

    private fun collectAlertBannerErrors() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.alertBannerError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Banners are rebuilt from scratch on every emission so earlier ones do not
                    // pile up. Each layout type yields one alert, and types are skipped when there
                    // is no context or no error data.
                    binding.topAlertView.removeAllViews()
                    it.forEach { layoutType ->
                        val errorData = context?.let { layoutType.getErrorData(it) } ?: return@forEach
                        FTDSAlertView.Builder(requireContext()).also { builder ->
                            builder.title = errorData.title
                            builder.message = errorData.message
                            builder.type = errorData.type
                            // With no close button, a banner disappears only when a later emission
                            // clears the container.
                            builder.showCloseButton = false
                        }.build(
                        ).show(binding.topAlertView)
                    }
                    // Visibility depends on the emitted list, not on how many banners were
                    // actually built, so skipped types can leave an empty but visible container.
                    binding.topAlertView.visibility = (it.isNotEmpty()).toVisibility()
                }
        }
    }

    private fun collectLoadingIndicatorStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingIndicatorActive
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    binding.layoutLoadingIndicator.visibility = (it).toVisibility()
                }
        }
    }

    private fun collectNetworkError() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // An emission that arrives while the fragment is detached from its context is
                    // dropped without showing a dialog.
                    val errorData = context?.let { context -> it.getErrorData(context) } ?: return@collect
                    TorreVio.Builder(requireContext()).apply {
                        setTitle(errorData.title)
                        setMessage(errorData.message)
                        addButtonText(errorData.closeButtonTitle) { _, _ ->
                        }
                        // The callback receives the dialog's message view, so links described by
                        // the error data can be attached to the text.
                        messageCallback = { messageTextView ->
                            val hyperlinkHandler = HyperlinkHandler()
                            hyperlinkHandler.setupMessageTextLink(requireContext(), errorData.hyperlinkProperties, messageTextView)
                        }
                    }.build().show(childFragmentManager, "cancel confirm alert")
                }
        }
    }

    private fun collectShowCancelSuccess() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showCancelSuccessMessage
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The event wrapper hands out its content once, so a re-delivered event does
                    // not repeat the toast; null or false shows nothing.
                    if (it.getContentIfNotHandled() == true) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.bt_view_activity_cancel_success_toast_text),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
        }
    }

    private fun setupActivitiesRecyclerView() {
        binding.viewActivityRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter reports the tapped BTActivity, which opens the confirmation dialog rather
        // than cancelling directly.
        val adapter = BTViewActivityAdapter {
            showConfirmCancelAlert(it)
        }
        binding.viewActivityRecyclerView.adapter = adapter
    }

    private fun setupBackButton() {
        // Assumes the hosting activity implements FTDSAppBarHost; when the toolbar is null, no
        // back navigation is installed.
        val appBarHost = requireActivity() as FTDSAppBarHost
        appBarHost.appBar.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    private fun showConfirmCancelAlert(activity: BTActivity) {
        TorreVio.Builder(requireContext()).apply {
            title =
                getString(R.string.bt_view_activity_confirm_cancel_alert_title)
            // The message embeds the tapped activity's transfer amount, formatted through
            // AmountFormat.
            message = getString(
                R.string.bt_view_activity_confirm_cancel_alert_message,
                AmountFormat.formatAmountOrEmpty(2, activity.transferAmount),
            )
            addDestructiveButtonText(
                getString(R.string.bt_view_activity_cancel_request),
            ) { _, dialog ->
                viewModel.cancelBalanceTransfer(activity)
                dialog.dismiss()
            }
            addButtonText(
                getString(R.string.bt_view_activity_confirm_cancel_alert_negative_button),
            ) { _, _ ->
            }
        }.build().show(childFragmentManager, "cancel confirm alert")
    }

    override fun onRefresh() {
        viewModel.fetchActivities(viewActivityDataInterface.dalveNiaCardGuid)
        // The swipe spinner is cleared at once instead of waiting for the fetch; progress is shown
        // by the separate loading indicator layout instead.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This first access also creates the shared and the local view model through their lazy
        // delegates.
        viewModel.fetchActivities(viewActivityDataInterface.dalveNiaCardGuid)
        setupBackButton()
        // Must run before collectActivities, whose collector casts the recycler view's adapter.
        setupActivitiesRecyclerView()

        collectLoadingIndicatorStatus()
        collectAlertBannerErrors()
        collectActivities()
        collectShowCancelSuccess()
        collectNetworkError()

        // Pulling to refresh calls onRefresh, which repeats the fetch with the same card guid.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }
}
