/*
 * Shows a filterable list of managed recipients and lets the user open one or go to the
 * add-recipient screen. onViewCreated sets up the menu and an empty adapter, then starts
 * collectors that stay active only while the view is RESUMED. Filter text goes into
 * ManageRecipientsViewModel, and each managedRecipientsFlow result replaces the adapter data. The
 * view model also reports an empty cache through checkForZrcFlow, which can start a ready-contacts
 * lookup in zrcViewModel. When that lookup responds, the whole list is redrawn. The scroll
 * position is saved in onPause and restored once, on the next data update.
 */
package com.brarario.feature.zelle.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.ManageRecipientsRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentManageRecipientsBinding
import com.brarario.feature.zelle.enums.ZrcType
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.viewmodel.ManageRecipientsViewModel
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import viewbinding.viewBinding

class ManageRecipientsFragment :
    AccessContactsBaseFragment(R.layout.fragment_manage_recipients) {

    override var navigationIconResource: Int? = 2131231009
    override var titleResource: Int? = R.string.preferences_option_manage_recipients
    override var menuResource: Int? = null

    private val binding by viewBinding(FragmentManageRecipientsBinding::bind)

    /**
     * The custom factory runs only when this fragment's ViewModelStore has no instance yet. The
     * use case and the view model receive the same zelleStateData object from the shared
     * zelleStateViewModel, so both work on one shared state.
     */
    private val manageRecipientsViewModel: ManageRecipientsViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ManageRecipientsViewModel(
                    useCase = ManageRecipientUseCase(
                        ManageRecipientsRepository(),
                        zelleState = zelleStateViewModel.zelleStateData
                    ),
                    zelleState = zelleStateViewModel.zelleStateData
                ) as T
            }
        })[ManageRecipientsViewModel::class.java]
    }

    /**
     * Stays null until createRecyclerViewAdapter runs, so the click callback and
     * setupRecyclerViewAdapter use safe calls on it.
     */
    private var manageRecipientAdapter: ManageRecipientsRecyclerViewAdapter? = null

    /**
     * Set in onPause and cleared after one restore, so only the first list update after returning
     * moves the scroll position.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Holds the latest spinner value from fullScreenSpinner.
     */
    private var isLoading: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is read only while zrcEnabled is false. Once it is true in the shared zrcState,
        // later view creations skip the lookup.
        if (!zelleStateViewModel.zrcState.zrcEnabled) {
            val zelleFeatureFlagUtils = ZelleFeatureFlagUtils()
            zelleStateViewModel.zrcState.zrcEnabled =
                zelleFeatureFlagUtils.getFlagValue("digital-zelle-ready-contacts-enabled")
        }

        setupMenu()

        // The adapter must exist before it is attached on the next lines. Otherwise the
        // RecyclerView would get a null adapter.
        createRecyclerViewAdapter()

        binding.manageRecipientsRecyclerView.adapter = manageRecipientAdapter

        // Start watching for flows...
        handleLoading()
        handleErrors()
        handleOnFilterTextChanged()
        handleZrc()
        handleZrcResponse()
        handleManageRecipientsResponse()
    }

    override fun onPause() {
        super.onPause()

        recyclerViewState =
            binding.manageRecipientsRecyclerView.layoutManager?.onSaveInstanceState()
    }

    //region Private functions...
    private fun createRecyclerViewAdapter() {
        // The adapter starts with an empty list and the shared contacts and zrcState. The click
        // callback receives a position in the adapter's current list. The item at that position
        // must be a ManagedRecipient, or the cast throws.
        manageRecipientAdapter = ManageRecipientsRecyclerViewAdapter(
            emptyList(),
            zelleStateViewModel.zelleStateData.contacts,
            zelleStateViewModel.zrcState
        ) { item ->
            manageRecipientAdapter?.getRecipientsList()?.let { recipientsList ->
                val recipient = recipientsList[item] as ManagedRecipient
                val bundle = bundleOf("manageRecipient" to recipient)

                this.tryNavigate(R.id.action_mmzManagedRecipients_to_mmzViewRecipient, bundle)
            }
        }
    }

    private fun setupMenu() {
        // Binding the provider to viewLifecycleOwner removes it when the view is destroyed. A
        // recreated view therefore adds the menu only once.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.mmz_recipients_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Do nothing...
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returns true only for the add item, so any other menu item is left for other
                // handlers.
                return if (menuItem.itemId == R.id.mmzAddNewRecipient) {
                    (this@ManageRecipientsFragment).navigateToDestination(
                        R.id.action_mmzManagedRecipients_to_mmzAddManagedRecipient
                    )
                    true
                } else {
                    false
                }
            }

            override fun onMenuClosed(menu: Menu) {
                // Do nothing...
            }
        }, viewLifecycleOwner)
    }

    /**
     * Every emission replaces the whole data set. The saved layout state is applied after the new
     * data, so the restored position refers to the updated list.
     */
    private fun setupRecyclerViewAdapter(source: List<Any>) {

        manageRecipientAdapter?.updateData(source)

        recyclerViewState?.let {
            binding.manageRecipientsRecyclerView.layoutManager?.onRestoreInstanceState(it)
            recyclerViewState = null
        }
    }

    /**
     * Loads ready-contact data for the current manageRecipientsList when zrcViewModel reports it
     * is ready to call, or when the cached result is empty. In either case the load runs.
     */
    private fun checkZRCNeeded() {
        if (zrcViewModel.readyToCallZRCUseCase(ZrcType.ZRC_RECIPIENTS) ||
            zelleStateViewModel.zrcState.zrcForManageRecipient.isEmpty()) {
            zrcViewModel.loadZRCManageRecipients(zelleStateViewModel.zelleStateData.manageRecipientsList)
        }
    }

    // region Watcher functions...

    private fun handleErrors() {
        // The coroutine belongs to the fragment, but flowWithLifecycle stops collection whenever
        // the view drops below RESUMED. getContentIfNotHandled keeps an error event from showing
        // twice when collection restarts.
        lifecycleScope.launch {
            manageRecipientsViewModel.error
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let { msg ->
                        TorreVio.Builder(requireContext()).apply {
                            title = getString(R.string.alert_title)
                            message = msg
                            // The positive button has an empty listener, so tapping it runs no
                            // extra code.
                            addButtonText(getString(R.string.alert_positive_button)) { _, _ -> }
                        }.build().show(childFragmentManager,
                            getString(R.string.zelle_error_tag))
                    }
                }
        }
    }

    private fun handleLoading() {
        lifecycleScope.launch {
            manageRecipientsViewModel.fullScreenSpinner
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isShown ->
                    isLoading = isShown
                    // The flag is recorded before the spinner call, so isLoading matches the
                    // latest emission even when no spinner options come back.
                    showFullScreenSpinner(isShown)
                }
        }
    }

    private fun showFullScreenSpinner(isSpinnerShown: Boolean) {
        // handleLoadingState builds the full-screen options. The spinner is shown only when it
        // returns a non-null value.
        handleLoadingState(
            visible = isSpinnerShown,
            background = ColorDrawable(resources.getColor(2131100839, null)),
            text = getString(R.string.manage_recipients_loading)
        )?.let { fullScreenOptions ->
            FTDSSpinner.FullScreen.show(requireContext(), fullScreenOptions)
        }
    }

    private fun handleOnFilterTextChanged() {
        binding.filterInputText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the full text on every change. A null CharSequence becomes the string
                    // "null" through Kotlin's nullable toString.
                    manageRecipientsViewModel.setFilterText(s.toString())
                }

                override fun afterTextChanged(s: Editable?) { }

            }
        )
    }

    private fun handleZrc() {
        lifecycleScope.launch {
            manageRecipientsViewModel.checkForZrcFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isCacheEmpty ->
                    if (isCacheEmpty && zelleStateViewModel.zrcState.zrcEnabled) {
                        checkZRCNeeded()
                    }
                }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleZrcResponse() {
        lifecycleScope.launch {
            zrcViewModel.getManageRecipientsZrcFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // The lookup result is not passed to the adapter. The adapter reads zrcState,
                    // which it was given at construction, so a full redraw is needed to show the
                    // new data.
                    binding.manageRecipientsRecyclerView.adapter?.notifyDataSetChanged()
                }
        }
    }

    private fun handleManageRecipientsResponse() {
        lifecycleScope.launch {
            // Each emitted result goes straight into the adapter through setupRecyclerViewAdapter.
            manageRecipientsViewModel.managedRecipientsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { result ->
                    setupRecyclerViewAdapter(result)
                }
        }
    }

    // endregion
    //endregion
}
