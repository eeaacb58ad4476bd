/*
 * Shows terms and conditions HTML in a WebView fed by a view model and, in enrollment mode, only
 * lets the user continue once they have scrolled to the bottom. onViewCreated starts
 * lifecycle-bound collectors on the view model's loading, error and content flows and attaches the
 * scroll listener. It then either loads HTML the view model already holds or asks it to fetch.
 * Scroll events set the shared scrollEnd flag, which the accept button reads to choose between
 * navigating onward and showing an alert. The showAccept argument decides both whether the
 * acceptance panel appears and how the close menu item navigates back.
 */
package com.brarario.feature.zelle.fragments

import androidx.lifecycle.lifecycleScope
import viewbinding.viewBinding
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.torrevio.TorreVio.Builder
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentZelleTermsAndConditionsBinding
import com.brarario.feature.zelle.network.TermsAndConditionsRepository
import com.brarario.feature.zelle.viewmodel.TermsAndConditionsViewModel
import kotlinx.coroutines.launch

class TermsAndConditionsFragment : BaseFragment( R.layout.fragment_zelle_terms_and_conditions)
{ override var titleResource: Int? = R.string.terms_and_conditions_title

    /**
     * Only ever changes from false to true in this class, so scrolling back up afterwards still
     * allows acceptance.
     */
    var scrollEnd: Boolean = false

    private val binding by viewBinding( FragmentZelleTermsAndConditionsBinding ::bind )

    /**
     * Handle the explicit return if accepting TCs.
     */
    private val args by navArgs<TermsAndConditionsFragmentArgs>()

    /**
     * Assigned in onViewCreated before setListeners runs; using it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    /**
     * Scoped to this fragment through ViewModelProvider, so the held termsAndConditions string
     * outlives view recreation and avoids refetching. The factory builds a
     * TermsAndConditionsViewModel whatever modelClass is requested, hence the unchecked cast.
     */
    private val termsAndConditionsViewModel: TermsAndConditionsViewModel by lazy {
        ViewModelProvider( this, object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create( modelClass: Class<T>): T {
                return TermsAndConditionsViewModel(TermsAndConditionsRepository()) as T
            }
        } ).get(TermsAndConditionsViewModel::class.java)
    }

    private fun handleError() {
        lifecycleScope.launch {
            // Collects only while the view is at least RESUMED. A null from getContentIfNotHandled
            // falls back to the generic loading-error string, so a dialog still appears for an
            // already-handled event.
            termsAndConditionsViewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                Builder(requireContext()).let { dialogBuilder ->
                    dialogBuilder.setTitle(R.string.alert_title_something_not_right)
                    dialogBuilder.message = getString(it.getContentIfNotHandled() ?: R.string.terms_and_conditions_loading_error)
                    dialogBuilder.addButton(R.string.alert_ok_button) { _, _ ->
                        // No-op
                    }
                    dialogBuilder.build().show(childFragmentManager, "terms-loading-error")
                }
            }
        }
    }

    private fun populateTermsAndConditions(){
        lifecycleScope.launch{
            // Each emitted HTML string replaces the WebView content, loaded with no base URL and
            // no history URL.
            termsAndConditionsViewModel.content
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED)
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED)
                    .collect {
                        binding.termsAndConditionsContent.loadDataWithBaseURL(
                            null,
                            it,
                            "text/html",
                            "UTF-8",
                            null)
                    }
            }
    }

    private fun setListeners() {

        // Every scroll re-checks the bottom using the new vertical offset.
        webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            calculateBottomReached(scrollY)
        }
        webView.setVerticalScrollBarEnabled(true)
        /**
         * The presence of the acceptance button depends on whether the app
         * is in Zelle enrollment mode.
         */
        if (args.showAccept) {
            binding.acceptancePanel.rightButtonOnClickListener = View.OnClickListener { _ ->
                calculateBottomReached(webView.scrollY)
                if (scrollEnd) {
                    navigateToDestination(R.id.action_mmz_new_enroll_termsAndConditionsFragment_to_mmz_new_enroll_selectMethodFragment)
                } else {
                    showAlertDialog()
                }
            }
        }
        else{
            binding.acceptancePanel.setVisibility( View.GONE )
        }

    }

    /**
     * contentHeight is scaled by scaleY and screen density to compare with pixel values. For
     * example, contentHeight 1000, scaleY 1 and density 2 give 2000; height 1200 plus
     * scrollBarSize 10 gives 1210. Any top of 790 or more then marks the end as reached.
     */
    private fun calculateBottomReached(top: Int) {
        val d = resources.displayMetrics.density
        val contentHeight = webView.contentHeight * webView.scaleY * d
        val bottomScreen = webView.height + webView.scrollBarSize
        if (top >= contentHeight - bottomScreen) {
            scrollEnd = true
        }
    }

    private fun showAlertDialog(){
        val dialogBuilder = Builder(requireContext())
        val title = getString(R.string.terms_and_conditions_title)
        dialogBuilder.title = title
        val message = getString( R.string.terms_conditions_contents )
        dialogBuilder.message = message
        val buttonText = getString(R.string.ok)
        dialogBuilder.addButtonText(buttonText){
            _,_ -> //No-op
        }
        dialogBuilder.build().show(childFragmentManager, "not-scrolled-error")
    }
    /**
     * Shows the loading spinner while data is loading, and hides it and shows the webView once loading has completed.
     */
    private fun showLoading(){
        // True shows the spinner and hides the WebView; false does the reverse, so exactly one of
        // the two is visible.
        lifecycleScope.launch {
            termsAndConditionsViewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
               if(it) {
                   binding.partialSpinner.visibility =  View.VISIBLE 
                   binding.termsAndConditionsContent.setVisibility( View.GONE)
               }
                else{
                   binding.partialSpinner.visibility =  View.GONE 
                   binding.termsAndConditionsContent.setVisibility( View.VISIBLE )
               }
            }
        }
    }
    /**
     * If the close menu item is selected return to zelle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.mmz_close_menu) {
            /**
             * From enrollment it's necessary to pop the return stack and this requires
             * extra handling.
             */
            if (args.showAccept) {
                // With inclusive false, mmzZelleFragment stays on the back stack and every
                // destination above it, including enrollment screens, is removed.
                Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, false)
            }
            else {
                // Outside enrollment, going back one destination is enough.
                Navigation.findNavController(requireView()).navigateUp()
            }
            // Returning true marks the close item as consumed so the superclass does not handle it
            // as well.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * T &C's are displayed in a rendered web-view.
         */
        webView = binding.termsAndConditionsContent
        webView.setVerticalScrollBarEnabled(true)
        // Collectors are launched before the content is requested below. Each collector starts
        // only once the view reaches RESUMED.
        showLoading()

        handleError()

        setListeners()

        populateTermsAndConditions()

        /**
         * Avoid fetching the content if it has already been received.
         */
        termsAndConditionsViewModel.termsAndConditions?.let {
            // Cached HTML is rendered directly. Otherwise fetchTermsAndConditions is called, and
            // its result arrives through the content collector started above.
            binding.termsAndConditionsContent.loadDataWithBaseURL(
                null,
                it,
                "text/html",
                "UTF-8",
                null)
        } ?: run {
            termsAndConditionsViewModel.fetchTermsAndConditions()
        }
    }
}
