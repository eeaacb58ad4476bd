/*
 * Write side for viewing an activity: it sets the activity type and picks which activity to show.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

import com.brarario.feature.movemoney.enums.TransactionActivityType
import com.brarario.feature.movemoney.model.TransactionActivity

/**
 * Interface that provides the data transformation for the ViewActivityUIStateCoordinator.
 */
interface ViewActivityDataTransformer {
    fun setSelectedActivityType(activityType: TransactionActivityType)

    /**
     * Non-null, unlike the nullable setters in TransactionDetailsDataTransformer.
     */
    fun selectActivityToView(activityToView: TransactionActivity)

}
