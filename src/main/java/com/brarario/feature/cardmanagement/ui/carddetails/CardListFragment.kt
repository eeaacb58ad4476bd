/*
 * Shows the cards of one account in a swipe-to-refresh list and opens the detail screen for a
 * tapped card. onCreate passes the account ID from the navigation argument into a
 * CardDetailViewModel shared across the cm_card_navigation graph, and onDestroy clears it again.
 * Once the view exists, the fragment observes the card list, the loading state, an empty-list
 * dialog, an error dialog and a close-flow signal from that ViewModel, then starts a first fetch.
 * Tapping a row stores its position in the ViewModel before navigating.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentCardListDetailsBinding
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.adapters.ListItemsRecyclerViewAdapter
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import event.Event

/**
 * Same key string that CardListFragmentArgs reads and writes for the account ID.
 */
const val CARDS_LIST_ARG_KEY_ACCOUNT_ID = "accountId"

class CardListFragment : CardDetailBaseFragment(R.layout.fragment_card_list_details) {

    private val args: CardListFragmentArgs by navArgs()
    private lateinit var binding: FragmentCardListDetailsBinding

    /**
     * Scoped to the cm_card_navigation back-stack entry, so other fragments in that graph asking
     * for it the same way get this instance; the factory runs only when none exists yet.
     */
    private val cardDetailViewModel: CardDetailViewModel by navGraphViewModels(R.id.cm_card_navigation) {
        createViewModelFactory()
    }

    private val adapter: ListItemsRecyclerViewAdapter by lazy {
        createListAdapter()
    }

    private fun createViewModelFactory() = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a CardDetailViewModel, so the cast holds only
            // while this factory backs cardDetailViewModel.
            return CardDetailViewModel(CardDetailsOptionRepositoryImpl()) as T
        }
    }

    private fun createListAdapter(): ListItemsRecyclerViewAdapter {
        return ListItemsRecyclerViewAdapter { position -> onCardItemSelected(position) }
    }

    private fun onCardItemSelected(position: Int) {
        // The selection is recorded first because the navigation below passes no arguments of its
        // own.
        cardDetailViewModel.onCardSelected(position)
        gotoCardDetail()
    }

    private fun gotoCardDetail() {
        findNavController().navigate(R.id.cmAction_cardList_to_cardDetail, null, null)
    }

    private fun updateCardList(list: List<CardDetail>?) {
        // A null list leaves the previous items in place, yet the adapter is still told to redraw.
        list?.let {
            adapter.items = it
        }
        adapter.notifyDataSetChanged()
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    private fun showEmptyCardsDialog(emptyCardsEvent: Event<DialogEvent>) {
        emptyCardsEvent.getContentIfNotHandled()?.let { dialogEvent ->
            showDialog(
                    getString(R.string.no_card_account),
                    getString(R.string.no_cards_associated),
                    getString(R.string.go_back),
                    isDismissible = dialogEvent.isDismissible,
                    onClickListenerPositive = dialogEvent.onClickListenerPositive
            )
        }
    }

    private fun onNavigateToDashboard(dashboardEvent: Event<Boolean>) {
        // Acts whenever getContentIfNotHandled returns non-null; the Boolean itself is not
        // checked, so an event holding false also closes the flow.
        dashboardEvent.getContentIfNotHandled()?.let {
            this.back()
        }
    }

    private fun showErrorDialog(errorEvent: Event<String>) {
        errorEvent.getContentIfNotHandled()?.let {
            showDialog(
                    getString(R.string.somethings_not_right),
                    getString(R.string.card_lost_stolen_delivery_generic_error),
                    getString(R.string.ok),
                    isDismissible = true
            )
        }
    }

    override fun back() {
        // Closes the whole card flow through the grandparent's nav controller; with fewer than two
        // ancestor fragments nothing happens.
        parentFragment?.parentFragment?.let { grandparent ->
            grandparent.findNavController().navigate(R.id.cm_close_cm_flow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the account ID is set before setup first calls
        // getCardData.
        cardDetailViewModel.setCurrentAccountID(args.accountId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already added, leaving this screen with an empty options menu.
        menu.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the account ID on the shared ViewModel, which can outlive this fragment.
        cardDetailViewModel.resetAccountID()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupLayout and setup, because both read it.
        binding = FragmentCardListDetailsBinding.bind(view)
        setupLayout()
        setup()
        setupObservers()
    }

    private fun setupLayout() {
        with(binding) {
            listItemRecyclerView.adapter = adapter
            listItemRecyclerView.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
            )
        }
    }

    private fun setupObservers() {
        with(cardDetailViewModel) {
            // Tied to viewLifecycleOwner, so these observers end with the view and are registered
            // again on the next onViewCreated.
            emptyCardsListEvent.observe(viewLifecycleOwner) {
                showEmptyCardsDialog(it)
            }

            navigateToDashBoard.observe(viewLifecycleOwner) {
                onNavigateToDashboard(it)
            }

            errorState.observe(viewLifecycleOwner) {
                showErrorDialog(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setup() {
        with(cardDetailViewModel) {
            arrayCards.observe(viewLifecycleOwner) {
                updateCardList(it)
            }

            loading.observe(viewLifecycleOwner) { it ->
                setRefreshing(it)
            }

            // Pull-to-refresh reruns the same fetch; the spinner is turned off by the loading
            // observer, not here.
            binding.swipeRefresh.setOnRefreshListener {
                getCardData()
            }
            getCardData()
        }
    }
}
