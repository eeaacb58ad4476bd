package com.brarario.feature.zelle.utils

import com.brarario.feature.zelle.model.ZelleTransaction

/**
 * Sorts a list of [ZelleTransaction]: transactions pending review are placed first, followed by the rest,
 * each group sorted by created in descending order.
 * @return sorted List of [ZelleTransaction]
 */
fun List<ZelleTransaction>.sorted(): List<ZelleTransaction> {
    // Pending-review items precede the rest even when older; created is compared as stored, with
    // nulls last.
    val active = this.filter { it.isPendingReview() }.sortedByDescending { it.created }
    val cancelled = this.filter { !it.isPendingReview() }.sortedByDescending { it.created }
    return active + cancelled
}
