/*
 * Shows a list of delivery methods, lets the user pick one and confirm it. Its ViewModel is built
 * with a coordinator ViewModel taken from the grandparent fragment, so the choice can reach other
 * screens that share it. LiveData from the ViewModel feeds the adapter's list and highlighted row,
 * and row taps go back to the ViewModel. Confirming calls the ViewModel, then pops this fragment.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.DeliveryMethodsRecyclerViewAdapter
import com.brarario.feature.movemoney.databinding.FragmentMmDeliveryMethodBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.DeliveryMethodViewModel

internal class DeliveryMethodFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_delivery_method) {

    private lateinit var recyclerViewAdapterDeliveryMethod: DeliveryMethodsRecyclerViewAdapter

    // ViewModel
    private val deliveryMethodsUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels({
        // Scoping to the grandparent shares one instance with sibling screens;
        // requireParentFragment throws unless this fragment is nested two levels deep.
        requireParentFragment().requireParentFragment()
    })

    /**
     * Lazy, so the factory runs on first use in onViewCreated. ViewModelProvider reuses an
     * existing instance from this fragment's store, so the factory runs only when none exists.
     */
    private val deliveryMethodViewModel: DeliveryMethodViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked because the factory returns a DeliveryMethodViewModel
                // whatever modelClass asks for.
                @Suppress("UNCHECKED_CAST")
                return DeliveryMethodViewModel(deliveryMethodsUIStateCoordinator) as T
            }
        }).get(DeliveryMethodViewModel::class.java)
    }

    // View Binding
    private val binding: FragmentMmDeliveryMethodBinding by viewBinding(FragmentMmDeliveryMethodBinding::bind)

    // Lifecycle methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepare ViewModel for use
        deliveryMethodViewModel.prepare()

        // Bind delivery method selection
        binding.deliveryLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            // Confirmation runs before popSelf so the choice is recorded before the screen leaves.
            deliveryMethodViewModel.confirmDeliveryMethod()
            popSelf()
        }

        // Delivery methods recycler view
        deliveryMethodViewModel.deliveryMethodDataHolders.observe(viewLifecycleOwner) {
            if (it != null) {
                // Null emissions are ignored, so the adapter keeps its previous list.
                recyclerViewAdapterDeliveryMethod.deliveryMethodsViewData = it
            }
        }
        deliveryMethodViewModel.selectedDeliveryMethodIndex.observe(viewLifecycleOwner) {
            if (it != null) {
                recyclerViewAdapterDeliveryMethod.indexOfSelectedDeliveryMethod = it
            }
        }
        // The lateinit adapter is set after the observers are registered. LiveData delivers only
        // once the view lifecycle is started, which comes after onViewCreated, so the adapter
        // exists before any callback runs.
        setupDeliveryMethodsRecycler()
    }

    // MoveMoneyBaseFragment methods

    override fun setObserveForAppBarInfo() {
        // The app bar is rebuilt on each non-null emission; nulls leave the current bar as it is.
        deliveryMethodViewModel.appBarInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                setupAppBar(it)
            }
        }
    }

    // Private methods

    private fun setupDeliveryMethodsRecycler() {
        binding.recyclerViewDeliveryMethods.layoutManager = LinearLayoutManager(context)
        recyclerViewAdapterDeliveryMethod = DeliveryMethodsRecyclerViewAdapter {
            // A tapped index goes to the ViewModel, and the new selection returns through the
            // selectedDeliveryMethodIndex observer.
            deliveryMethodViewModel.selectDeliveryMethodIndex(it)
        }
        binding.recyclerViewDeliveryMethods.adapter =
            recyclerViewAdapterDeliveryMethod
    }

}
