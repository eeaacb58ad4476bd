/*
 * Hosts the move-money flow. The fragment owns a nested navigation graph, wires the activity's
 * toolbar back button and an exit menu, and on creation turns an incoming nav argument into a
 * deep-link request into that graph. Two fragment-scoped view models hold state: the transfer one
 * is reset on first creation, and both are told when the flow was entered through a feature link.
 * Every entry path ends in deeplinkToDestination, which flags the navigation view model and then
 * navigates with options that pop the nested graph.
 */
package com.brarario.feature.movemoney.fragments

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appbar.FTDSAppBarHost
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.viewmodel.MMNavigationViewModel
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import kotlinx.serialization.json.Json

internal class MMHostFragment : Fragment(MoveMoneyResources.layout.fragment_mm_host_fragment) {
    /**
     * Resolved on first use from the child fragment in this fragment's layout, so it must not be
     * read before the view exists.
     */
    private val navHost by lazy { provideNavHost() }
    private val navArgs: MMHostFragmentArgs by navArgs()

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this, ...), so they
     * survive configuration changes but not removal of the fragment.
     */
    private val transferAndPayGlobalViewModel by lazy { provideTransferAndPayGlobalViewModel() }
    private val navigationViewModel by lazy { provideNavigationViewModel() }
    private val menuProvider by lazy { provideMenuProvider() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A null state means first creation rather than recreation, and only then is the transfer
        // state cleared, so a rotation mid-flow keeps what the user entered.
        if (savedInstanceState == null) {
            transferAndPayGlobalViewModel.resetTransferState()
        }

        configureAppBar()

        // Arguments are checked in priority order, and the first two branches return after
        // navigating, so only one of them runs and the arguments checked after it are ignored.
        navArgs.moveMoneyTransferDTO?.let { encodedData ->
            transferAndPayGlobalViewModel.setFeatureLinked(isFeatureLinked = true)
            // ignoreUnknownKeys lets the payload carry fields this DTO does not declare; a payload
            // that does not match the DTO still makes decodeFromString throw.
            val currentJson = Json { ignoreUnknownKeys = true }

            handleNavArgs(
                currentJson.decodeFromString(MoveMoneyTransferDTO.serializer(), encodedData.base64Decode()),
            )
            return
        }

        navArgs.curatedAccountInfo?.let { encodedData ->
            transferAndPayGlobalViewModel.setFeatureLinked(isFeatureLinked = true)
            handleViewActivityDeeplink(encodedData)
            return
        }

        // This branch does not return, so the add-payee and add-external checks below still run
        // after it.
        navArgs.myAdvanceDTO?.let { myAdvanceDTOBase64 ->
            transferAndPayGlobalViewModel.setFeatureLinked(isFeatureLinked = true)
            handleMyAdvanceFeatureLink(myAdvanceDTOBase64)
        }

        if (navArgs.addPayeeDestination != null) {
            transferAndPayGlobalViewModel.setFeatureLinked(isFeatureLinked = true)
            handleAddPayeeFeatureLink()
        }

        if (navArgs.addExternalDestination != null) {
            transferAndPayGlobalViewModel.setFeatureLinked(isFeatureLinked = true)
            handleAddExternalFeatureLink()
        }
    }

    override fun onDestroyView() {
        // The provider is removed from the activity before the view is torn down; reading the lazy
        // property here creates it if nothing used it earlier.
        requireActivity().removeMenuProvider(menuProvider)

        super.onDestroyView()
    }

    companion object {
        /**
         * The factory ignores modelClass and returns a new TransferAndPayGlobalViewModel;
         * ViewModelProvider calls it only when this fragment's store has no instance yet.
         */
        private fun MMHostFragment.provideTransferAndPayGlobalViewModel() =
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = TransferAndPayGlobalViewModel() as T
                },
            ).get(TransferAndPayGlobalViewModel::class.java)

        private fun MMHostFragment.provideNavHost() =
            (childFragmentManager.findFragmentById(MoveMoneyResources.id.mm_open_nav_host) as NavHostFragment).navController

        private fun MMHostFragment.provideNavigationViewModel() =
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = MMNavigationViewModel() as T
                },
            ).get(MMNavigationViewModel::class.java)

        /**
         * Inside the nested graph, back moves up one destination. On the dashboard,
         * findNavController() returns the outer controller that holds this fragment rather than
         * navHost, and that controller closes move money.
         */
        private fun MMHostFragment.onNavigationClick(view: View) {
            if (navHost.currentDestination?.id != MoveMoneyResources.id.mmDashboardFragment) {
                navHost.navigateUp()
            } else {
                findNavController()
                    .navigate(MoveMoneyResources.id.close_mm_navigation, null, null)
            }
        }

        private fun MMHostFragment.provideMenuProvider() =
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(MoveMoneyResources.menu.mm_exit_button_menu_item, menu)
                }

                // Returns true only for the exit item, so any other item is left for other menu
                // providers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    if (menuItem.itemId == MoveMoneyResources.id.mmExitFlow) {
                        this@provideMenuProvider
                            .findNavController()
                            .navigate(MoveMoneyResources.id.close_mm_navigation, null, null)
                        true
                    } else {
                        false
                    }

                override fun onPrepareMenu(menu: Menu) {
                    // Every item icon that exists is tinted with the same color resource each time
                    // the menu is prepared.
                    for (item in menu) {
                        item.icon?.setTint(ContextCompat.getColor(requireContext(), 2131101473))
                    }
                }
            }
    }

    private fun configureAppBar() {
        (requireActivity() as FTDSAppBarHost).appBar.binding.toolbar.setNavigationOnClickListener { view ->
            onNavigationClick(view)
        }
    }

    /**
     * Popping up to the nested graph inclusively clears what the flow had shown, so the linked
     * destination replaces it rather than stacking on top.
     */
    private fun deeplinkToDestination(request: NavDeepLinkRequest) {
        val transferAndPayNavGraph = MoveMoneyResources.id.mm_move_money_navigation
        val animOptions =
            NavOptions
                .Builder()
                .setLaunchSingleTop(false)
                .setPopUpTo(transferAndPayNavGraph, true)
                .setEnterAnim(2130772037)
                .setExitAnim(2130772038)
                .setPopEnterAnim(2130772038)
                .setPopExitAnim(2130772032)
                .build()

        // The flag is set before navigation starts, so it is already in place when the destination
        // is reached.
        navigationViewModel.setIsFeatureLinked(linked = true)
        navHost.navigate(request, animOptions)
    }

    /**
     * Maps the decoded DTO to a deep-link URI string by subtype, and does nothing if the DTO or
     * its mmTransferDTO is null. For example, WithSource with type PAYMENT and sourceID 42 gives
     * the payment path's selectDestination entry, with sourceAccountId=42 and the type's string
     * form as transactionType.
     */
    private fun handleNavArgs(moveMoneyTransferDTO: MoveMoneyTransferDTO?) {
        var directionsToDeeplink: String? = null

        moveMoneyTransferDTO?.mmTransferDTO?.let { mmTransferDTO ->
            when (mmTransferDTO) {
                is MMTransferDTO.WithDestination -> {
                    // PAYMENT and AUTOMATIC_PAYMENT share the payment path segment; every other
                    // type falls to transfer.
                    val paymentNavIdString =
                        if (mmTransferDTO.transactionType == QuickActionTransactionType.PAYMENT ||
                            mmTransferDTO.transactionType == QuickActionTransactionType.AUTOMATIC_PAYMENT
                        ) {
                            "payment"
                        } else {
                            "transfer"
                        }

                    // A known destination sends the user to pick a source; the WithSource branch
                    // below is its mirror.
                    directionsToDeeplink =
                        "https://www.banking.example/mobile/movemoney/$paymentNavIdString/selectSource?destinationAccountId=" +
                        "${mmTransferDTO.destinationID}&transactionType=${mmTransferDTO.transactionType}"
                }
                is MMTransferDTO.WithSource -> {
                    val paymentNavIdString =
                        if (mmTransferDTO.transactionType == QuickActionTransactionType.PAYMENT ||
                            mmTransferDTO.transactionType == QuickActionTransactionType.AUTOMATIC_PAYMENT
                        ) {
                            "payment"
                        } else {
                            "transfer"
                        }

                    directionsToDeeplink =
                        "https://www.banking.example/mobile/movemoney/$paymentNavIdString/selectDestination?sourceAccountId=" +
                        "${mmTransferDTO.sourceID}&transactionType=${mmTransferDTO.transactionType}"
                }
                is MMTransferDTO.WithNeither -> {
                    // Here only PAYMENT selects the payment path, so AUTOMATIC_PAYMENT goes to the
                    // transfer entry, unlike the two branches above.
                    directionsToDeeplink =
                        if (mmTransferDTO.transactionType == QuickActionTransactionType.PAYMENT) {
                            "https://www.banking.example/mobile/movemoney/payment?transactionType=" +
                                "${mmTransferDTO.transactionType}"
                        } else {
                            "https://www.banking.example/mobile/movemoney/transfer?transactionType=" +
                                "${mmTransferDTO.transactionType}"
                        }
                }
                is MMTransferDTO.WithBoth -> {
                    // With both accounts known, the user skips both pickers and goes straight to
                    // transaction settings, with source, destination and type all in the query.
                    directionsToDeeplink =
                        "https://www.banking.example/mobile/movemoney/transactionSettings?sourceAccountId=" +
                        "${mmTransferDTO.sourceID}&destinationAccountId=${mmTransferDTO.destinationID}" +
                        "&transactionType=${mmTransferDTO.transactionType}"
                }
            }

            // Navigates only once a branch has set the string.
            directionsToDeeplink?.let { valueToSet ->
                val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(valueToSet)).build()

                deeplinkToDestination(request)
            }
        }
    }

    /**
     * The encoded argument is placed in the query as it is, without decoding, so the destination
     * receives the same string this fragment got.
     */
    private fun handleViewActivityDeeplink(curatedAccountInfo: String) {
        val request =
            NavDeepLinkRequest
                .Builder
                .fromUri(
                    "https://www.banking.example/mobile/main_tab/move_money/view_activity?curatedAccountInfo=$curatedAccountInfo".toUri(),
                ).build()

        deeplinkToDestination(request)
    }

    private fun handleMyAdvanceFeatureLink(myAdvanceDTO: String) {
        val request =
            NavDeepLinkRequest
                .Builder
                .fromUri(
                    "https://www.banking.example/mobile/movemoney/transactionSettings?myAdvanceDTO=$myAdvanceDTO".toUri(),
                ).build()

        deeplinkToDestination(request)
    }

    /**
     * The two add flows take no data from their arguments; only a non-null argument triggers them.
     */
    private fun handleAddPayeeFeatureLink() {
        val request =
            NavDeepLinkRequest
                .Builder
                .fromUri("https://www.banking.example/mobile/movemoney/manage/payees/addPayee".toUri())
                .build()

        deeplinkToDestination(request)
    }

    private fun handleAddExternalFeatureLink() {
        val request =
            NavDeepLinkRequest
                .Builder
                .fromUri("https://www.banking.example/mobile/movemoney/manage/externalAccounts/addExternalAccount".toUri())
                .build()

        deeplinkToDestination(request)
    }
}
