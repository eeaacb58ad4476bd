/*
 * Lets the user search payees by typed text and then pick a result or add the typed text as a
 * custom payee. Each text edit, and the enter key, passes the text to
 * searchPayeesAndUpdateItemViews on a view model scoped to the add-payee search navigation graph.
 * The fragment observes that model's results, search term, loading state, app bar info and
 * navigation destination, and redraws the list, the custom payee card and the spinner. Result
 * cards and the custom card both pass their payee through one listener into selectedPayee.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.PayeesSearchRecyclerViewAdapter
import com.brarario.feature.movemoney.databinding.FragmentMmPayeeSearchBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.repository.GlobalPayeeInteractor
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import viewbinding.viewBinding

class PayeeSearchFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_payee_search) {

    /**
     * Scoped to the mm_add_payee_search_navigation graph, so any fragment in that graph shares
     * this instance while the graph is on the back stack; the factory below builds it on first
     * access.
     */
    private val payeeSearchViewModel: PayeeSearchViewModel by navGraphViewModels(R.id.mm_add_payee_search_navigation) { createViewModelFactory() }
    private val binding by viewBinding(FragmentMmPayeeSearchBinding::bind)
    /**
     * Assigned only in setupPayeeRecyclerView, which returns early without a context, so that
     * setup must succeed before the first non-empty result list arrives.
     */
    private lateinit var payeesAdapter: PayeesSearchRecyclerViewAdapter

    /**
     * Copy of the view model's last observed search term; it supplies the custom card's title and
     * the name of the Payee built when that card is tapped.
     */
    private var searchTerm: String? = null

    /**
     * Passed to the adapter and used by the custom card, so both kinds of selection reach the view
     * model in the same way.
     */
    private val cardClickedListener = { selectedPayee: Payee ->
        payeeSearchViewModel.selectedPayee(selectedPayee)
    }

    override fun setObserveForAppBarInfo() {
        // Null emissions are ignored, so the app bar keeps its last setup.
        payeeSearchViewModel.appBarInfo.observe(viewLifecycleOwner) { newAppBarInfo ->
            newAppBarInfo?.let { appBarInfo -> setupAppBar(appBarInfo) }
        }
    }

    private fun setObserveForPayeeDataHolders() {
        payeeSearchViewModel.payeeDataHolders.observe(viewLifecycleOwner) { newPayeeDataHolders ->
            if (newPayeeDataHolders.isNullOrEmpty()) {
                binding.suggestedMatchesHeader.visibility = View.GONE
                binding.payeeSearchRecycler.visibility = View.GONE
                // Returning here only hides the views; the adapter keeps its previous data until
                // the next non-empty list.
                return@observe
            } else if (newPayeeDataHolders.size == 1 && newPayeeDataHolders[0].payee.name
                            .equals(payeeSearchViewModel.payeeSearchTerm.value, true)
            ) {
                updateCustomPayee(false)
            }
            binding.suggestedMatchesHeader.visibility = View.VISIBLE
            binding.payeeSearchRecycler.visibility = View.VISIBLE
            payeesAdapter.dataHolders = newPayeeDataHolders
        }
    }

    private fun setObserveForNavigationDestination() {
        payeeSearchViewModel.navigationDestination.observe(viewLifecycleOwner) { newNavigationDest ->
            newNavigationDest?.let {
                navigateToDestination(newNavigationDest)
            }
        }
    }

    private fun setObserveForSearchTerm() {
        // Both this observer and the results observer toggle the custom card, so whichever emits
        // last decides its visibility.
        payeeSearchViewModel.payeeSearchTerm.observe(viewLifecycleOwner) { newSearchTerm ->
            searchTerm = newSearchTerm
            // Don't show the custom button if the search is empty
            updateCustomPayee(!newSearchTerm.isNullOrBlank())
        }
    }

    private fun setObserveForPayeeLoading() {
        payeeSearchViewModel.loading.observe(viewLifecycleOwner) { state ->
            val loadingState = state!!
            binding.payeeSearchLoadingSpinner.spinnerText = loadingState.textID.toString(context)
            binding.payeeSearchLoadingSpinner.spinnerContentDescription = loadingState.contentDescription.toString(context)

            if (loadingState.visible) {
                binding.payeeSearchLoadingSpinner.visibility = View.VISIBLE
                binding.payeeSearchLoadingSpinner.announceForAccessibility(
                        binding.payeeSearchLoadingSpinner.spinnerContentDescription
                )
            } else {
                binding.payeeSearchLoadingSpinner.visibility = View.GONE
                binding.payeeSearchLoadingSpinner.announceForAccessibility(
                        loadingState.completedContentDescription.toString(context)
                )
                // After loading completes, refresh the search results
                payeeSearchViewModel.refreshSearch()
            }
        }
    }

    private fun setOnClickListenerForButtonClearPayeeSearch() {
        binding.clearPayeeSearchText.setOnClickListener {
            // Clearing the text also fires the text watcher, which hides the clear button,
            // restores the search icon, hides the custom card and searches with an empty string
            // before clearSearchTerm resets the view model's term.
            binding.searchPayees.editText?.text?.clear()
            payeeSearchViewModel.clearSearchTerm()
        }
    }

    private fun setOnClickListenerForCustomPayeeCard() {
        binding.customPayeeCard.payeeRootView.setOnClickListener {
            // The new payee carries only the current search term as its name.
            cardClickedListener(
                    Payee(name = searchTerm)
            )
        }
    }

    private fun setOnKeyListenerForSearchPayee() {
        binding.searchPayees.editText?.setOnKeyListener { view, keyCode, event ->
            // If the event is a key-up event on the "enter" button
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                //Remove focus from the search field
                binding.searchPayees.editText?.clearFocus()
                //search with the entered text
                payeeSearchViewModel.searchPayeesAndUpdateItemViews(binding.searchPayees.editText?.text.toString())

                //then hide keyboard
                val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the window token of the view that received the key event.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun setTextWatcherForSearchPayee() {
        binding.searchPayees.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank here, but it is still sent to the search
                // below.
                if (s.isNullOrBlank()) {
                    binding.clearPayeeSearchText.visibility = View.GONE
                    binding.searchPayees.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_search_24,
                            0
                    )

                    updateCustomPayee(false)
                } else {
                    // Swaps the icon only on the change from empty to non-empty text, not on every
                    // keystroke.
                    if (binding.clearPayeeSearchText.visibility == View.GONE) {
                        binding.clearPayeeSearchText.visibility = View.VISIBLE
                        binding.searchPayees.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.clear_search_btn_secondary_default_24,
                                0
                        )
                    }
                }

                // Runs after every edit, including clearing, so enter repeats a search for text
                // that was already searched.
                payeeSearchViewModel.searchPayeesAndUpdateItemViews(s.toString())
            }
        })
    }

    private fun setupPayeeRecyclerView() {
        val recycler = binding.payeeSearchRecycler
        val layoutParams = recycler.layoutParams
        // Without a context the whole setup is skipped, including creating the adapter.
        val c = context ?: return
        // Size the list to the screen width minus the side margins
        val marginStart = c.resources.getDimension(R.dimen.common_margin_horizontal_spacing)
        val marginEnd = c.resources.getDimension(R.dimen.common_vertical_item_padding)
        // The two float margins are added before truncating to Int: a 1080 px wide screen with
        // margins of 48.0 and 24.0 gives a width of 1080 - 72 = 1008; the height is set to the
        // full screen height.
        layoutParams.width = c.resources.displayMetrics.widthPixels - (marginStart + marginEnd).toInt()
        layoutParams.height = c.resources.displayMetrics.heightPixels
        recycler.layoutParams = layoutParams
        recycler.layoutManager = LinearLayoutManager(activity)
        payeesAdapter = PayeesSearchRecyclerViewAdapter(cardClickedListener)
        binding.payeeSearchRecycler.adapter = payeesAdapter
    }

    private fun updateCustomPayee(isVisible: Boolean) {
        // The title is rebuilt from searchTerm even when the card is hidden, so it shows the
        // latest term whenever it reappears.
        binding.customPayeeLayout.isVisible = isVisible
        binding.customPayeeCard.payeeNameTextView.text = StringResource(
                R.string.add_custom_payee_title,
                searchTerm
        ).toString(context)
        binding.customPayeeCard.payeeIcon.setImageResource(
                R.drawable.fitb_logo_payee_ic
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler must be set up first because the results observer writes to the lateinit
        // adapter.
        setupPayeeRecyclerView()
        setObserveForPayeeDataHolders()
        setObserveForNavigationDestination()
        setObserveForSearchTerm()
        setObserveForPayeeLoading()
        setOnClickListenerForButtonClearPayeeSearch()
        setOnClickListenerForCustomPayeeCard()
        setOnKeyListenerForSearchPayee()
        setTextWatcherForSearchPayee()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Called every time the view is recreated, including the first time, since
        // onViewStateRestored runs after onViewCreated even with a null bundle.
        payeeSearchViewModel.prepare()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Runs lazily on first access to the view model, which happens while the view is
                // being created; the cast requires the application to be an AuthApplication.
                val application = requireActivity().application as AuthApplication
                val payeeRepository = PayeeRepository()
                val applicationContext = application.applicationContext
                val networkErrorReader = NetworkErrorReader(applicationContext)
                val errorMessageResolver =
                    ErrorMessageResolver(CoroutineScope(Dispatchers.IO + SupervisorJob()), networkErrorReader)
                val payeeInteractor = GlobalPayeeInteractor(errorMessageResolver, payeeRepository)
                // The cast is unchecked because the factory ignores modelClass and always returns
                // a PayeeSearchViewModel.
                @Suppress("UNCHECKED_CAST")
                return PayeeSearchViewModel(payeeInteractor) as T
            }
        }
    }
}
