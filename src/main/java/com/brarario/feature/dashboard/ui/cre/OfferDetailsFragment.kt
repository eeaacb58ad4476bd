/*
 * Shows one CRE offer: a title in the host app bar, a list of description sections, up to three
 * offer action buttons and a notices-and-disclosures button. A local factory builds the view model
 * from the navigation argument and a repository. The fragment then reads the offer, the disclosure
 * link and the label from it, and observes its flows. Tapping the disclosures button asks the view
 * model to fetch. The disclosures text that comes back either opens the link as a PDF document or
 * is shown in a bottom sheet. A separate PDF stream response is written to a file and opened in a
 * viewer, and failures show an error toast.
 */
package com.brarario.feature.dashboard.ui.cre

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.FTDSCollapsingAppBar
import app.torrevio.TorreVio
import viewbinding.viewBinding
import com.dalvenia.mobilebanking.ftbcore.extensions.createPdf
import com.dalvenia.mobilebanking.ftbcore.extensions.openPdf
import com.dalvenia.mobilebanking.ftbcore.extensions.openPdfFromUri
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.cre.model.offers.CREOfferAction
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes
import com.brarario.core.marketing.utils.model.ActionButtonType
import com.brarario.core.network.NetworkApplication
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.analytics.DashboardAnalyticAction
import com.brarario.feature.dashboard.analytics.DashboardAnalyticKey
import com.brarario.feature.dashboard.analytics.DashboardAnalyticState
import com.brarario.feature.dashboard.databinding.FragmentOfferDetailsBinding
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.util.Environment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import review.ReviewViewModelProvider
import toast.FTDSToast
import window.AppBarHostActivity

