/*
 * Shows the payee address the user entered beside a recommended address and lets the user accept
 * the recommendation or cancel. The fragment holds no data of its own. It observes a
 * PayeeModifyViewModel that is shared across the payee-modify navigation graph, so data set by
 * earlier screens reaches it through LiveData observers registered in onViewCreated. Confirming
 * writes the recommended address back into that view model, reruns verification and pops this
 * screen. Cancelling clears the confirmation data and pops.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.contentDescriptionForAddress
import com.brarario.feature.movemoney.databinding.AlertMmConfirmAddressBinding
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.model.payee.PayeeAddress
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.repository.ModifyPayeeInteractor
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeModifyViewModel
import app.torrevio.TorreVio as AppDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import viewbinding.viewBinding

class ConfirmAddressFragment : MoveMoneyBaseFragment(MoveMoneyResources.layout.alert_mm_confirm_address), ConfirmCancellable {

    /**
     * The view model is scoped to the navigation graph, so every screen in the flow gets the same
     * instance. The factory runs only when the graph has no instance yet.
     */
    private  val payeeModifyViewModel : PayeeModifyViewModel by navGraphViewModels<PayeeModifyViewModel>(
        MoveMoneyResources.id.mm_payee_modify_navigation
    ) { createPayeeModifyViewModelFactory() }

    private val binding by viewBinding(AlertMmConfirmAddressBinding::bind)

    private var cancelDialog: AppDialog? = null

    /**
     * Only the address-confirmation observer sets this, so a confirm tap must come after that
     * observer has received a non-null value.
     */
    private lateinit var recommendedAddress : PayeeAddress

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payeeModifyViewModel.prepareAppBarInfo()
        setObserveForAppBarInfo()
        setObserveForCancelConfirmation()
        setObserveForAddressConfirmationViewData()
        setOnClickListenerForCancelButton()
        setOnClickListenerForConfirmButton()
    }

    private fun setOnClickListenerForConfirmButton() {
        binding.submitAddressConfirmation.setOnClickListener {
            // The address is replaced before verifyPayeeDetails runs, so verification checks the
            // recommended address and not the one the user entered.
            payeeModifyViewModel.changeAddressToRecommendedAddress(recommendedAddress)
            payeeModifyViewModel.verifyPayeeDetails(false)
            popSelf()
        }
    }

    private fun setOnClickListenerForCancelButton() {
        binding.cancelAddressConfirmation.setOnClickListener {
            // The view model outlives this fragment, so confirmation data left here would still be
            // present when the flow reaches this step again.
            payeeModifyViewModel.clearConfirmationData()
            popSelf()
        }
    }

    private fun setObserveForAddressConfirmationViewData() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // the binding is never touched after teardown.
        payeeModifyViewModel.addressConfirmationViewData.observe(this.viewLifecycleOwner) {
            // A null value is ignored, so the fields keep whatever the last non-null value set.
            it?.run {
                // Inside run, plain `this` is the view data, so the label is needed to assign the
                // fragment's own field.
                this@ConfirmAddressFragment.recommendedAddress = it.recommendedAddress
                binding.currentAddress.text = it.currentAddress.toAddressString()
                // The accessibility description is built from the same address string that is
                // displayed.
                binding.currentAddress.contentDescription =  it.currentAddress.toAddressString().contentDescriptionForAddress(context)
                binding.recommendedAddress.text = it.recommendedAddress.toAddressString()
                binding.recommendedAddress.contentDescription =  it.recommendedAddress.toAddressString().contentDescriptionForAddress(context)

            }
        }
    }



    override fun setObserveForAppBarInfo() {
        payeeModifyViewModel.appBarInfo.observe(this.viewLifecycleOwner) {
            it?.run {
                // The lambda clears confirmation data, matching what the cancel button does.
                setupAppBar(this) {
                    payeeModifyViewModel.clearConfirmationData()
                }
            }
        }
    }

    private fun setObserveForCancelConfirmation() {
        payeeModifyViewModel.cancelConfirmationViewData.observe(this.viewLifecycleOwner) {
            it?.run {
                // Confirming the cancellation leaves the flow with a slide-down animation
                cancelDialog = prepareCancellationDialog(requireContext(), it, { _, _ ->
                    this@ConfirmAddressFragment.popToExitDestinationWithSlideDownAnimation()
                })
            }
        }
    }

    companion object ViewModelFactory {
        /**
         * This is an extension on the fragment so requireActivity can be called; it throws if the
         * fragment is not attached.
         */
        private fun ConfirmAddressFragment.createPayeeModifyViewModelFactory() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application must be an AuthApplication, otherwise this cast throws.
                val context = requireActivity().application as AuthApplication
                val networkErrorReader = NetworkErrorReader(context.applicationContext)
                // SupervisorJob keeps one failed child coroutine from cancelling the resolver's
                // other work on the IO dispatcher.
                val errorMessageResolver = ErrorMessageResolver(CoroutineScope(Dispatchers.IO + SupervisorJob()), networkErrorReader)
                val modifyPayeeInteractor = ModifyPayeeInteractor(errorMessageResolver, PayeeRepository())
                // The cast assumes the only class ever requested is PayeeModifyViewModel.
                return PayeeModifyViewModel(modifyPayeeInteractor, MoveMoneyRepository()) as T
            }
        }
    }

}
