/*
 * Shows recent recipients in a three-column grid and reports a tap on one to a callback supplied
 * by the owner. onViewCreated calls prepare on SelectRecipientViewModel, reads its recent
 * recipient list once and binds that list to the grid. After that, updates from ZrcViewModel's
 * recipientsZrc only redraw the rows already in the grid. Both view models are built by inline
 * factories from the graph-scoped ZelleStateViewModel and the optional global state view model.
 * The select-recipient model is stored on this fragment, while ZrcViewModel is stored on the host
 * navigation graph's back stack entry, so it outlives this fragment within that graph.
 */
package com.brarario.feature.zelle.fragments

import androidx.lifecycle.viewModelScope
import viewbinding.viewBinding

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.RecentRecipientsRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentRecentRecipientsBinding
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.network.ZelleReadyContactsRepository
import com.brarario.feature.zelle.usecases.GetZelleReadyContactsUseCase
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.DisplayUtil
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.viewmodel.SelectRecipientViewModel
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import com.brarario.feature.zelle.viewmodel.ZelleStateViewModel
import com.brarario.feature.zelle.viewmodel.ZrcViewModel


internal class RecentRecipientsFragment : Fragment(R.layout.fragment_recent_recipients) {

    /**
     * The model is scoped to the zelle_host_navigation graph, so every fragment in that graph that
     * asks for it gets the same instance.
     */
    internal val zelleStateViewModel: ZelleStateViewModel by navGraphViewModels(R.id.zelle_host_navigation)

    // Looks up an existing global state view model in the activity's store, if any
    internal val globalStateViewModel: ZelleGlobalStateViewModel? by lazy {
        // Every key in the activity's ViewModelStore is checked, and the first
        // ZelleGlobalStateViewModel found is returned, or null if there is none. Because the
        // lookup is lazy, its result is fixed on first access, and a model added to the store
        // later is not seen.
        requireActivity().viewModelStore.keys().firstNotNullOfOrNull { key ->
            requireActivity().viewModelStore[key] as? ZelleGlobalStateViewModel
        }
    }

    /**
     * This stays null until setRecipientClickCallback is called, and taps are ignored while it is
     * null.
     */
    private var onRecipientClickCallback: ((Recipient) -> Unit)? = null

    /**
     * The factory ignores modelClass and always builds a SelectRecipientViewModel. The unchecked
     * cast holds only because get asks for that class. The factory runs only when this fragment's
     * store has no instance yet.
     */
    private val selectRecipientViewModel: SelectRecipientViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelectRecipientViewModel(
                    zelleState = zelleStateViewModel.zelleStateData,
                    globalState = globalStateViewModel?.zelleGlobalState,
                    matchRecipientUseCase = MatchRecipientUseCase(
                        recipientRepository = RecipientRepository(),
                        manageRecipientsRepository = ManageRecipientsRepository(),
                        zelleState = zelleStateViewModel.zelleStateData
                    ),
                    featureFlagProvider = ZelleFeatureFlagProvider(zelleStateViewModel.viewModelScope)
                ) as T
            }
        }).get(SelectRecipientViewModel::class.java)
    }

    /**
     * getBackStackEntry throws if zelle_host_navigation is not on the back stack, so first access
     * must happen while this fragment sits inside that graph. The shared preferences file is named
     * after the app package.
     */
    private val zrcViewModel: ZrcViewModel by lazy {
        ViewModelProvider(findNavController().getBackStackEntry(R.id.zelle_host_navigation), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ZrcViewModel(
                    getZelleReadyContactsUseCase = GetZelleReadyContactsUseCase(
                        zelleReadyContactsRepository = ZelleReadyContactsRepository()
                    ),
                    sharedPref = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE),
                    zelleState = zelleStateViewModel.zelleStateData,
                    globalState = globalStateViewModel?.zelleGlobalState,
                    zrcState = zelleStateViewModel.zrcState,
                    zellefeatureFlagUtils = ZelleFeatureFlagUtils()
                ) as T
            }
        }).get(ZrcViewModel::class.java)
    }

    private val binding: FragmentRecentRecipientsBinding by viewBinding(FragmentRecentRecipientsBinding::bind)

    private fun setupRecipientGrid(recipients: List<Recipient>) {
        with(binding.recipientGrid) {
            // The grid has three columns. For example, a tap reporting index 4 refers to the fifth
            // recipient, shown in the second row, second column.
            layoutManager = GridLayoutManager(requireActivity(), 3)
            adapter = RecentRecipientsRecyclerViewAdapter(context, recipients, zelleStateViewModel.zrcState) { recipientIndex ->
                DisplayUtil.clearFilterInputTextFocus(requireActivity())
                // The index is resolved against the same list that was handed to the adapter.
                // Focus on the filter input is cleared before the callback runs.
                val recipient = recipients[recipientIndex]
                onRecipientClickCallback?.invoke(recipient)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare is called before recentRecipients is read. The grid is built from the value read
        // here, and this fragment never reads recentRecipients again.
        selectRecipientViewModel.prepare()

        val recentRecipients = selectRecipientViewModel.recentRecipients
        setupRecipientGrid(recentRecipients)

        // The emitted value is unused. Each emission rebinds all rows so the adapter, which holds
        // zrcState, can show the current values. Observing with viewLifecycleOwner ends when the
        // view is destroyed.
        zrcViewModel.recipientsZrc.observe(viewLifecycleOwner) {
            binding.recipientGrid.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Passing null clears the callback, after which taps only clear the filter focus.
     */
    fun setRecipientClickCallback(callback: ((Recipient) -> Unit)?) {
        onRecipientClickCallback = callback
    }
}