class OfferDetailsFragment : DashboardBaseFragment(R.layout.fragment_offer_details) {
    private val args: OfferDetailsFragmentArgs by navArgs()
    /**
     * Lazy, so the factory first runs when something reads the view model, after the arguments and
     * the activity exist. The factory always returns an OfferDetailsViewModel cast to T. The `as?`
     * cast gives a null offer for any non-Standard attributes, which leaves the title null and the
     * section and action lists empty.
     */
    private val viewModel: OfferDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            object: ViewModelProvider.Factory {
                override fun <T: ViewModel> create(modelClass: Class<T>): T {
                    return OfferDetailsViewModel(
                        dataSource = OfferRepository(
                            environment = Environment(requireActivity().application as NetworkApplication),
                        ),
                        offer = args.creOfferAttributes as? CREOfferAttributes.Standard
                    ) as T
                }
            }
        )[OfferDetailsViewModel::class.java]
    }
    private val binding: FragmentOfferDetailsBinding by viewBinding(FragmentOfferDetailsBinding::bind)
    /**
     * Null when the hosting activity is not an AppBarHostActivity, and then configureAppBar
     * changes nothing.
     */
    private val appBarHost: AppBarHostActivity? by lazy { activity as? AppBarHostActivity }
    private val navController: NavController by lazy { findNavController() }
    private val analyticState: DashboardAnalyticState = DashboardAnalyticState.CRE_OFFER_DETAILS
    /**
     * Goes through viewModel on every read, so tracking analytics is enough to create the view
     * model.
     */
    private val analytics: AnalyticsProviding
        get() = viewModel.analytics

    /**
     * Builds a new cancelable dialog on each call. The first button has an empty action. The
     * second starts an ACTION_VIEW intent for the fixed search address and then dismisses the
     * dialog.
     */
    private fun playStoreDialog(): TorreVio {
        return TorreVio.Builder(requireContext())
            .apply {
                isCancelable = true
                title = getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_title)
                message = getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_body)
                addButtonText(
                    getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_ok),
                    action = { _, _ -> }
                )
                addButtonText(
                    getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_cancel)
                ) { _, dialog ->
                    requireContext().startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = "http://play.google.com/store/search?q=pdf&c=apps".toUri()
                        }
                    )
                    dialog.dismiss()
                }
            }.build()
    }

    /**
     * Runs in the fragment's lifecycleScope. The dialog and a callback go to openPdfFromUri. When
     * the intent is handled, the callback reports a significant action to the activity's review
     * view model, and it is skipped if the activity is not a ReviewViewModelProvider.
     */
    private fun openDocumentFromUrl(
        url: String
    ) = lifecycleScope.launch {
        url.toUri()?.let { uri ->
            uri.openPdfFromUri(
                dialogFragment = playStoreDialog(),
                context = requireContext(),
                intentHandledCallback = {
                    (requireActivity() as? ReviewViewModelProvider)
                        ?.viewModel
                        ?.onSignificantAction()
                }
            )
        } ?: run {
            FTDSToast.Builder(requireContext()).apply {
                labelText = "Error"
                duration = 4000
            }.build().show()
        }
    }

    /**
     * Writes the response stream to a file named after the disclosure link. A missing link, or any
     * exception thrown while creating the file, leaves pdfFile null and shows the error toast.
     */
    private fun parsePdfData(
        pdf: PdfUrlModel
    ) = lifecycleScope.launch {
        val pdfFile = try {
            viewModel.noticesDisclosuresLink?.let { link ->
                pdf.stream.createPdf(
                    context = requireContext(),
                    fileName = link
                )
            }
        } catch (e: Exception) {
            null
        }

        pdfFile?.let {
            // Matches playStoreDialog, except that the first button here dismisses the dialog.
            val playDialog = TorreVio.Builder(requireContext()).apply {
                isCancelable = true
                title = getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_title)
                message = getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_body)

                addButtonText(
                    getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_ok),
                    action = { _, dialog -> dialog.dismiss() }
                )

                addButtonText(
                    getString(R.string.dashboard_offer_details_action_pdf_download_warning_play_store_alert_cancel)
                ) { _, dialog ->
                    requireContext().startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = "http://play.google.com/store/search?q=pdf&c=apps".toUri()
                        }
                    )
                    dialog.dismiss()
                }
            }.build()

            pdfFile.openPdf(
                context = requireContext(),
                dialogFragment = playDialog,
                intentHandledCallback = {
                    (requireActivity() as ReviewViewModelProvider)
                        .viewModel
                        .onSignificantAction()
                }
            )
        } ?: run{
            FTDSToast.Builder(requireContext()).apply {
                labelText = "Error downloading pdf."
                duration = (4000)
            }.build().show()
        }
    }

    /**
     * Both collectors run only while the view is at least RESUMED. Content that
     * getContentIfNotHandled returns as null is skipped, so resuming does not repeat an already
     * handled response or error.
     */
    private fun configureObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openPdfUrlResponse
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    val data = it.getContentIfNotHandled() ?: return@collect
                    parsePdfData(data)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openPdfUrlError
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    it.getContentIfNotHandled()?.let {
                        FTDSToast.Builder(requireContext()).apply {
                            labelText = "Error downloading document"
                            duration = (4000)
                        }.build().show()
                    }
                }
        }
    }

    private fun configureAppBar() {
        val offer = viewModel.offer
        // Null when there is no Standard offer, which leaves the app bar without a title.
        val title = offer?.title

        appBarHost?.appBar?.let { appBar ->
            appBar.setExpanded(true)
            appBar.title = title
            appBar.type = FTDSCollapsingAppBar.Type.STANDARD

            appBar.toolbar?.setNavigationIcon(R.drawable.navigation_ic_arrow_back)
            // The screen-closed event is tracked after navigateUp, and it is tracked only for this
            // toolbar button.
            appBar.toolbar?.setNavigationOnClickListener {
                findNavController().navigateUp()
                analytics.track(DashboardAnalyticAction.SCREEN_CLOSED, analyticState)
            }
        }
    }

    private fun collectDisclosures() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on every resume, and collectLatest cancels the work for an older
            // value when a newer one arrives. For example, text containing "%PDF" opens the stored
            // link as a document, while plain text such as "Terms apply" is passed as the argument
            // of the bottom-sheet navigation.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.disclosures.collectLatest { disclosures ->
                    // PDF content is opened as a document from its link, anything else is shown in the bottom sheet
                    if (disclosures.contains("%PDF")) {
                        viewModel.noticesDisclosuresLink?.let { openDocumentFromUrl(it) }
                    } else {
                        val action = OfferDetailsFragmentDirections.actionOfferDetailsFragmentToDisclosuresBottomSheet(disclosures)
                        navController.navigate(action)
                    }
                }
            }
        }
    }

    private fun populateUi() {
        // Started before the list and buttons are set up, but it only collects once the view
        // reaches RESUMED.
        collectDisclosures()

        val offer = viewModel.offer
        val adapter = OfferDetailsRecyclerViewAdapter(offer?.descriptionSections ?: emptyList())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            this.adapter = adapter
        }

        setupActionButtons()
    }

    private fun setupActionButtons() {
        val offer = viewModel.offer

        // Create buttons from CRE actions
        val allActions = offer?.actions ?: emptyList()
        // Keyed by button type, so a later action replaces an earlier one of the same type. With
        // two PRIMARY actions labelled "A" and "B", the primary button shows "B". Its click
        // listener also ends up as B's, because createButton wires each UrlLink as it goes.
        val buttons: Map<ActionButtonType, Button> = mutableMapOf<ActionButtonType, Button>().apply {
            allActions.forEach { action ->
                val button = createButton(action)
                this[action.buttonType] = button
            }
        }

        // Text is set first, then visibility and margins, which depend on which button types
        // exist.
        updateButtonText(buttons)
        updateButtonVisibility(buttons)
        setupNoticesDisclosuresButton()
    }

    /**
     * Only types present in the map get new text, and the other layout buttons keep their text
     * from the layout.
     */
    private fun updateButtonText(buttons: Map<ActionButtonType, Button>) {
        buttons.forEach { (buttonType, button) ->
            when (buttonType) {
                ActionButtonType.PRIMARY -> binding.primaryButton.text = button.text
                ActionButtonType.SECONDARY -> binding.secondaryButton.text = button.text
                ActionButtonType.TERTIARY -> binding.tertiaryButton.text = button.text
            }
        }
    }

    /**
     * Driven by the types present. Without a secondary type, secondary is INVISIBLE (keeps its
     * space); without a tertiary type, tertiary is removed.
     */
    private fun updateButtonVisibility(buttons: Map<ActionButtonType, Button>) {
        binding.secondaryButton.visibility = if (buttons.containsKey(ActionButtonType.SECONDARY)) View.VISIBLE else View.INVISIBLE
        binding.tertiaryButton.visibility = if (buttons.containsKey(ActionButtonType.TERTIARY)) View.VISIBLE else View.GONE
        val primaryButtonParams = binding.primaryButton.layoutParams as LinearLayout.LayoutParams
        val secondaryButtonParams = binding.secondaryButton.layoutParams as LinearLayout.LayoutParams
        // With no secondary button, the margins between the primary and secondary slots are
        // zeroed.
        if (binding.secondaryButton.visibility == View.INVISIBLE) {
            primaryButtonParams.marginStart = 0
            secondaryButtonParams.marginStart = 0
            secondaryButtonParams.marginEnd = 0
        }
        if (binding.tertiaryButton.visibility == View.GONE) {
            // This removal expects tertiaryButton to be a direct child of the binding root. It
            // happens once per view, because a recreated view brings a new binding.
            binding.root.removeView(binding.tertiaryButton)
            secondaryButtonParams.marginStart = 0
        }

    }

    /**
     * The returned button is never shown, and only its text is read by updateButtonText. A UrlLink
     * wires the matching layout button here, and other action types get no click listener.
     */
    private fun createButton(action: CREOfferAction): Button {
        val button = Button(requireContext())
        button.text = action.label

        if (action is CREOfferAction.UrlLink) {
            setupUrlLinkButton(action, action.buttonType)
        }
        return button
    }

    private fun setupUrlLinkButton(action: CREOfferAction.UrlLink, position: ActionButtonType) {
        // The link value is parsed once at setup, not on each click.
        val uri = action.value.toUri()
        val button = when (position) {
            ActionButtonType.PRIMARY -> binding.primaryButton
            ActionButtonType.SECONDARY -> binding.secondaryButton
            ActionButtonType.TERTIARY -> binding.tertiaryButton
        }

        // Tracks the action label as the CTA, then opens the link with ACTION_VIEW and records
        // that a browser was launched.
        button.setOnClickListener {
            analytics.track(
                DashboardAnalyticAction.CRE_OFFER_CTA_CLICKED,
                analyticState,
                AnalyticsContextData(mapOf(DashboardAnalyticKey.CRE_OFFER_CTA to action.label))
            )

            val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
            startActivity(intent)
            viewModel.didLaunchBrowser = true
        }
    }

    private fun setupNoticesDisclosuresButton() {
        val button = binding.noticesDisclosuresButton
        // The label is also sent as the CTA value in analytics when the button is tapped.
        button.text = viewModel.noticesDisclosuresLabel

        button.setOnClickListener {
            // With no link, nothing is fetched, but the tap is still tracked.
            viewModel.noticesDisclosuresLink?.let { viewModel.fetchDisclosures(it) }

            analytics.track(
                DashboardAnalyticAction.CRE_OFFER_CTA_CLICKED,
                analyticState,
                AnalyticsContextData(mapOf(DashboardAnalyticKey.CRE_OFFER_CTA to viewModel.noticesDisclosuresLabel))
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Order: app bar first, then the list and buttons, then the PDF response and error
        // observers.
        configureAppBar()
        populateUi()
        configureObservers()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including a return from a launched browser.
        analytics.track(analyticState)
    }

    override fun onPause() {
        // Clears the browser-launched flag before the pause reaches the superclass.
        if (viewModel.didLaunchBrowser) {
            viewModel.didLaunchBrowser = false
        }
        super.onPause()
    }
}
