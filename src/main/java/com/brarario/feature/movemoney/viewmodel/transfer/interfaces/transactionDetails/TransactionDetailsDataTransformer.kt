/*
 * Write side paired with TransactionDetailsDataProvider; every setter takes a nullable value, so
 * callers may pass null to any of them.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.network.response.GetActivitiesResponse
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionActivityDetails

interface TransactionDetailsDataTransformer {
    fun setActivitiesResponse(acvtivitiesResponse: GetActivitiesResponse?)
    fun setActivityDetails(activityDetails: TransactionActivityDetails?)
    fun setCurrentlySelectedActivity(activity: TransactionActivity?)
    /**
     * Set apart from the current selection, so the two may hold different activities.
     */
    fun setOriginallySelectedActivity(activity: TransactionActivity?)

    fun reset()

}
