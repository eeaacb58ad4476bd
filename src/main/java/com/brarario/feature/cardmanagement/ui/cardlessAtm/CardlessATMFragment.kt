/*
 * Loads a card list through a view model, shows it in a vertical list with a progress indicator,
 * and opens the QR screen for a card the model selects. The fetch starts in onCreate, while the
 * observers follow the view's lifecycle, so a rebuilt view reuses the model's data. A row tap
 * sends its position to the model's loadCamera. Navigation happens only when cardSelectedEvent
 * later carries a card id, and error dialogs arrive the same way through errorState.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentCardlessAtmBinding
import com.brarario.feature.cardmanagement.network.cardlessatm.CardlessATMApiRepositoryImpl
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardLessATMCardDetail
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.CardlessATMViewModel
import com.brarario.feature.cardmanagement.utils.ResourceProvider
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import event.Event
import viewbinding.viewBinding

class CardlessATMFragment : CardlessATMBaseFragment(R.layout.fragment_cardless_atm) {
    private val binding by viewBinding(FragmentCardlessAtmBinding::bind)
    /**
     * Lazy, so the model is first created in onCreate, when the factory's requireContext call can
     * succeed.
     */
    private val cardlessATMViewModel by lazy { createViewModel() }
    private val adapter by lazy { createAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // adding menu to the fragment so that we can get callback
        setHasOptionsMenu(true)

        // Called in onCreate rather than onViewCreated, so coming back to this screen and
        // rebuilding its view does not fetch the list again.
        cardlessATMViewModel.getCardList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title leaves the collapsed app bar blank.
        updateAppBar("")
        setupLayout()
        setupObservers()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupObservers() {
        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed and are
        // added again with the next view.
        cardlessATMViewModel.arrayCards.observe(viewLifecycleOwner, ::observeCardList)
        cardlessATMViewModel.loading.observe(viewLifecycleOwner, ::applyLoadingState)
        cardlessATMViewModel.errorState.observe(viewLifecycleOwner, ::onDialogEvent)
        cardlessATMViewModel.cardSelectedEvent.observe(viewLifecycleOwner, ::onNavigateToQr)
    }

    private fun setupLayout() {
        binding.cardlistRecyclerView.adapter = adapter
        binding.cardlistRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun createViewModel(): CardlessATMViewModel =
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because this factory builds only CardlessATMViewModel,
                // whatever class is requested.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    CardlessATMViewModel(
                        CardlessATMApiRepositoryImpl(),
                        ResourceProvider(requireContext()),
                    ) as T
            },
        )[CardlessATMViewModel::class.java]

    private fun observeCardList(arrayCards: List<CardLessATMCardDetail>) {
        adapter.items = arrayCards
        // Redraws every row, because the list is swapped whole with no diff.
        adapter.notifyDataSetChanged()
    }

    private fun createAdapter() = CardlessATMCardListRecyclerViewAdapter(this::loadCameraAt)

    private fun loadCameraAt(position: Int) {
        this.cardlessATMViewModel.loadCamera(position)
    }

    private fun applyLoadingState(isLoading: Boolean?) {
        binding.apply {
            // A null value counts as not loading, so the indicator is hidden.
            if (isLoading == true) progress.visibility = View.VISIBLE
            else progress.visibility = View.GONE
        }
    }

    private fun onNavigateToQr(event: Event<String?>) {
        // The event wrapper yields content only while it is not yet handled; a null id causes no
        // navigation.
        val cardID = event.getContentIfNotHandled()
        cardID?.let {
            navigateToQRScannerFragment(cardID)
        }
    }

    private fun navigateToQRScannerFragment(cardID: String) {
        val action = CardlessATMFragmentDirections.actionCmCardlessAtmCardlistToCmQrfragment(cardID)
        findNavController().navigate(action)
    }

    private fun onDialogEvent(event: Event<DialogEvent?>) {
        event.getContentIfNotHandled()?.let { this.showDialog(it) }
    }

}
