/*
 * Shows the customer's contact tokens as a radio list, stores the chosen one in the enrollment
 * graph's shared view model, and continues to account selection, sometimes after a confirmation
 * dialog. onViewCreated starts the profile fetch and wires the observers. A loaded profile makes
 * the view model build its sorted token list, and each list emitted on that flow rebuilds the
 * radio buttons. Loading and error events switch between the spinner, the content and a warning
 * alert. Pull-to-refresh clears the current choice and fetches again, so the list falls back to
 * its first token.
 */
package com.brarario.feature.zelle.fragments

import viewbinding.viewBinding
import alert.FTDSAlertView
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.navGraphViewModels
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentSelectMethodBinding
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.viewmodel.EnrollmentViewModel
import com.brarario.feature.zelle.viewmodel.SelectMethodViewModel
import kotlinx.coroutines.launch
import radiobutton.FTDSRadioButton

class SelectMethodFragment : BaseFragment(R.layout.fragment_select_method) {
    override var titleResource: Int? = R.string.select_method_title

    /**
     * Built lazily through an inline factory because the view model takes a use case and shared
     * state in its constructor. The unchecked cast holds only because this factory is asked for
     * SelectMethodViewModel and nothing else.
     */
    private val selectMethodViewModel: SelectMethodViewModel by lazy {
        ViewModelProvider(
            owner = this,
            factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SelectMethodViewModel(
                        getProfileUseCase = GetProfileUseCase(
                            profileRepository = ZelleProfileRepository(),
                            mnoRepository = MnoRepository(),
                        ),
                        zelleState = zelleStateViewModel.zelleStateData,
                        globalState = globalStateViewModel?.zelleGlobalState
                    ) as T
                }
            },
        )[SelectMethodViewModel::class.java]
    }

    /**
     * Scoped to the enrollment navigation graph, so selectedToken outlives this screen and is
     * shared with any destination in that graph that requests it.
     */
    private val enrollmentViewModel by navGraphViewModels<EnrollmentViewModel>(R.id.zelle_new_enrollment)

    private val binding by viewBinding(FragmentSelectMethodBinding::bind)

    /**
     * The change listener is detached before the group is cleared and rebuilt. Otherwise
     * clearCheck and removeAllViews would fire it and overwrite selectedToken while the list is
     * being replaced.
     */
    private fun createRadioButtons(tokens: List<CustomerToken>) {
        binding.radioGroup.setOnCheckedChangeListener(null)
        binding.radioGroup.clearCheck()
        binding.radioGroup.removeAllViews()
        tokens.forEachIndexed { index, customerToken ->
            val radioButton = FTDSRadioButton(context = requireContext())
            radioButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The view id is the list index, so a checked id maps straight back to its token
            // through getSelectedToken and getTokenIndex.
            radioButton.id = index
            // A token with a null value is formatted from an empty string instead of failing.
            radioButton.title = Formatters.formatToken(customerToken.value ?: "")
            // A count of exactly 1 picks the singular string and anything above 1 the plural. For
            // example, 3 shows the plural text with 3 filled in. A null or zero count leaves no
            // subtitle.
            when {
                customerToken.pendingPaymentCount == 1 -> radioButton.subtitle =
                    StringResource(
                        R.string.select_method_pending_payment, customerToken.pendingPaymentCount
                    ).resolve(requireContext())

                customerToken.pendingPaymentCount != null && customerToken.pendingPaymentCount!! > 1 -> {
                    radioButton.subtitle =
                        StringResource(
                            R.string.select_method_pending_payments, customerToken.pendingPaymentCount
                        ).resolve(requireContext())
                }
            }

            binding.radioGroup.addView(radioButton)
        }
        // Order matters: the check is set first, colours read that checked state, and listeners
        // are attached last so the initial check does not count as a user change.
        setSelectedRadioButton()
        setRadioButtonColors()
        setListeners()
    }

    /**
     * getContentIfNotHandled yields an event's content once, so re-observing after the view is
     * recreated does not redraw an old error.
     */
    private fun handleErrors() {
        selectMethodViewModel.error.observe(viewLifecycleOwner) { error ->
            error.getContentIfNotHandled()?.let {
                showLoadingError()
            }
        }
    }

    /**
     * The full-screen spinner appears only when no pull-to-refresh is running, because the refresh
     * indicator already shows progress in that case.
     */
    private fun handleLoading() {
        selectMethodViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading && !binding.swipeRefreshLayout.isRefreshing) {
                binding.alertsContainer.visibility = View.GONE
                binding.continueLowerDrawer.visibility = View.GONE
                binding.contactMethodContent.visibility = View.GONE
                binding.partialSpinner.visibility = View.VISIBLE
            } else {
                binding.partialSpinner.visibility = View.GONE
            }
        }
    }

    /**
     * Null profiles and updates that arrive while a load is still running are ignored. A profile
     * with no tokens is treated as a load failure. Otherwise the content is shown, and the sorted
     * tokens arrive later through handleTokenListUpdates.
     */
    private fun handleProfileLoaded() {
        selectMethodViewModel.profile.observe(viewLifecycleOwner) { profile ->
            if (profile == null || selectMethodViewModel.isLoading()) return@observe

            if (profile.tokens.isNullOrEmpty()) {
                showLoadingError()
                return@observe
            }

            binding.swipeRefreshLayout.isRefreshing = false

            binding.alertsContainer.visibility = View.GONE
            binding.continueLowerDrawer.visibility = View.VISIBLE
            binding.contactMethodContent.visibility = View.VISIBLE

            selectMethodViewModel.buildSortedTokens()
        }
    }

    /**
     * Clearing the selection makes setSelectedRadioButton default to the first token once the
     * refreshed list arrives.
     */
    private fun handleSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            enrollmentViewModel.selectedToken = null
            binding.swipeRefreshLayout.isRefreshing = true

            selectMethodViewModel.fetchProfile(true)
        }
    }

    /**
     * Tokens are collected only while the view is at least RESUMED, and a null emission leaves the
     * current buttons as they are.
     */
    private fun handleTokenListUpdates() {
        lifecycleScope.launch {
            selectMethodViewModel.getSortedTokensFlow().flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.RESUMED
            ).collect { tokenList ->
                tokenList?.let { createRadioButtons(it) }
            }
        }
    }

    private fun setListeners() {
        // Every user change writes the matching token into the shared view model and recolours all
        // titles.
        binding.radioGroup.setOnCheckedChangeListener { _, index ->
            enrollmentViewModel.selectedToken = selectMethodViewModel.getSelectedToken(index)
            setRadioButtonColors()
        }

        // The view model decides from the current selection whether to confirm first. Otherwise
        // navigation goes straight to account selection.
        binding.continueLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            if (selectMethodViewModel.shouldShowDialog(enrollmentViewModel.selectedToken)) {
                showDialog()
            } else {
                navigateToDestination(R.id.action_mmzSelectMethodFragment_to_mmzSelectAccountFragment)
            }
        }
    }

    /**
     * The cast expects every child to be an FTDSRadioButton, which holds because
     * createRadioButtons adds only those.
     */
    private fun setRadioButtonColors() {
        val radioGroup = binding.radioGroup
        for (i in 0 until radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(i) as FTDSRadioButton
            if (radioButton.isChecked) {
                radioButton.binding.title.setTextColor(
                    requireContext().getColor(
                        R.color.FTDSRadioButtonText_TextColor_On
                    )
                )
            } else {
                radioButton.binding.title.setTextColor(
                    requireContext().getColor(
                        R.color.FTDSRadioButtonText_TextColor
                    )
                )
            }
        }
    }

    private fun setSelectedRadioButton() {
        // Default to the first token when nothing has been selected yet
        if (enrollmentViewModel.selectedToken == null) {
            enrollmentViewModel.selectedToken = selectMethodViewModel.getFirstToken()
        }

        // If the stored token is not in the current list, getTokenIndex gives null. Nothing is
        // checked and the continue button is not enabled here.
        enrollmentViewModel.selectedToken?.let { selectedToken ->
            selectMethodViewModel.getTokenIndex(selectedToken)?.let { selectedIndex ->
                binding.radioGroup.check(selectedIndex)

                binding.continueLowerDrawer.rightButton?.isEnabled = true
            }
        }
    }

    /**
     * The message sets the first token against the chosen one. The continue label names the chosen
     * kind: the email text for EMAIL, and the mobile text for any other type or a null selection.
     */
    private fun showDialog() {
        val primaryTokenString = Formatters.formatToken(
            selectMethodViewModel.getFirstToken()?.value.orEmpty()
        )
        val secondaryTokenType = if (enrollmentViewModel.selectedToken?.type == TokenType.EMAIL) {
            requireContext().getString(R.string.select_method_email_cap)
        } else {
            requireContext().getString(R.string.select_method_mobile_cap)
        }
        val secondaryTokenString = Formatters.formatToken(
            enrollmentViewModel.selectedToken?.value.orEmpty()
        )
        val messageString = requireContext().getString(R.string.select_method_error_body, primaryTokenString, secondaryTokenString)

        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.select_method_error_title)
            message = messageString
            // The cancel button has an empty action.
            addButton(R.string.select_method_error_cancel) { _, _ ->
            }
            addButtonText(
                label = requireContext().getString(R.string.select_method_error_continue, secondaryTokenType),
                action = { _, _ ->
                    navigateToDestination(R.id.action_mmzSelectMethodFragment_to_mmzSelectAccountFragment)
                },
            )
        }.build().show(childFragmentManager, "select-method-error")
    }

    /**
     * Existing alerts are removed first so repeated failures do not stack warnings. The list and
     * continue drawer are hidden, and any refresh indicator is stopped.
     */
    private fun showLoadingError() {
        binding.alertsContainer.removeAllViews()

        FTDSAlertView.Builder(requireContext()).apply {
            type = FTDSAlertView.Type.WARNING
            showCloseButton = false
            title = getString(R.string.alert_title_something_not_right)
            message = getString(R.string.profile_with_mno_error_loading_message)
            build().show(binding.alertsContainer)
        }

        binding.continueLowerDrawer.isGone = true
        binding.contactMethodContent.isGone = true
        binding.alertsContainer.isVisible = true
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mmz_close_menu -> {
                // Pops back to mmzZelleFragment and keeps it on the stack, since inclusive is
                // false.
                Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, inclusive = false)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch starts before the observers attach. This loses nothing, because a LiveData
        // observer receives the latest value when it becomes active.
        selectMethodViewModel.fetchProfileIfNeeded()
        handleTokenListUpdates()
        handleSwipeRefresh()
        handleLoading()
        handleProfileLoaded()
        handleErrors()
    }
}
