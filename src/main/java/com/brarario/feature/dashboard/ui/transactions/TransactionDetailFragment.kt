/*
 * Shows the transaction held by the activity-shared DashboardViewModel as a summary header
 * followed by a list of property rows, and lets the user open merchant contact links or fetch a
 * transaction image. onViewCreated sets up the host app bar and then calls setupLayout, which
 * wires every observer. A non-null transactionDetails value builds a new adapter from
 * getTransactionDetails and generateItems. A row click or a pull-to-refresh calls
 * loadTransactionImage, and a non-null transactionImage then navigates to the image screen. Both
 * view models are activity-scoped, so their state outlives this fragment's view; that is why
 * setupLayout resets the image state first.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSCollapsingAppBar
import window.AppBarHostActivity
import app.viewmodel2.activityViewModelBuilder
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentDashboardTransactionDetailsBinding
import com.brarario.feature.dashboard.network.transactiondetail.TransactionDetailRepositoryImpl
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.ui.transactions.viewmodel.TransactionImageDownloadViewModel
import com.brarario.feature.dashboard.util.getAmountValue
import com.brarario.feature.dashboard.util.getIconResId
import com.brarario.feature.dashboard.util.openDeviceEmail
import com.brarario.feature.dashboard.util.openPhoneApp
import com.brarario.feature.dashboard.util.viewHolderType
import app.render.DateFormatUtils
import com.dalvenia.mobilebanking.digital.MainApplication
import app.torrevio.TorreVio
import java.util.ArrayList
import listitem.FTDSTransactionListItemViewHolder
import logging.externalLogger

class TransactionDetailFragment :
    DashboardBaseFragment(R.layout.fragment_dashboard_transaction_details) {

    private lateinit var binding: FragmentDashboardTransactionDetailsBinding
    /**
     * Null when the host is not an AppBarHostActivity; onViewCreated then skips the app bar setup.
     */
    private val activity by lazy { getActivity() as? AppBarHostActivity }

    // Shared with the hosting activity, built from its saved state
    private val dashboardViewModel by activityViewModelBuilder<DashboardViewModel> { savedStateHandle ->
        DashboardViewModel(
            savedStateHandle,
            (requireActivity().application as MainApplication).getDashboardProvider(),
            externalLogger(),
            requireContext().getSharedPreferences("userHasLoggedInBefore", Context.MODE_PRIVATE),
            ModuleProvider((requireActivity().application as AuthApplication).sessionCache)
        )
    }

    /**
     * Scoped to the activity, so an image loaded on an earlier visit can still be held here when
     * this fragment returns.
     */
    private val transactionImageDownloadViewModel by activityViewModelBuilder<TransactionImageDownloadViewModel> {
        TransactionImageDownloadViewModel(TransactionDetailRepositoryImpl())
    }

    /**
     * Ignored while the swipe spinner is showing, so a download in progress is not started again.
     */
    private val onItemClicked: (UnifiedTransactionProperties) -> Unit = {
        if (!binding.swipeRefresh.isRefreshing) {
            // Rows are matched by their label text against the localized strings. Any other row,
            // including the view-image row, falls to the else branch and downloads the image.
            when (it.item) {
                getString(R.string.website) -> {
                    handleWebUrl(it.value.orEmpty())
                }
                getString(R.string.email) -> {
                    openDeviceEmail(it.value)
                }
                getString(R.string.phone_number) -> {
                    openPhoneApp(it.value)
                }
                else -> {
                    // This inner `it` is the current Transaction, not the clicked row. A missing
                    // account number is sent as an empty string.
                    dashboardViewModel.transactionDetails.value?.let {
                        transactionImageDownloadViewModel.loadTransactionImage(
                            it,
                            dashboardViewModel.accountDetails?.accountDetails?.displayAccountNumber ?: ""
                        )
                    }
                }
            }
        }
    }

    private val recycleListener = RecyclerView.RecyclerListener { holder ->
        if (holder is TransactionDetailsViewHolder) {
            // Recycled detail holders are cleared before reuse.
            holder.clearView()
        }
    }

    private fun addItem(
        property: String,
        value: String?,
        items: MutableList<UnifiedTransactionProperties>,
        icon: Int = R.drawable.ic_chevron_forward,
        contact: Boolean = true
    ) {
        // Skips null values and the literal text "null" in any letter case. For example, "NULL"
        // adds no row, but an empty string still adds one.
        value?.let {
            if (!value.equals("null", true)) {
                items.add(
                    UnifiedTransactionProperties(
                        isContact = contact,
                        item = property,
                        value = value,
                        icon = icon
                    )
                )
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Its single button has an empty
     * handler.
     */
    private fun downloadImageError() {
        TorreVio.Builder(requireContext()).run {
            setTitle(R.string.cheque_image_error_title)
            setMessage(R.string.cheque_image_error_message)
            cancelable = false
            addButton(R.string.call_for_help_okay) { _, _ -> }
            build().show(childFragmentManager, DIALOG_ERROR)
        }
    }

    /**
     * Builds the rows in a fixed order: contact section, other-information section, then the
     * view-image row. Each part is added only when its own condition holds.
     */
    private fun generateItems(transaction: Transaction): ArrayList<UnifiedTransactionProperties> {
        val list = ArrayList<UnifiedTransactionProperties>()

        // Enriched section
        transaction.enrichedDetails?.run {
            // The header is added when at least one contact field is non-blank. Each row is then
            // still filtered by addItem on its own.
            val hasContactInfo =
                !phoneNumber.isNullOrBlank() || !email.isNullOrBlank() || !websiteUrl.isNullOrBlank()
            if (hasContactInfo) {
                list.add(
                    UnifiedTransactionProperties(
                        headerText = getString(R.string.merchant_contact_information)
                    )
                )
                addItem(getString(R.string.phone_number), phoneNumber, list, R.drawable.ic_phone_keypad)
                addItem(getString(R.string.email), email, list, R.drawable.ic_mail)
                addItem(getString(R.string.website), websiteUrl, list, R.drawable.ic_globe)
                // Appends an item with default values to close the contact section.
                list.add(UnifiedTransactionProperties())
            }
        }

        // Other info
        if (!transaction.transactionType.isNullOrBlank() || transaction.cardSwipeTimestamp != null || transaction.cycleDate != null) {
            list.add(
                UnifiedTransactionProperties(
                    headerText = getString(R.string.other_information)
                )
            )
            // Add Masked Card Number or Transaction Type
            if (transaction.maskedCardNumber.isNullOrBlank() || transaction.maskedCardNumber.equals("xnull", true)) {
                addItem(getString(R.string.transaction_transaction_type), transaction.transactionType, list, contact = false)
            } else {
                addItem(getString(R.string.transaction_card_number), transaction.maskedCardNumber, list, contact = false)
            }
            addItem(getString(R.string.category), transaction.enrichedDetails?.displayCategory, list, contact = false)
            // A missing timestamp stays null, so addItem drops the row instead of formatting it.
            addItem(getString(R.string.transaction_date), transaction.cardSwipeTimestamp?.let { DateFormatUtils.format(it) }, list, contact = false)
            addItem(getString(R.string.transaction_post_date), transaction.cycleDate?.let { DateFormatUtils.format(it) }, list, contact = false)
        }

        // View Image
        if (transaction.imageAvailable == true && dashboardViewModel.isViewImageEnable()) {
            list.add(
                UnifiedTransactionProperties(
                    headerText = getString(R.string.view_image),
                    icon = R.drawable.ic_camera_off_outline,
                    item = "6"
                )
            )
        }

        return list
    }

    /**
     * Returns null when the fragment has no context. Otherwise it picks a color from
     * viewHolderType for the account type: DEPOSIT uses the up color, WITHDRAW the error color,
     * and any other type the primary text color.
     */
    private fun getAmountColor(transaction: Transaction): ColorStateList? {
        return context?.let {
            val viewType =
                transaction.viewHolderType(dashboardViewModel.accountDetails?.accountDetails?.accountType)
            val colorId = when (viewType) {
                FTDSTransactionListItemViewHolder.Type.DEPOSIT ->
                    com.dalvenia.mobilebanking.digital.R.color.accounts_performance_up
                FTDSTransactionListItemViewHolder.Type.WITHDRAW ->
                    com.dalvenia.mobilebanking.digital.R.color.icon_error
                else ->
                    com.dalvenia.mobilebanking.digital.R.color.text_primary_day
            }
            ContextCompat.getColorStateList(it, colorId)
        }
    }

    private fun getTransactionDetails(transaction: Transaction): TransactionDetails {
        val sColor = getAmountColor(transaction)
        // The amount is computed for the account type, so the same transaction may show
        // differently on different account types.
        val amount = transaction.getAmountValue(dashboardViewModel.accountDetails?.accountDetails?.accountType)
        val description = transaction.status ?: ""
        val name = transaction.longDescription
        val enriched = transaction.enrichedDetails
        val merchantName = enriched?.merchantName
        // Street, then " \n", then city. A ", " is added only when street or city is non-blank,
        // then state, a space and zip. For example, street "S", city "C", state "ST" and zip "Z"
        // give "S \nC, ST Z". With no enriched details the result is "".
        val address = enriched?.let {
            buildString {
                append(it.street ?: "")
                append(" \n")
                append(it.city ?: "")
                if (!it.street.isNullOrBlank() || !it.city.isNullOrBlank()) {
                    append(", ")
                }
                append(it.state ?: "")
                append(" ")
                append(it.zipCode ?: "")
            }
        } ?: ""
        val imageUrl = enriched?.merchantLogoUrl
        val lat = enriched?.latitude
        val lng = enriched?.longitude
        // Falls back to 0 when the fragment has no context.
        val icon = context?.let { transaction.getIconResId(it) } ?: 0

        return TransactionDetails(
            price = amount,
            latitude = lat,
            longitude = lng,
            merchantName = merchantName ?: "",
            status = description,
            categoryIconResId = icon,
            description = name,
            merchantAddress = address,
            merchantLogoUrl = imageUrl ?: "",
            amountColor = sColor
        )
    }

    /**
     * Navigates only when an image is held, passing it under the "image" key.
     */
    private fun handleLoadImage() {
        transactionImageDownloadViewModel.transactionImage.value?.let {
            findNavController().navigate(
                R.id.action_transactionDetailFragment_to_transactionImageFragment,
                bundleOf("image" to it),
                null
            )
        }
    }

    /**
     * Asks for confirmation before leaving the app. If there is no context, run is skipped, the
     * result is null, and nothing is shown.
     */
    private fun handleWebUrl(value: String) {
        context?.let {
            TorreVio.Builder(it).run {
                title = getString(R.string.external_url_dialog_title)
                message = getString(R.string.external_url_dialog_message)
                cancelable = true
                // The positive button opens the value as a URI with ACTION_VIEW.
                addButton(R.string.external_url_dialog_positive_button) { _, dialog ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
                    dialog.dismiss()
                }
                // The negative button has an empty handler.
                addDestructiveButtonText(
                    getString(R.string.external_url_dialog_negative_button)
                ) { _, _ ->
                }
                build()
            }
        }.apply {
            // Shows the dialog built inside run, if one was built.
            this?.show(childFragmentManager, DIALOG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is replaced each time the view is created, so it always refers to the
        // current view.
        binding = FragmentDashboardTransactionDetailsBinding.bind(view)

        // The shared app bar is reset every time this screen appears. Back navigates up the nav
        // graph.
        activity?.appBar?.run {
            setExpanded(true)
            type = FTDSCollapsingAppBar.Type.STANDARD
            title = getString(R.string.transaction_details_title)
            toolbar?.setNavigationIcon(
                R.drawable.ic_back_arrow
            )
            toolbar?.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            centerIcon = null
        }

        setupLayout()
    }

    private fun setupLayout() {
        // Runs before the observers attach, because the transactionImage observer below navigates
        // on any non-null value it receives.
        transactionImageDownloadViewModel.resetDownloadImage()

        transactionImageDownloadViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        transactionImageDownloadViewModel.errorMessage.observe(viewLifecycleOwner) {
            // Shows the dialog only when getContentIfNotHandled returns content.
            if (it.getContentIfNotHandled() != null) {
                downloadImageError()
            }
        }

        // Pull-to-refresh does not reload the transaction. It only starts an image download, and
        // only when the transaction has one. Otherwise it stops the spinner at once.
        binding.swipeRefresh.setOnRefreshListener {
            val transaction = dashboardViewModel.transactionDetails.value
            if (transaction != null && transaction.imageAvailable == true) {
                dashboardViewModel.transactionDetails.value?.let {
                    transactionImageDownloadViewModel.loadTransactionImage(
                        it,
                        dashboardViewModel.accountDetails?.accountDetails?.displayAccountNumber ?: ""
                    )
                }
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // Each non-null emission builds a new adapter and layout manager. A null value leaves the
        // previous list in place.
        dashboardViewModel.transactionDetails.observe(viewLifecycleOwner) { transaction ->
            if (transaction != null) {
                binding.listItemRecyclerView.apply {
                    adapter =
                        TransactionDetailsRecyclerViewAdapter(
                            details = getTransactionDetails(transaction),
                            items = generateItems(transaction),
                            onItemClicked = onItemClicked
                        )

                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                    addRecyclerListener(recycleListener)
                }
            }
        }

        // Any image that arrives while the view is alive opens the image screen.
        transactionImageDownloadViewModel.transactionImage.observe(viewLifecycleOwner) {
            if (it != null) {
                handleLoadImage()
            }
        }
    }

    /**
     * Fragment-manager tags for the two dialogs.
     */
    private companion object {
        const val DIALOG = "DIALOG"
        const val DIALOG_ERROR = "DIALOG_ERROR"
    }
}
