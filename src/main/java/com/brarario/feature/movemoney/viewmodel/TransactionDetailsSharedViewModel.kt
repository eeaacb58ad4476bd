package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.movemoney.enums.TransactionActivityType
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.network.response.GetActivitiesResponse
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionActivityDetails
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ReviewEditedActivityUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ViewActivityUIStateCoordinator

/**
 * One instance implements all three coordinator interfaces, so screens sharing it read and write
 * the same selection state.
 */
open class TransactionDetailsSharedViewModel :  ViewModel(), ViewActivityUIStateCoordinator,
    ReviewEditedActivityUIStateCoordinator,
    TransactionDetailsUIStateCoordinator {

    private var activityDetails: TransactionActivityDetails? = null
    private var activitiesResponse: GetActivitiesResponse? = null
    private var currentlySelectedActivity: TransactionActivity? = null
    private var originallySelectedActivity: TransactionActivity? = null
    /**
     * Starts as SCHEDULED until setSelectedActivityType changes it.
     */
    private var selectedActivityType = TransactionActivityType.SCHEDULED

    override fun getActivityDetails(): TransactionActivityDetails? {
        return activityDetails
    }

    override fun getActivitiesResponse(): GetActivitiesResponse? {
        return activitiesResponse
    }

    override fun getCurrentlySelectedActivity(): TransactionActivity? {
        return currentlySelectedActivity
    }

    override fun getOriginallySelectedActivity(): TransactionActivity? {
        return originallySelectedActivity
    }

    override fun getSelectedActivityType(): TransactionActivityType {
        return selectedActivityType
    }

    /**
     * selectedActivityType is not cleared here, so it keeps its last value instead of returning to
     * SCHEDULED.
     */
    override fun reset() {
        activitiesResponse = null
        currentlySelectedActivity = null
        originallySelectedActivity = null
        activityDetails = null
    }

    /**
     * Both fields start as the same activity. The current one may later be replaced through
     * setCurrentlySelectedActivity, while the original keeps the first selection.
     */
    override fun selectActivityToView(activity: TransactionActivity) {
        originallySelectedActivity = activity
        currentlySelectedActivity = activity
    }

    override fun setActivityDetails(activityDetailsParam: TransactionActivityDetails?) {
        activityDetails = activityDetailsParam
    }

    override fun setActivitiesResponse(activitiesResponseParam: GetActivitiesResponse?) {
        activitiesResponse = activitiesResponseParam
    }

    override fun setCurrentlySelectedActivity(newCurrentlySelectedActivity: TransactionActivity?) {
        currentlySelectedActivity = newCurrentlySelectedActivity
    }

    override fun setOriginallySelectedActivity(newOriginallySelectedActivity: TransactionActivity?) {
        originallySelectedActivity = newOriginallySelectedActivity
    }

    override fun setSelectedActivityType(type: TransactionActivityType) {
        selectedActivityType = type
    }
}
