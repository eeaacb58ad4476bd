/*
 * Maps each details direction one-to-one onto the transaction list item direction of the same
 * name.
 */
package com.brarario.feature.zelle.model

import models.listitem.FTDSTransactionListItem

enum class DisplayDetailsDirection(
        val listItemDirection: FTDSTransactionListItem.Direction) {
    INCOMING(FTDSTransactionListItem.Direction.INCOMING),
    OUTGOING(FTDSTransactionListItem.Direction.OUTGOING);
}
