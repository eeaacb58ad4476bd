/*
 * Pairs each details variation with the view holder type of the same name and the two text colors
 * to apply to that row.
 */
package com.brarario.feature.zelle.model

import listitem.FTDSTransactionListItemViewHolder

// amountColor and statusColor are resource ids for the amount and status text colors.
enum class DisplayDetailsVariation(
        val type: FTDSTransactionListItemViewHolder.Type,
        val amountColor: Int,
        val statusColor: Int) {
    DEPOSIT(FTDSTransactionListItemViewHolder.Type.DEPOSIT,
            2131108443,
            2131108447),
    WITHDRAW(FTDSTransactionListItemViewHolder.Type.WITHDRAW,
            2131108461,
            2131108465),
    /**
     * The eight color values are all distinct, so no two variations share an amount or status
     * color.
     */
    PENDING(FTDSTransactionListItemViewHolder.Type.PENDING,
            2131108455,
            2131108459),
    FAILED(FTDSTransactionListItemViewHolder.Type.FAILED,
            2131108449,
            2131108453);
}
