/*
 * Holds prepared data holders for historical, scheduled and recurring activities, matching
 * ActivityList's three lists but not parcelable.
 */
package com.brarario.feature.movemoney.model.activity

import com.brarario.feature.movemoney.model.generic.TransactionDataHolder

class TransactionActivityViewDataHolder(
        val historicalActivityDataHolders: List<TransactionDataHolder>,
        val scheduledActivityDataHolders: List<TransactionDataHolder>,
        val recurringActivityDataHolders: List<TransactionDataHolder>
)
