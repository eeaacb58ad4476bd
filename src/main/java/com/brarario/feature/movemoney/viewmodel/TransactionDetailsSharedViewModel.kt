/*
 * Keeps in memory the activity-viewing state behind three coordinator interfaces: read-only
 * getters, plus setters that are the only way to change it. Selecting an activity stores it as
 * both original and current. A later call can then replace the current one while the original
 * stays as selected. reset clears everything except the selected activity type.
 */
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
 * Open, so subclasses may extend it; each getter returns its backing field directly.
 */
open class TransactionDetailsSharedViewModel :  ViewModel(), ViewActivityUIStateCoordinator,
    ReviewEditedActivityUIStateCoordinator,
    TransactionDetailsUIStateCoordinator {

    private var _activityDetails: TransactionActivityDetails? = null
    private var _activitiesResponse: GetActivitiesResponse? = null
    private var _currentlySelectedActivity: TransactionActivity? = null
    private var _originallySelectedActivity: TransactionActivity? = null
    /**
     * Starts as SCHEDULED, and reset leaves it alone, so after a reset it still holds the last
     * type set.
     */
    private var _selectedActivityType = TransactionActivityType.SCHEDULED

    override val activityDetails: TransactionActivityDetails?
        get() {
        return _activityDetails
    }

    override val activitiesResponse: GetActivitiesResponse?
        get() {
        return _activitiesResponse
    }

    override val currentlySelectedActivity: TransactionActivity?
        get() {
        return _currentlySelectedActivity
    }

    override val originallySelectedActivity: TransactionActivity?
        get() {
        return _originallySelectedActivity
    }

    override val selectedActivityType: TransactionActivityType
        get() {
        return _selectedActivityType
    }

    /**
     * Clears the response, both selections and the details, but keeps the selected activity type.
     */
    override fun reset() {
        _activitiesResponse = null
        _currentlySelectedActivity = null
        _originallySelectedActivity = null
        _activityDetails = null
    }

    /**
     * Both slots refer to the same object until setCurrentlySelectedActivity or
     * setOriginallySelectedActivity replaces one of them.
     */
    override fun selectActivityToView(activity: TransactionActivity) {
        _originallySelectedActivity = activity
        _currentlySelectedActivity = activity
    }

    override fun setActivityDetails(activityDetailsParam: TransactionActivityDetails?) {
        _activityDetails = activityDetailsParam
    }

    override fun setActivitiesResponse(activitiesResponseParam: GetActivitiesResponse?) {
        _activitiesResponse = activitiesResponseParam
    }

    override fun setCurrentlySelectedActivity(newCurrentlySelectedActivity: TransactionActivity?) {
        _currentlySelectedActivity = newCurrentlySelectedActivity
    }

    override fun setOriginallySelectedActivity(newOriginallySelectedActivity: TransactionActivity?) {
        _originallySelectedActivity = newOriginallySelectedActivity
    }

    override fun setSelectedActivityType(type: TransactionActivityType) {
        _selectedActivityType = type
    }
}
