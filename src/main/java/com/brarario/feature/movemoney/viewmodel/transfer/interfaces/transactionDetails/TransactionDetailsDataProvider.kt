/*
 * Read-only transaction details state: the activities response, the detail view data, the current
 * and original selected activity, and the non-null selected activity type.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

import com.brarario.feature.movemoney.enums.TransactionActivityType
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.network.response.GetActivitiesResponse
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionActivityDetails

interface TransactionDetailsDataProvider {
    /**
     * Nullable, so readers must handle no response having been set.
     */
    val activitiesResponse: GetActivitiesResponse?

    val activityDetails: TransactionActivityDetails?

    val currentlySelectedActivity: TransactionActivity?

    val originallySelectedActivity: TransactionActivity?

    val selectedActivityType: TransactionActivityType

}
