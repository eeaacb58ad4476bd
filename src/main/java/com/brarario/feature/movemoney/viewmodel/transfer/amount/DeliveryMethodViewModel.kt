/*
 * Backs the delivery-method picker. prepare() reads the current method and the available methods
 * from the coordinator and publishes the app bar info, the preselected index and one view-data
 * item per method. The screen calls selectDeliveryMethodIndex as the user taps.
 * confirmDeliveryMethod then looks up the method at that index in the published list and writes it
 * back through the same coordinator, so prepare() has to run first.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.DeliveryMethodViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DeliveryMethodsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DeliveryMethodsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DeliveryMethodsUIStateCoordinator

/**
 * AMOUNT ACTIVITY ONLY
 */
internal class DeliveryMethodViewModel(stateCoordinator: DeliveryMethodsUIStateCoordinator) :
    ViewModel() {
    /**
     * The single coordinator is held under two interfaces: reads go through dataProvider and
     * writes go through dataTransformer.
     */
    private val dataProvider: DeliveryMethodsDataProvider = stateCoordinator
    private val dataTransformer: DeliveryMethodsDataTransformer = stateCoordinator
    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    private val _deliveryMethodDataHolders: MutableLiveData<List<DeliveryMethodViewData>> =
        MutableLiveData()
    val deliveryMethodDataHolders: LiveData<List<DeliveryMethodViewData>> =
        _deliveryMethodDataHolders

    private val _selectedDeliveryMethodIndex: MutableLiveData<Int?> = MutableLiveData()
    val selectedDeliveryMethodIndex: LiveData<Int?> = _selectedDeliveryMethodIndex

    private fun prepareAppBarInfo() {
        _appBarInfo.value =
            MMAppBarInfo(
                title = StringResource(MoveMoneyResources.string.page_title_delivery_method),
                hasBackButton = true,
                false
            )
    }

    /**
     * A null list leaves any earlier holders untouched, while an empty list publishes an empty
     * list. Holders keep the input order, so an index from prepare() points at the matching
     * holder.
     */
    private fun setupListOfDeliveryMethodDataHolders(deliveryMethods: List<DeliveryMethod>?) {
        deliveryMethods?.let { models ->
            val deliveryMethodHolders: MutableList<DeliveryMethodViewData> = mutableListOf()
            models.forEach {
                val viewData = DeliveryMethodViewData(it)
                deliveryMethodHolders.add(viewData)
            }
            _deliveryMethodDataHolders.value = deliveryMethodHolders
        }
    }

    fun selectDeliveryMethodIndex(deliveryMethodIndex: Int) {
        _selectedDeliveryMethodIndex.value = deliveryMethodIndex
    }

    fun confirmDeliveryMethod() {
        // Writes nothing when there is no selection, or when the index is -1, which prepare()
        // stores when the current method is absent from the list.
        selectedDeliveryMethodIndex.value?.takeIf { it >= 0 }?.let { deliveryMethodIndex ->
            dataTransformer.setDeliveryMethod(deliveryMethodDataHolders.value?.get(deliveryMethodIndex)?.deliveryMethod)
        }
    }

    fun prepare() {
        prepareAppBarInfo()
        // indexOf compares with equals. For example, with methods [A, B, C] and current B the
        // index is 1. An absent current method gives -1, and a null list gives null.
        _selectedDeliveryMethodIndex.value =
            dataProvider.deliveryMethods?.indexOf(dataProvider.deliveryMethod)
        setupListOfDeliveryMethodDataHolders(dataProvider.deliveryMethods)
    }
}
